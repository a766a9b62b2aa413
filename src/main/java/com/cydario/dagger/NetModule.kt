/*
 * Builds the Dagger network graph. One base OkHttpClient carries logging, header and timeout
 * settings, and three qualified clients are copied from it with newBuilder, adding signing and/or
 * authentication interceptors. Each qualified client is wrapped in a Retrofit with Gson conversion
 * and an RxJava2 call adapter. Api receives the signed and login-token Retrofits, while the bot
 * animation download API uses the unsigned client against its own host. Retrofits and Api are
 * singletons. Clients and interceptors are Reusable, so Dagger may or may not share one instance.
 */
package com.cydario.dagger

import com.cydario.api.Api
import com.cydario.api.BotAnimationDownloadApi
import com.cydario.api.CydaRioApi
import com.cydario.api.CydaRioApiConfig
import com.cydario.api.internal.GsonAdapterFactory
import com.cydario.api.internal.interceptors.AuthenticationInterceptor
import com.cydario.api.internal.interceptors.HeaderInterceptor
import com.cydario.api.internal.interceptors.SigningInterceptor
import com.cydario.backend.helpers.RestHelper
import com.cydario.internal.preferences.ApiStore
import com.cydario.statics.AppData
import com.cydario.utilities.FileUtil
import dagger.Module
import dagger.Provides
import dagger.Reusable
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

@Module
class NetModule {

    companion object {
        private const val unsignedLabel = "unsigned"
        private const val signedLabel = "signed"
        private const val signedWithLoginTokenLabel = "signed with login token"
    }

    /**
     * All three Retrofits use the same base URL from config and differ only in the injected
     * client, so a request's signing and authentication depend entirely on which qualifier the
     * consumer asks for.
     */
    @Signed
    @Provides
    @Singleton
    fun provideSignedRetrofit(config: CydaRioApiConfig, @Signed client: OkHttpClient): Retrofit =
        createRetrofitInstance(config.host.baseSUrl(), client)

    @SignedWithLoginToken
    @Provides
    @Singleton
    fun provideSignedWithLoginTokenRetrofit(
        config: CydaRioApiConfig,
        @SignedWithLoginToken client: OkHttpClient
    ): Retrofit =
        createRetrofitInstance(config.host.baseSUrl(), client)

    @Unsigned
    @Provides
    @Singleton
    fun provideUnsignedRetrofit(config: CydaRioApiConfig, @Unsigned client: OkHttpClient): Retrofit =
        createRetrofitInstance(config.host.baseSUrl(), client)

    /**
     * newBuilder copies the base client's interceptors and timeouts. The signing interceptor is
     * appended after the logging and header interceptors, so it runs after them on each request.
     */
    @Signed
    @Provides
    @Reusable
    fun provideSignedOkHttpClient(client: OkHttpClient, signingInterceptor: SigningInterceptor): OkHttpClient {
        val builder = client.newBuilder()
        return finalizeOkHttpClient(builder, signingInterceptor)
    }

    /**
     * Interceptor order in the resulting chain is logging, header, authentication, then signing.
     */
    @SignedWithLoginToken
    @Provides
    @Reusable
    fun provideSignedWithLoginTokenOkHttpClient(
        client: OkHttpClient,
        signingInterceptor: SigningInterceptor,
        authenticationInterceptor: AuthenticationInterceptor
    ): OkHttpClient {
        val builder = client.newBuilder()
        return finalizeOkHttpClient(builder, signingInterceptor, authenticationInterceptor)
    }

    /**
     * Adds nothing beyond the base client, so requests go out with logging and headers but no
     * signing or login token.
     */
    @Unsigned
    @Provides
    @Reusable
    fun provideUnsignedOkHttpClient(client: OkHttpClient): OkHttpClient {
        val builder = client.newBuilder()
        return finalizeOkHttpClient(builder)
    }

    /**
     * Not scoped, so a new binding call happens per injection. The lambda reads the current host
     * each time the Provider is called, not once at graph creation.
     */
    @Provides
    fun provideRestHelper(apiStore: ApiStore): RestHelper =
        RestHelper.getInstance(Provider { apiStore.getCurrentHost() })

    /**
     * Takes no unsigned Retrofit; CydaRioApi only receives the two signed variants.
     */
    @Provides
    @Singleton
    fun provideApi(
        @Signed signedRetrofit: Retrofit,
        @SignedWithLoginToken signedWithLoginTokenRetrofit: Retrofit,
    ): Api {
        return CydaRioApi(signedRetrofit, signedWithLoginTokenRetrofit)
    }

    @Provides
    @Singleton
    fun provideBotAnimationDownloadApi(
            fileUtil: FileUtil, @Unsigned client: OkHttpClient
    ): BotAnimationDownloadApi {
        // This fixed host ignores CydaRioApiConfig. Retrofit requires the base URL to end with
        // "/".
        return BotAnimationDownloadApi(fileUtil,
                createRetrofitInstance("https://media.app-files.example/bot/", client))
    }

    /**
     * Unqualified, this binding is the shared base that every qualified client provider copies
     * from.
     */
    @Provides
    @Reusable
    fun provideOkHttpClient(headerInterceptor: HeaderInterceptor): OkHttpClient {
        val okHttpClient = OkHttpClient.Builder()
        // BASIC logs only request and response lines, not headers or bodies.
        val loggingInterceptor: Interceptor = HttpLoggingInterceptor()
        (loggingInterceptor as HttpLoggingInterceptor).setLevel(HttpLoggingInterceptor.Level.BASIC)
        okHttpClient.a(loggingInterceptor)
        okHttpClient.a(headerInterceptor)
        okHttpClient.b(10, TimeUnit.SECONDS)
        okHttpClient.d(10, TimeUnit.SECONDS)
        okHttpClient.c(30, TimeUnit.SECONDS)
        return okHttpClient.build()
    }

    @Provides
    @Reusable
    fun provideHeaderInterceptor() = HeaderInterceptor()

    @Provides
    @Reusable
    fun provideSigningInterceptor() = SigningInterceptor()

    @Provides
    @Reusable
    fun provideAuthenticationInterceptor(appData: AppData) =
        AuthenticationInterceptor(Provider { appData.getLoginToken() })

    private fun finalizeOkHttpClient(builder: OkHttpClient.Builder): OkHttpClient = builder.build()

    private fun finalizeOkHttpClient(
        builder: OkHttpClient.Builder,
        signingInterceptor: SigningInterceptor
    ): OkHttpClient = builder.a(signingInterceptor).build()

    // The authentication interceptor is added before the signing interceptor.
    private fun finalizeOkHttpClient(
        builder: OkHttpClient.Builder,
        signingInterceptor: SigningInterceptor,
        authenticationInterceptor: AuthenticationInterceptor
    ): OkHttpClient =
        builder.a(authenticationInterceptor).a(signingInterceptor).build()

    /**
     * Shared by every Retrofit in this module, so a change to converters or call adapters affects
     * all APIs at once.
     */
    private fun createRetrofitInstance(baseUrl: String, client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.a())
            .addConverterFactory(GsonAdapterFactory.create())
            .client(client)
            .build()

    /**
     * RUNTIME retention with these targets lets the qualifier sit on provider methods and injected
     * parameters.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class Unsigned

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class Signed

    /**
     * Unlike the other two qualifiers, this one also allows FIELD targets, so it can mark injected
     * fields.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    annotation class SignedWithLoginToken
}
