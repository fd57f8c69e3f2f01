// Stand-in for the B4X library DateUtils: its code module. The app only declares a
// field of this type; main.initializeProcessGlobals calls its _process_globals.
package b4a.example;

public class dateutils {
	public static String _process_globals() {
		return "";
	}
}
