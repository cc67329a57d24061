// Stand-in for the Umeng share SDK's Config: only the DEBUG switch that the app sets.
package com.umeng.socialize;

public class Config {
    /** Log switch of the share SDK; the stand-in only keeps the value. */
    public static boolean DEBUG = false;
}
