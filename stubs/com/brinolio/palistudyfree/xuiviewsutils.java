// Stand-in for the B4X library XUI Views: its code module XUIViewsUtils. The app only declares a
// field of this type; main.initializeProcessGlobals calls its _process_globals.
package com.brinolio.palistudyfree;

public class xuiviewsutils {
	public static String _process_globals() {
		return "";
	}
}
