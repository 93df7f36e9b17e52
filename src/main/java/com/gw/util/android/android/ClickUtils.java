/*
 * One static timestamp is shared by every caller, so a click on any view counts toward the next
 * check.
 */
package com.gw.util.android.android;

public class ClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * True when this click comes less than 500 ms after the previous one, which the caller then
     * ignores.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < MIN_CLICK_DELAY_TIME;
        // The time is recorded even for a dropped click, so rapid taps keep being ignored until a
        // gap of 500 ms.
        lastClickTime = time;
        return fast;
    }
}
