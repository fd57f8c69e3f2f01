// Stand-in for the B4A runtime's CSBuilder: builds styled text on a SpannableStringBuilder. Each
// style call opens a span that covers the text appended until Pop/PopAll; every call returns the
// builder so calls chain. getObject() is usable with spans still open.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
	/** Open spans: each is marked inclusive so that appended text extends it. */
	private final ArrayList<Object[]> open = new ArrayList<Object[]>();

	public CSBuilder Initialize() {
		setObject(new SpannableStringBuilder());
		open.clear();
		return this;
	}

	private CSBuilder push(Object span) {
		int at = getObject().length();
		getObject().setSpan(span, at, at, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		open.add(new Object[] {span, at});
		return this;
	}

	public CSBuilder Append(CharSequence text) {
		getObject().append(text);
		return this;
	}

	/** Text size in dip. */
	public CSBuilder Size(int size) {
		return push(new AbsoluteSizeSpan(size, true));
	}

	public CSBuilder Color(int color) {
		return push(new ForegroundColorSpan(color));
	}

	public CSBuilder Typeface(android.graphics.Typeface typeface) {
		return push(new TypefaceSpan(typeface));
	}

	public CSBuilder Bold() {
		return push(new StyleSpan(android.graphics.Typeface.BOLD));
	}

	/** Appends the bitmap scaled to width x height, aligned to the baseline or the bottom. */
	public CSBuilder Image(Bitmap bitmap, int width, int height, boolean alignBaseline) {
		BitmapDrawable d = new BitmapDrawable(BA.applicationContext.getResources(), bitmap);
		d.setBounds(0, 0, width, height);
		int at = getObject().length();
		getObject().append("\uFFFC");
		getObject().setSpan(new ImageSpan(d, alignBaseline ? DynamicDrawableSpan.ALIGN_BASELINE : DynamicDrawableSpan.ALIGN_BOTTOM),
				at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	/** Closes the most recent open span. */
	public CSBuilder Pop() {
		Object[] o = open.remove(open.size() - 1);
		SpannableStringBuilder sb = getObject();
		int start = (Integer) o[1];
		sb.removeSpan(o[0]);
		if (sb.length() > start)
			sb.setSpan(o[0], start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	public CSBuilder PopAll() {
		while (!open.isEmpty())
			Pop();
		return this;
	}
}
