// Stand-in for the B4X library B4XCollections: its code module. The app only declares a
// field of this type; main.initializeProcessGlobals calls its _process_globals.
package com.brinolio.palistudyfree;

public class b4xcollections {
	public static String _process_globals() {
		return "";
	}
}
