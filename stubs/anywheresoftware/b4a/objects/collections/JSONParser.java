// Stand-in for the B4A JSON library's JSONParser: reads JSON text into Map.MyMap, List and boxed values.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A small recursive-descent reader, so that object keys keep their order. Objects become Map.MyMap,
 * arrays java.util.List (wrapped in List at the top), whole numbers Integer (Long when larger),
 * other numbers Double, null JSONObject.NULL.
 */
public class JSONParser {
	private String text;
	private int pos;

	public void Initialize(String text) {
		this.text = text;
		this.pos = 0;
	}

	/**
	 * Only an array can be read from the top level in this stub, unlike the B4A JSONParser, which
	 * also has NextObject for a JSON object.
	 */
	@SuppressWarnings("unchecked")
	public List NextArray() throws JSONException {
		skipSpace();
		if (peek() != '[')
			throw error("Expected an array");
		List l = new List();
		l.setObject((java.util.List<Object>) nextValue());
		return l;
	}

	private JSONException error(String message) {
		return new JSONException(message + " at character " + pos + " of " + text);
	}

	private char peek() {
		return pos < text.length() ? text.charAt(pos) : 0;
	}

	private void skipSpace() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
			pos++;
	}

	private void expect(char c) throws JSONException {
		skipSpace();
		if (peek() != c)
			throw error("Expected '" + c + "'");
		pos++;
	}

	private Object nextValue() throws JSONException {
		skipSpace();
		char c = peek();
		if (c == '{') {
			pos++;
			Map.MyMap m = new Map.MyMap();
			skipSpace();
			if (peek() == '}') {
				pos++;
				return m;
			}
			while (true) {
				skipSpace();
				if (peek() != '"')
					throw error("Expected a key");
				String key = nextString();
				expect(':');
				m.put(key, nextValue());
				skipSpace();
				char d = peek();
				pos++;
				if (d == '}')
					return m;
				if (d != ',')
					throw error("Expected ',' or '}'");
			}
		}
		if (c == '[') {
			pos++;
			ArrayList<Object> a = new ArrayList<Object>();
			skipSpace();
			if (peek() == ']') {
				pos++;
				return a;
			}
			while (true) {
				a.add(nextValue());
				skipSpace();
				char d = peek();
				pos++;
				if (d == ']')
					return a;
				if (d != ',')
					throw error("Expected ',' or ']'");
			}
		}
		if (c == '"')
			return nextString();
		if (text.startsWith("true", pos)) {
			pos += 4;
			return Boolean.TRUE;
		}
		if (text.startsWith("false", pos)) {
			pos += 5;
			return Boolean.FALSE;
		}
		if (text.startsWith("null", pos)) {
			pos += 4;
			return JSONObject.NULL;
		}
		return nextNumber();
	}

	private String nextString() throws JSONException {
		pos++;
		StringBuilder sb = new StringBuilder();
		while (true) {
			if (pos >= text.length())
				throw error("Unterminated string");
			char c = text.charAt(pos++);
			if (c == '"')
				return sb.toString();
			if (c != '\\') {
				sb.append(c);
				continue;
			}
			if (pos >= text.length())
				throw error("Unterminated string");
			char e = text.charAt(pos++);
			switch (e) {
			case 'b': sb.append('\b'); break;
			case 'f': sb.append('\f'); break;
			case 'n': sb.append('\n'); break;
			case 'r': sb.append('\r'); break;
			case 't': sb.append('\t'); break;
			case 'u':
				if (pos + 4 > text.length())
					throw error("Bad \\u escape");
				try {
					sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
				} catch (NumberFormatException ex) {
					throw error("Bad \\u escape");
				}
				pos += 4;
				break;
			default: sb.append(e);
			}
		}
	}

	private Object nextNumber() throws JSONException {
		int start = pos;
		boolean whole = true;
		while (pos < text.length()) {
			char c = text.charAt(pos);
			if (c == '.' || c == 'e' || c == 'E')
				whole = false;
			else if (!(c == '-' || c == '+' || (c >= '0' && c <= '9')))
				break;
			pos++;
		}
		String s = text.substring(start, pos);
		if (s.length() == 0)
			throw error("Unexpected character");
		try {
			if (whole) {
				long l = Long.parseLong(s);
				return l == (int) l ? (Object) (int) l : (Object) l;
			}
		} catch (NumberFormatException e) {
			// too large for a long: read as a double
		}
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			throw error("Bad number " + s);
		}
	}
}
