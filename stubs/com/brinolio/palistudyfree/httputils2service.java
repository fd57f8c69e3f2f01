// Stand-in for the B4X library HttpUtils2: its service module (HttpUtils2Service). The app only declares a
// field of this type; main.initializeProcessGlobals calls its _process_globals.
package com.brinolio.palistudyfree;

public class httputils2service {
	public static String _process_globals() {
		return "";
	}
}
