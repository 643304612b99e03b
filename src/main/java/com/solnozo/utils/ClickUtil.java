/*
 * Debounces clicks with one static timestamp that every caller shares, so a click on any view
 * within 500 ms of the last accepted click counts as fast.
 */
package com.solnozo.utils;

/**
 * 防重复点击：距上次点击不足 MIN_DELAY_TIME 毫秒时 isFastClick() 返回 true（调用方据此忽略本次点击）。
 */
public class ClickUtil {

    private static final long MIN_DELAY_TIME = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime >= 0 && now - lastClickTime < MIN_DELAY_TIME;
        // Only an accepted click moves the timestamp, so a burst of quick taps does not keep
        // extending the block.
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }
}
