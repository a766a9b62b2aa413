/*
 * Builds OkHttp clients from a builder the caller passes in. Each public method adds a fixed set
 * of interceptors in a fixed order, then hands off to configureClient. configureClient appends the
 * one shared HttpLoggingInterceptor last and builds, so every client logs the request as the
 * earlier interceptors left it. Because that logging interceptor is a single field, each call
 * resets its level for every client this factory has already built. Interceptors are added to the
 * passed builder itself, so a builder reused across calls keeps the ones added before.
 */
package com.cydario.api

import com.cydario.api.internal.interceptors.ApiKeyInterceptor
import com.cydario.api.internal.interceptors.AuthInterceptor
import com.cydario.api.internal.interceptors.AuthTokenInterceptor
import com.cydario.api.internal.interceptors.ContentTypeInterceptor
import com.cydario.api.internal.interceptors.ProtobufHeaderInterceptor
import com.cydario.api.internal.interceptors.SessionHeaderInterceptor
import com.cydario.api.internal.interceptors.SignatureInterceptor
import com.cydario.api.internal.interceptors.UserTokenInterceptor
import com.cydario.utils.interfaces.BuildInfo
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpClientFactory {

    /**
     * One instance is shared by every client this factory builds, and its level is mutable, so all
     * those clients follow the latest setting.
     */
    private val loggingInterceptor = HttpLoggingInterceptor()

    private fun configureClient(
        builder: OkHttpClient.Builder,
        buildConfigProvider: BuildInfo,
    ): OkHttpClient {
        // The debug flag picks the level: BODY logs headers and bodies, and NONE logs nothing.
        loggingInterceptor.level = if (buildConfigProvider.isDebug) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
        // It is added after the method-specific interceptors, so it runs last among the
        // application interceptors and logs the request after all of them have handled it.
        builder.addInterceptor(loggingInterceptor)
        return builder.build()
    }

    /**
     * Client with an RPC headers interceptor.
     */
    fun withRpcHeaders(
        builder: OkHttpClient.Builder,
        rpcHeadersInterceptor: ProtobufHeaderInterceptor,
        buildConfigProvider: BuildInfo,
    ): OkHttpClient {
        builder.addInterceptor(rpcHeadersInterceptor)
        return configureClient(builder, buildConfigProvider)
    }

    /**
     * Client with RPC headers and deep link API key interceptors.
     */
    fun withRpcAndDeepLinkHeaders(
        builder: OkHttpClient.Builder,
        rpcHeadersInterceptor: ProtobufHeaderInterceptor,
        deepLinkApiKeyInterceptor: ApiKeyInterceptor,
        buildConfigProvider: BuildInfo,
    ): OkHttpClient {
        builder.addInterceptor(rpcHeadersInterceptor)
        // It runs after rpcHeadersInterceptor, so it sees the request as that one left it.
        builder.addInterceptor(deepLinkApiKeyInterceptor)
        return configureClient(builder, buildConfigProvider)
    }

    /**
     * Client with logging only.
     */
    fun withLoggingOnly(
        builder: OkHttpClient.Builder,
        buildConfigProvider: BuildInfo,
    ): OkHttpClient {
        return configureClient(builder, buildConfigProvider)
    }

    /**
     * Client with RPC headers and Puzzle World authentication interceptors.
     */
    fun withRpcAndPuzzleWorldAuth(
        builder: OkHttpClient.Builder,
        rpcHeadersInterceptor: ProtobufHeaderInterceptor,
        puzzleWorldAuthInterceptor: UserTokenInterceptor,
        buildConfigProvider: BuildInfo,
    ): OkHttpClient {
        builder.addInterceptor(rpcHeadersInterceptor)
        builder.addInterceptor(puzzleWorldAuthInterceptor)
        return configureClient(builder, buildConfigProvider)
    }

    /**
     * Client with RPC and session header interceptors.
     */
    fun withRpcAndSessionHeader(
        builder: OkHttpClient.Builder,
        rpcHeadersInterceptor: ProtobufHeaderInterceptor,
        sessionHeaderInterceptor: SessionHeaderInterceptor,
        buildConfigProvider: BuildInfo,
    ): OkHttpClient {
        builder.addInterceptor(rpcHeadersInterceptor)
        builder.addInterceptor(sessionHeaderInterceptor)
        return configureClient(builder, buildConfigProvider)
    }

    /**
     * Client with REST API headers and signing interceptors.
     */
    fun withRestHeadersAndSigning(
        builder: OkHttpClient.Builder,
        restHeadersInterceptor: ContentTypeInterceptor,
        signingInterceptor: SignatureInterceptor,
        buildConfigProvider: BuildInfo,
    ): OkHttpClient {
        // Here signingInterceptor runs ahead of restHeadersInterceptor, so it sees the request
        // before that one handles it; withRestAuthAndSigning uses the opposite order.
        builder.addInterceptor(signingInterceptor)
        builder.addInterceptor(restHeadersInterceptor)
        return configureClient(builder, buildConfigProvider)
    }

    /**
     * Client with REST API headers, authentication,
     * signing and unauthorized error interceptors.
     */
    fun withRestAuthAndSigning(
        builder: OkHttpClient.Builder,
        restHeadersInterceptor: ContentTypeInterceptor,
        signingInterceptor: SignatureInterceptor,
        authenticationInterceptor: AuthTokenInterceptor,
        unauthorizedErrorInterceptor: AuthInterceptor,
        buildConfigProvider: BuildInfo,
    ): OkHttpClient {
        // OkHttp runs these in the order added: auth token, content type, signing, then the
        // unauthorized-error check. So signingInterceptor sees the request as the first two left
        // it, and unauthorizedErrorInterceptor is the first of the four to receive the response.
        builder.addInterceptor(authenticationInterceptor)
        builder.addInterceptor(restHeadersInterceptor)
        builder.addInterceptor(signingInterceptor)
        builder.addInterceptor(unauthorizedErrorInterceptor)
        return configureClient(builder, buildConfigProvider)
    }

    /**
     * Client with REST API headers interceptor
     */
    fun withRestHeaders(
        builder: OkHttpClient.Builder,
        restHeadersInterceptor: ContentTypeInterceptor,
        buildConfigProvider: BuildInfo,
    ): OkHttpClient {
        builder.addInterceptor(restHeadersInterceptor)
        return configureClient(builder, buildConfigProvider)
    }

}
