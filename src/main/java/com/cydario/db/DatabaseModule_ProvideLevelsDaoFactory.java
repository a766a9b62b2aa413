/*
 * Supplies LevelsDao through Dagger: get() first resolves a CydaRioDatabase from the injected
 * provider, then passes it to DatabaseModule.provideLevelsDao. The static provideLevelsDao lets
 * callers skip the provider when they already hold a database.
 */
package com.cydario.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideLevelsDaoFactory implements Factory<LevelsDao> {
  private final Provider<CydaRioDatabase> databaseProvider;

  public DatabaseModule_ProvideLevelsDaoFactory(Provider<CydaRioDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LevelsDao get() {
    return provideLevelsDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideLevelsDaoFactory create(
      Provider<CydaRioDatabase> databaseProvider) {
    return new DatabaseModule_ProvideLevelsDaoFactory(databaseProvider);
  }

  public static LevelsDao provideLevelsDao(CydaRioDatabase database) {
    // A null DAO from the module method triggers a NullPointerException here rather than reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideLevelsDao(database));
  }
}
