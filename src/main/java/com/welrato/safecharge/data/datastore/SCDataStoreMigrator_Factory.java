/*
 * Provides SCDataStoreMigrator through one shared factory instance returned by create. get still
 * builds a new migrator on every call, since the migrator needs no dependencies.
 */
package com.welrato.safecharge.data.datastore;

import javax.inject.Provider;

public final class SCDataStoreMigrator_Factory implements Provider<SCDataStoreMigrator> {
  private static final SCDataStoreMigrator_Factory INSTANCE = new SCDataStoreMigrator_Factory();

  @Override
  public SCDataStoreMigrator get() {
    return newInstance();
  }

  public static SCDataStoreMigrator_Factory create() {
    return INSTANCE;
  }

  public static SCDataStoreMigrator newInstance() {
    return new SCDataStoreMigrator();
  }
}
