// Stand-in for the B4A runtime's StringUtils: URL encoding and text measuring.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class StringUtils {
	/** URLDecoder semantics ("+" is a space); charset names such as "UTF8" or "UTF-8". */
	public String DecodeUrl(String url, String charset) throws UnsupportedEncodingException {
		return URLDecoder.decode(url, charset);
	}

	public String EncodeUrl(String text, String charset) throws UnsupportedEncodingException {
		return URLEncoder.encode(text, charset);
	}

	/** The height the text takes in the label, wrapped at the label's width less its padding. */
	public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
		int width = label.getLayoutParams() != null && label.getLayoutParams().width >= 0 ? label.getLayoutParams().width : label.getWidth();
		width = Math.max(0, width - label.getPaddingLeft() - label.getPaddingRight());
		StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), width)
				.setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(label.getLineSpacingExtra(), label.getLineSpacingMultiplier())
				.setIncludePad(label.getIncludeFontPadding()).build();
		return layout.getHeight();
	}
}
