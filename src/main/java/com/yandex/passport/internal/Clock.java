/*
 * A thin wrapper over the system clock and Thread.sleep; currentTime is computed from
 * currentTimeMillis, so a subclass that overrides that method changes both.
 */
package com.yandex.passport.internal;

/**
 * The time the library stamps tokens, stash cells and limits with.
 */
public class Clock {

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Seconds since the epoch.
     */
    public int currentTime() {
        // Integer division truncates, so 5999 ms gives 5.
        return (int) (currentTimeMillis() / 1000L);
    }

    /**
     * Waits between two polls of the server.
     */
    public void sleep(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }
}
