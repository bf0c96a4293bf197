/*
 * Small null-check and float-rounding helpers.
 */
package com.welrato.safecharge.utils;

import java.math.BigDecimal;

public class JavaUtils {

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        } else {
            return obj;
        }
    }

    /**
     * Rounds half up via BigDecimal: 1.25f with places 1 gives 1.3. NaN or infinite input throws
     * NumberFormatException.
     */
    public static float roundFloat(float f, int places) {
        BigDecimal big = BigDecimal.valueOf(f);
        big = big.setScale(places, BigDecimal.ROUND_HALF_UP);
        return big.floatValue();
    }

}
