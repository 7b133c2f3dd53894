package com.melrador.util;

public class EventUtils {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /** True when this tap follows the previous one too closely to count. */
    public static synchronized boolean isFastDoubleClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        long gap = now - lastClickTime;
        boolean fast = lastClickTime != 0 && gap >= 0 && gap < MIN_CLICK_INTERVAL;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }
}
