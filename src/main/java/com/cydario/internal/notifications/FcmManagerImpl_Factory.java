/*
 * Dagger factory for FcmManagerImpl that holds one provider per constructor argument. get()
 * resolves all five and builds a new manager on every call. create wraps the providers in a
 * factory, and newInstance builds a manager from values already in hand.
 */
package com.cydario.internal.notifications;

import com.cydario.api.internal.ServerErrorExtractor;
import com.cydario.api.v1.fcm.FcmService;
import com.cydario.statics.AppData;
import com.cydario.utils.GooglePlayUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FcmManagerImpl_Factory implements Factory<FcmManagerImpl> {
  private final Provider<FcmStore> storeProvider;

  private final Provider<FcmService> serviceProvider;

  private final Provider<GooglePlayUtil> utilProvider;

  private final Provider<AppData> dataProvider;

  private final Provider<ServerErrorExtractor> extractorProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public FcmManagerImpl_Factory(Provider<FcmStore> storeProvider,
      Provider<FcmService> serviceProvider, Provider<GooglePlayUtil> utilProvider,
      Provider<AppData> dataProvider, Provider<ServerErrorExtractor> extractorProvider) {
    this.storeProvider = storeProvider;
    this.serviceProvider = serviceProvider;
    this.utilProvider = utilProvider;
    this.dataProvider = dataProvider;
    this.extractorProvider = extractorProvider;
  }

  @Override
  public FcmManagerImpl get() {
    // Providers are resolved left to right in constructor order: store, service, util, app data,
    // error extractor. Nothing is cached here, so every call asks each provider again.
    return newInstance(storeProvider.get(), serviceProvider.get(), utilProvider.get(), dataProvider.get(), extractorProvider.get());
  }

  public static FcmManagerImpl_Factory create(Provider<FcmStore> storeProvider,
      Provider<FcmService> serviceProvider, Provider<GooglePlayUtil> utilProvider,
      Provider<AppData> dataProvider, Provider<ServerErrorExtractor> extractorProvider) {
    return new FcmManagerImpl_Factory(storeProvider, serviceProvider, utilProvider, dataProvider, extractorProvider);
  }

  public static FcmManagerImpl newInstance(FcmStore store, FcmService service,
      GooglePlayUtil util, AppData data, ServerErrorExtractor extractor) {
    return new FcmManagerImpl(store, service, util, data, extractor);
  }
}
