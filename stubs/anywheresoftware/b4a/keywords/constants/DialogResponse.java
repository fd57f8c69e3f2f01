// Stand-in for the B4A runtime's DialogResponse constants (android.content.DialogInterface buttons).
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
	public static final int POSITIVE = -1, CANCEL = -3, NEGATIVE = -2;
}
