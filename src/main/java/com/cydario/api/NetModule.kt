/*
 * A Dagger module that wires the app's HTTP stack. It supplies three OkHttpClient and Retrofit
 * pairs, told apart by the Signed, SignedWithLoginToken and Unsigned qualifiers. The unsigned
 * client adds no per-client interceptors. The signed client adds request signing, and the
 * login-token client adds authentication followed by signing. Each pair starts from a fresh
 * OkHttpClient.Builder with shared headers, timeouts and language handling. Each is finished by a
 * logging interceptor that, at level NONE, logs nothing.
 */
package com.cydario.api

import android.content.Context
import com.cydario.api.internal.interceptors.AcceptedLanguageInterceptor
import com.cydario.api.internal.interceptors.AuthenticationInterceptor
import com.cydario.api.internal.interceptors.EmptyBodyInterceptor
import com.cydario.api.internal.interceptors.HeaderInterceptor
import com.cydario.api.internal.interceptors.SigningInterceptor
import com.cydario.utils.lazyNone
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.Reusable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class NetModule {
    /**
     * Created on first use and then shared by all three clients.
     */
    private val loggingInterceptorLazy = lazyNone {
        HttpLoggingInterceptor().apply {
            setLevel(HttpLoggingInterceptor.Level.NONE)
        }
    }

    private val loggingInterceptor: HttpLoggingInterceptor
        get() = loggingInterceptorLazy.value

    /**
     * Adds logging after all other interceptors have been added, so it sees the request as the
     * earlier interceptors leave it.
     */
    private fun OkHttpClient.Builder.buildWithLoggingInterceptor() =
        addInterceptor(loggingInterceptor).build()

    @Provides
    @Reusable
    fun provideAcceptedLanguageInterceptor(
        applicationContext: Context
    ) = AcceptedLanguageInterceptor(applicationContext)

    /**
     * The Provider reads authToken each time it is queried rather than once when the interceptor
     * is made.
     */
    @Provides
    @Reusable
    fun provideAuthenticationInterceptor(
        provider: UserTokenProvider
    ) = AuthenticationInterceptor(
        userTokenProvider = Provider {
            provider.authToken
        }
    )

    @Provides
    @Reusable
    fun provideHeaderInterceptor() = HeaderInterceptor()

    /**
     * Each Retrofit provider sets its qualified client on the injected builder and then builds.
     */
    @Signed
    @Provides
    @Singleton
    fun provideSignedRetrofit(
        builder: Retrofit.Builder,
        @Signed
        client: OkHttpClient
    ): Retrofit =
        builder
            .client(client)
            .build()

    @SignedWithLoginToken
    @Provides
    @Singleton
    fun provideSignedWithLoginTokenRetrofit(
        builder: Retrofit.Builder,
        @SignedWithLoginToken
        client: OkHttpClient
    ): Retrofit =
        builder
            .client(client)
            .build()

    @Provides
    @Reusable
    fun provideSigningInterceptor(
        apiConfig: CydaRioApiConfig
    ) = SigningInterceptor(apiKey = apiConfig.apiKey)

    @Unsigned
    @Provides
    @Singleton
    fun provideUnsignedRetrofit(
        builder: Retrofit.Builder,
        @Unsigned
        client: OkHttpClient
    ): Retrofit =
        builder
            .client(client)
            .build()

    /**
     * The factory returns the custom adapter only for SignUpParameters; returning null for every
     * other type lets Moshi use its built-in adapters.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add { type, _, moshi -> if (type == com.cydario.api.model.SignUpParameters::class.java) com.cydario.api.model.SignUpParametersVariantAdapter(moshi) else null }
        .build()

    /**
     * This provider has no scope, so each client provider receives its own builder. That matters
     * because the client providers add interceptors to the builder they receive, and a shared
     * builder would collect every client's interceptors. Application interceptors run in the order
     * added: headers first, then the empty-body handler, then the accepted language. Connect and
     * read time out after 10 seconds, and writes after 30.
     */
    @Provides
    fun provideOkHttpClientBuilder(
        headerInterceptor: HeaderInterceptor,
        acceptedLanguageInterceptor: AcceptedLanguageInterceptor
    ) = OkHttpClient.Builder()
        .addInterceptor(headerInterceptor)
        .run {
            connectTimeout(10L, TimeUnit.SECONDS)
            readTimeout(10L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)
            addInterceptor(EmptyBodyInterceptor)
        }
        .addInterceptor(acceptedLanguageInterceptor)

    /**
     * The RxJava2 adapter subscribes calls on the io scheduler, so returned streams run off the
     * calling thread unless redirected.
     */
    @Provides
    @Reusable
    fun provideRetrofitBuilder(
        config: CydaRioApiConfig,
        moshi: Moshi
    ): Retrofit.Builder =
        Retrofit.Builder()
            .baseUrl(config.host.baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(MoshiConverterFactory.create(moshi))

    @Signed
    @Provides
    fun provideSignedOkHttpClient(
        builder: OkHttpClient.Builder,
        signingInterceptor: SigningInterceptor
    ): OkHttpClient =
        builder
            .addInterceptor(signingInterceptor)
            .buildWithLoggingInterceptor()

    /**
     * Authentication is added before signing, so the signing interceptor receives the request
     * after the authentication interceptor has handled it.
     */
    @SignedWithLoginToken
    @Provides
    fun provideSignedWithLoginTokenOkHttpClient(
        builder: OkHttpClient.Builder,
        signingInterceptor: SigningInterceptor,
        authenticationInterceptor: AuthenticationInterceptor
    ): OkHttpClient = builder.addInterceptor(authenticationInterceptor)
        .addInterceptor(signingInterceptor)
        .buildWithLoggingInterceptor()

    /**
     * Only the shared base interceptors and logging; no signing or authentication.
     */
    @Unsigned
    @Provides
    fun provideUnsignedOkHttpClient(
        builder: OkHttpClient.Builder
    ): OkHttpClient =
        builder.buildWithLoggingInterceptor()
}
