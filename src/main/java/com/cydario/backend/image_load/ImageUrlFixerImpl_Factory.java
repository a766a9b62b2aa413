/*
 * Injection factory for ImageUrlFixerImpl. get() asks the ApiConfig provider for a config on each
 * call and passes it to newInstance, so nothing is cached here. The static create and newInstance
 * methods let callers build the factory or the fixer without an existing factory.
 */
package com.cydario.backend.image_load;

import com.cydario.api.ApiConfig;

import inject.Provider;

public final class ImageUrlFixerImpl_Factory implements Provider<ImageUrlFixerImpl> {
    private final Provider<ApiConfig> apiConfigProvider;

    public ImageUrlFixerImpl_Factory(Provider<ApiConfig> apiConfigProvider) {
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public ImageUrlFixerImpl get() {
        return newInstance(apiConfigProvider.get());
    }

    public static ImageUrlFixerImpl_Factory create(Provider<ApiConfig> apiConfigProvider) {
        return new ImageUrlFixerImpl_Factory(apiConfigProvider);
    }

    public static ImageUrlFixerImpl newInstance(ApiConfig mApiConfig) {
        return new ImageUrlFixerImpl(mApiConfig);
    }
}
