/*
 * Holds only an empty process-globals routine, which returns an empty string and sets up no state.
 */
package com.brinolio.palistudyfree;

/**
 * A module of the app that nothing starts or calls: the other modules only declare fields of this
 * type, and main runs its process globals.
 */
public class act_temp {
public static String  _process_globals() throws Exception{
return "";
}
}
