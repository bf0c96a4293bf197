package com.welrato.safecharge.application;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/** ComponentCallbacks2 that does nothing, for subclasses to override what they need. */
public abstract class SimpleComponentCallbacks2 implements ComponentCallbacks2 {

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
