package com.welrato.safecharge.start;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host adaptation: Robolectric's application has no native library directory (SoLoader's init fails on it), and
 * Android's native libraries cannot load on the JVM anyway. SoLoader is put in its own test mode, where a native
 * library is looked up with System.loadLibrary.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
        // The flags are ignored, and the app's native library directory is never read.
        SoLoader.setInTestMode();
    }
}
