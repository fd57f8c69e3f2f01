// Stand-in for the B4A runtime's StringUtils: URL decoding.
package anywheresoftware.b4a.objects;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class StringUtils {
	/** URLDecoder semantics ("+" is a space); charset names such as "UTF8" or "UTF-8". */
	public String DecodeUrl(String url, String charset) throws UnsupportedEncodingException {
		return URLDecoder.decode(url, charset);
	}
}
