package com.melrador.util;

public class EventUtils {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /** True when this tap follows the previous one too closely to count. */
    public static synchronized boolean isFastDoubleClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }
}
