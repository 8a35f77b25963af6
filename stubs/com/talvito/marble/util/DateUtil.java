/*
 * Stand-in for the maker's own library (com.talvito.marble), which can't be had: only the members
 * that this module calls.
 */
package com.talvito.marble.util;

public final class DateUtil {

    private DateUtil() {
    }

    /**
     * The current time in seconds since the epoch.
     */
    public static int unixTime() {
        return (int) (System.currentTimeMillis() / 1000L);
    }
}
