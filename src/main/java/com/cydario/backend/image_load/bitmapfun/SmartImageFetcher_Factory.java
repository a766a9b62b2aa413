/*
 * Injection factory for SmartImageFetcher. It holds providers for a Context and an ImageUrlFixer
 * and forwards their values to the fetcher's constructor. The static create and newInstance
 * methods build either object directly.
 */
package com.cydario.backend.image_load.bitmapfun;

import android.content.Context;

import com.cydario.utils.interfaces.ImageUrlFixer;

import inject.Provider;

public final class SmartImageFetcher_Factory implements Provider<SmartImageFetcher> {
    private final Provider<Context> contextProvider;
    private final Provider<ImageUrlFixer> imageUrlFixerProvider;

    public SmartImageFetcher_Factory(Provider<Context> contextProvider, Provider<ImageUrlFixer> imageUrlFixerProvider) {
        this.contextProvider = contextProvider;
        this.imageUrlFixerProvider = imageUrlFixerProvider;
    }

    @Override
    public SmartImageFetcher get() {
        // Both providers are queried on every call, context first and then fixer. Nothing is
        // cached, so each call constructs a new fetcher from whatever the providers return.
        return newInstance(contextProvider.get(), imageUrlFixerProvider.get());
    }

    public static SmartImageFetcher_Factory create(Provider<Context> context, Provider<ImageUrlFixer> imageUrlFixer) {
        return new SmartImageFetcher_Factory(context, imageUrlFixer);
    }

    public static SmartImageFetcher newInstance(Context context, ImageUrlFixer imageUrlFixer) {
        return new SmartImageFetcher(context, imageUrlFixer);
    }
}
