/*
 * Supplies the application Context through the Provider interface. get() and the static
 * providesApplicationContext both ask AppModule.getApplicationContext, and a null result throws
 * NullPointerException instead of being injected. create wraps a given module.
 */
package com.welrato.safecharge.injection.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesApplicationContextFactory implements Provider {
  private final AppModule module;

  public AppModule_ProvidesApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesApplicationContext(module);
  }

  public static AppModule_ProvidesApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationContextFactory(module);
  }

  public static Context providesApplicationContext(AppModule module) {
    Context provided = module.getApplicationContext();
    Preconditions.checkNotNull(provided);
    return provided;
  }
}
