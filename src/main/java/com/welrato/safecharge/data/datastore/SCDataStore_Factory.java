/*
 * Provides SCDataStore by fetching a migrator from its provider on each get and passing it to the
 * constructor. Nothing is cached, so every get yields a new store. newInstance lets a caller pass
 * the migrator directly.
 */
package com.welrato.safecharge.data.datastore;

import javax.inject.Provider;

public final class SCDataStore_Factory implements Provider<SCDataStore> {
  private final Provider<SCDataStoreMigrator> migratorProvider;

  public SCDataStore_Factory(Provider<SCDataStoreMigrator> migratorProvider) {
    this.migratorProvider = migratorProvider;
  }

  @Override
  public SCDataStore get() {
    return newInstance(migratorProvider.get());
  }

  public static SCDataStore_Factory create(Provider<SCDataStoreMigrator> migratorProvider) {
    return new SCDataStore_Factory(migratorProvider);
  }

  public static SCDataStore newInstance(SCDataStoreMigrator migrator) {
    return new SCDataStore(migrator);
  }
}
