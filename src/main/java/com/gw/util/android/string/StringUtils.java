/*
 * Blank check: trim() strips chars up to U+0020 before the emptiness test.
 */
package com.gw.util.android.string;

public class StringUtils {

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
