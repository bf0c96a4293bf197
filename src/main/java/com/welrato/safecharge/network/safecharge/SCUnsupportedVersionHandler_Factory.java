/*
 * Supplies SCUnsupportedVersionHandler instances: get() builds a new handler on each call, while
 * create() returns the one shared factory kept in InstanceHolder.
 */
package com.welrato.safecharge.network.safecharge;

import javax.inject.Provider;

public final class SCUnsupportedVersionHandler_Factory implements Provider<SCUnsupportedVersionHandler> {
  @Override
  public SCUnsupportedVersionHandler get() {
    return newInstance();
  }

  public static SCUnsupportedVersionHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SCUnsupportedVersionHandler newInstance() {
    return new SCUnsupportedVersionHandler();
  }

  /**
   * The JVM initializes this holder class on first access, so the shared factory is created lazily
   * and only once.
   */
  private static final class InstanceHolder {
    private static final SCUnsupportedVersionHandler_Factory INSTANCE = new SCUnsupportedVersionHandler_Factory();
  }
}
