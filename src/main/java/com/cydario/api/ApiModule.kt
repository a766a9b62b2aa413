/*
 * Dagger module that gives the app component its API config and REST services. The five v1
 * services are taken from the properties of an injected Api, and the other three are created from
 * the injected Retrofit.
 */
package com.cydario.api

import com.cydario.BuildConfig
import com.cydario.api.v1.ConfigurationApi
import com.cydario.api.v1.FriendsApi
import com.cydario.api.v1.LevelsService
import com.cydario.api.v1.SignedInUserApi
import com.cydario.api.v1.UserService
import com.cydario.api.v1.fcm.FcmService
import com.cydario.api.v1.users.lessons.LessonsService
import com.cydario.api.v1.users.lessons.LessonsSettingsService
import com.cydario.internal.preferences.ApiStore
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/** The REST services of the app component, as the `ApiModule_*Factory` classes call them. */
@Module
class ApiModule {

    /** The server whose host the [ApiStore] holds; production when the stored host names none. */
    @Provides
    fun provideCydaRioApiConfig(apiStore: ApiStore): CydaRioApiConfig {
        // The stored host is compared with the host of each environment, and the first match wins.
        val storedHost = apiStore.getBaseUrl()
        // A stored host that matches no entry falls back to PRODUCTION.
        val environment = ServerEnvironment.getEntries().firstOrNull { it.host == storedHost }
            ?: ServerEnvironment.PRODUCTION
        // The key pairs the build's version name with the module's constant.
        return CydaRioApiConfig(environment, ApiKey(BuildConfig.VERSION_NAME, API_KEY))
    }

    @Provides
    fun provideFcmService(api: Api): FcmService = api.fcmService

    @Provides
    fun provideLessonsService(api: Api): LessonsService = api.lessonsService

    @Provides
    fun provideLessonsSettingsService(api: Api): LessonsSettingsService = api.lessonsSettingsService

    @Provides
    fun provideLevelsService(api: Api): LevelsService = api.levelsService

    @Provides
    fun provideUsersService(api: Api): UserService = api.userService

    /**
     * The provider has no scope annotation, so every injection calls Retrofit.create, which
     * returns a new proxy each time.
     */
    @Provides
    fun provideConfigurationApi(retrofit: Retrofit): ConfigurationApi = retrofit.create(ConfigurationApi::class.java)

    @Provides
    fun providesFriendsApi(retrofit: Retrofit): FriendsApi = retrofit.create(FriendsApi::class.java)

    @Provides
    fun providesSignedInUserApi(retrofit: Retrofit): SignedInUserApi = retrofit.create(SignedInUserApi::class.java)

    private companion object {
        /** The production key, as `ApiKeyProvider` gives it. */
        const val API_KEY = "YOUR_API_KEY"
    }
}
