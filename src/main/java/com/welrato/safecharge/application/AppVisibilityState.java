/*
 * Two states that the application publishes on its visibility stream: background or foreground.
 */
package com.welrato.safecharge.application;

public enum AppVisibilityState {
    BACKGROUND,
    FOREGROUND
}
