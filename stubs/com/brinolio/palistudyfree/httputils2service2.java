// Stand-in for the B4X library HttpUtils2: the app's second copy of its service module. The app only declares a
// field of this type; main.initializeProcessGlobals calls its _process_globals.
package com.brinolio.palistudyfree;

public class httputils2service2 {
	public static String _process_globals() {
		return "";
	}
}
