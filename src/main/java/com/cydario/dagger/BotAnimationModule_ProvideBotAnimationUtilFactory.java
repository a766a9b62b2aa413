/*
 * Dagger factory that supplies a BotAnimationUtil by passing a download API and a file utility,
 * each taken from its own provider, to the held module's provideBotAnimationUtil method. The
 * static create and provideBotAnimationUtil methods let component code either build the factory or
 * call the module directly.
 */
package com.cydario.dagger;

import com.cydario.api.BotAnimationDownloadApi;
import com.cydario.utilities.BotAnimationUtil;
import com.cydario.utilities.FileUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BotAnimationModule_ProvideBotAnimationUtilFactory implements Factory<BotAnimationUtil> {
    private final BotAnimationModule module;
    private final Provider<BotAnimationDownloadApi> downloadApiProvider;
    private final Provider<FileUtil> fileUtilProvider;

    public BotAnimationModule_ProvideBotAnimationUtilFactory(BotAnimationModule botAnimationModule, Provider<BotAnimationDownloadApi> provider, Provider<FileUtil> provider1) {
        this.module = botAnimationModule;
        this.downloadApiProvider = provider;
        this.fileUtilProvider = provider1;
    }

    public static BotAnimationModule_ProvideBotAnimationUtilFactory create(BotAnimationModule botAnimationModule, Provider<BotAnimationDownloadApi> provider, Provider<FileUtil> provider1) {
        return new BotAnimationModule_ProvideBotAnimationUtilFactory(botAnimationModule, provider, provider1);
    }

    public static BotAnimationUtil provideBotAnimationUtil(BotAnimationModule botAnimationModule, BotAnimationDownloadApi botAnimationDownloadApi, FileUtil fileUtil) {
        // checkNotNullFromProvides throws if the module method returns null, so callers never
        // receive a null BotAnimationUtil.
        return Preconditions.checkNotNullFromProvides(botAnimationModule.provideBotAnimationUtil(botAnimationDownloadApi, fileUtil));
    }

    @Override
    public BotAnimationUtil get() {
        // Both providers are queried on every call and no result is stored here, so each get()
        // runs the module method again.
        return provideBotAnimationUtil(this.module, this.downloadApiProvider.get(), this.fileUtilProvider.get());
    }
}
