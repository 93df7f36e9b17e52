/*
 * Holds the text-to-voice server's base URL in a mutable static field, so it can be changed at run
 * time for the whole process.
 */
package com.fenneto.out.pager.util;

public class BaseUtils {
    /**
     * Base URL of the text-to-voice server; by default the stand-in server on this machine.
     */
    public static String serverUrl = "http://127.0.0.1:8080";
}
