/*
 * Three display choices for a view: normal size, small size, or hidden.
 */
package com.welrato.safecharge.utils.data;

public enum DisplayOptions {

    SHOW_NORMAL,
    SHOW_SMALL,
    HIDE

}
