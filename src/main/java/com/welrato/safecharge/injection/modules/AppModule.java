/*
 * Holds the Application and exposes its application Context for
 * AppModule_ProvidesApplicationContextFactory to hand on.
 */
package com.welrato.safecharge.injection.modules;

import android.app.Application;
import android.content.Context;

public class AppModule {

    protected final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    Context getApplicationContext() {
        return application.getApplicationContext();
    }
}
