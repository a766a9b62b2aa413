/*
 * Creates AuthorsDisplayItemsMapper instances for Dagger; the mapper needs no dependencies, so one
 * shared factory serves all callers.
 */
package com.cydario.video.presentation;

import dagger.internal.Factory;

public final class AuthorsDisplayItemsMapper_Factory implements Factory<AuthorsDisplayItemsMapper> {
  @Override
  public AuthorsDisplayItemsMapper get() {
    return newInstance();
  }

  public static AuthorsDisplayItemsMapper_Factory create() {
    // Returns the holder's single instance, which is created the first time InstanceHolder is
    // loaded.
    return InstanceHolder.INSTANCE;
  }

  public static AuthorsDisplayItemsMapper newInstance() {
    // Every call makes a new mapper; only the factory is shared.
    return new AuthorsDisplayItemsMapper();
  }

  private static final class InstanceHolder {
    private static final AuthorsDisplayItemsMapper_Factory INSTANCE = new AuthorsDisplayItemsMapper_Factory();
  }
}
