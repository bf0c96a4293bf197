/*
 * Null-tolerant equality and hashing helpers.
 */
package com.welrato.safecharge.utils;

import java.util.Arrays;

public final class Objects {

    public static boolean equal(Object a, Object b) {
        // Two nulls count as equal.
        return (a == null) ? (b == null) : a.equals(b);
    }

    public static int hash(Object... values) {
        // With no arguments this returns 1.
        return Arrays.hashCode(values);
    }

}
