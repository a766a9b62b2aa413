/*
 * Provides BotAnimationUtil, built from BotAnimationDownloadApi and FileUtil, and includes
 * ApplicationModule's bindings.
 */
package com.cydario.dagger;

import androidx.annotation.NonNull;

import com.cydario.api.BotAnimationDownloadApi;
import com.cydario.utilities.BotAnimationUtil;
import com.cydario.utilities.FileUtil;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = ApplicationModule.class)
class BotAnimationModule {

    @Provides
    @Singleton
    BotAnimationUtil provideBotAnimationUtil(@NonNull BotAnimationDownloadApi botAnimationDownloadApi,
                                             @NonNull FileUtil fileUtil ) {
        return new BotAnimationUtil(botAnimationDownloadApi, fileUtil);
    }
}
