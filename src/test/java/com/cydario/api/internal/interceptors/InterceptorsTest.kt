/*
 * Runs each interceptor in a fresh OkHttp client against a MockWebServer. Each test can then
 * inspect both the request as it reached the server and the response as the client returned it.
 * The call helper enqueues one response before the call and takes exactly one recorded request
 * after it, keeping each call paired with its own record. The cases cover auth, locale,
 * content-type, session and protobuf headers, rewrites of 204 responses, request signing,
 * login-token placement and the handling of 401 responses.
 */
package com.cydario.api.internal.interceptors

import android.app.Application
import android.util.Base64
import com.cydario.api.ApiKey
import com.cydario.api.BaseUrlProvider
import com.cydario.api.TokenSource
import com.cydario.api.internal.ServerErrorExtractor
import com.squareup.moshi.Moshi
import java.security.MessageDigest
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The request interceptors against a local MockWebServer: the headers they add and the empty-body rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterceptorsTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Interceptors are added as application interceptors in the order given. The default request
     * carries the query a=1, which the signing expectations rely on.
     */
    private fun call(
        vararg interceptors: Interceptor,
        response: MockResponse = MockResponse().setBody("ok"),
        request: Request = Request.Builder().url(server.url("/api/v1/users?a=1")).build(),
    ): Pair<RecordedRequest, okhttp3.Response> {
        server.enqueue(response)
        val client = OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()
        val result = client.newCall(request).execute()
        return server.takeRequest() to result
    }

    /**
     * Hex-encodes the SHA-1 of the text, so the expected signature is recomputed apart from the
     * interceptor.
     */
    private fun sha1(text: String) =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * Stub token source that returns a fixed access token.
     */
    private fun tokens(token: String) = object : TokenSource {
        override val accessToken = token
    }

    @Test
    fun userTokenAndEmptyAuthorizationHeaders() {
        // With the flag on and a token, the token goes into X-Auth-Token and Authorization is sent
        // empty. With the flag off and no token, neither header is set.
        val (withToken, _) = call(UserTokenInterceptor(true, tokens("abc")))
        assertEquals("abc", withToken.getHeader("X-Auth-Token"))
        assertEquals("", withToken.getHeader("Authorization"))

        val (withoutToken, _) = call(UserTokenInterceptor(false, tokens("")))
        assertNull(withoutToken.getHeader("X-Auth-Token"))
        assertNull(withoutToken.getHeader("Authorization"))
    }

    @Test
    fun localeHeadersComeFromTheLocaleString() {
        val context = RuntimeEnvironment.getApplication()
        // Both interceptors take their header from the same locale string, so both carry the same
        // value.
        val (request, _) = call(LocaleHeaderInterceptor(context), AcceptedLanguageInterceptor(context))
        assertEquals("en_US;q=1.0", request.getHeader("X-Accept-Language"))
        assertEquals("en_US;q=1.0", request.getHeader("Accept-Language"))
    }

    @Test
    fun contentSessionAndProtobufHeaders() {
        // The session interceptor copies the provider's base URL into X-Session-User unchanged.
        val (rest, _) = call(ContentTypeInterceptor(false), SessionHeaderInterceptor(object : BaseUrlProvider { override val baseUrl = "https://session.test/" }))
        assertEquals("application/json", rest.getHeader("Content-Type"))
        assertEquals("https://session.test/", rest.getHeader("X-Session-User"))

        val (rpc, _) = call(ProtobufHeaderInterceptor())
        assertEquals("application/protobuf", rpc.getHeader("Content-Type"))
        assertEquals("application/protobuf", rpc.getHeader("Accept"))
    }

    @Test
    fun noContentBecomesAnEmptyJsonObject() {
        // A 204 becomes a 200 whose body is the text {}, and that body is labelled as plain text
        // rather than JSON.
        val (_, response) = call(EmptyResponseInterceptor, response = MockResponse().setResponseCode(204))
        assertEquals(200, response.code)
        assertEquals("{}", response.body!!.string())
        assertEquals("text/plain; charset=utf-8", response.body!!.contentType().toString())
    }

    @Test
    fun emptyBodyInterceptorTurnsNoContentIntoOk() {
        // This variant also turns 204 into 200, but with an empty body. Other statuses such as 404
        // pass through unchanged.
        val (_, response) = call(EmptyBodyInterceptor, response = MockResponse().setResponseCode(204))
        assertEquals(200, response.code)
        assertEquals("", response.body!!.string())

        val (_, failed) = call(EmptyBodyInterceptor, response = MockResponse().setResponseCode(404))
        assertEquals(404, failed.code)
    }

    @Test
    fun signingAddsTheSignedParameter() {
        // The secret is stored base64-encoded, and the expected hash is computed over the decoded
        // text.
        val secret = Base64.encodeToString("test-secret".toByteArray(), Base64.NO_WRAP)
        val (get, _) = call(SigningInterceptor(ApiKey("3.4.0", secret)))
        val host = server.url("/").host
        // For a GET, the signed text is the method, then the host, then the query with its
        // question mark, then the secret. The path is not part of it. The result is appended to a
        // fixed prefix and the key's version.
        assertEquals("CydaRioAndroid3.4.0-" + sha1("GET$host?a=1test-secret"), get.requestUrl!!.queryParameter("signed"))

        val post = Request.Builder().url(server.url("/api/v1/users")).post("""{"x":1}""".toRequestBody()).build()
        val (signedPost, _) = call(SigningInterceptor(ApiKey("3.4.0", secret)), request = post)
        // For a POST, the body text takes the place of the query.
        assertEquals("CydaRioAndroid3.4.0-" + sha1("POST$host{\"x\":1}test-secret"), signedPost.requestUrl!!.queryParameter("signed"))

        // A key that is not base64 still sends the request, with an empty hash.
        val (unsigned, _) = call(SigningInterceptor(ApiKey("3.4.0", "not base64!")))
        // When the secret cannot be decoded, the parameter keeps only the prefix and version.
        assertEquals("CydaRioAndroid3.4.0-", unsigned.requestUrl!!.queryParameter("signed"))
    }

    @Test
    fun loginTokenGoesIntoTheQueryOrTheJsonBody() {
        // A GET receives the token as the loginToken query parameter.
        val (get, _) = call(AuthenticationInterceptor(Provider { "tok" }))
        assertEquals("tok", get.requestUrl!!.queryParameter("loginToken"))

        val post = Request.Builder().url(server.url("/api/v1/users")).post("""{"x":1}""".toRequestBody()).build()
        val (withBody, _) = call(AuthenticationInterceptor(Provider { "tok" }), request = post)
        // A POST instead has the token merged into its JSON body as a last field, and the query
        // stays free of it.
        assertEquals("""{"x":1,"loginToken":"tok"}""", withBody.body.readUtf8())
        assertNull(withBody.requestUrl!!.queryParameter("loginToken"))

        val (noToken, _) = call(AuthenticationInterceptor(Provider { "" }))
        assertNull(noToken.requestUrl!!.queryParameter("loginToken"))
    }

    @Test
    fun unauthorizedResponsesLogOutOrAskForAnUpdate() {
        val events = mutableListOf<String>()
        // Each interceptor reports into the shared events list: the logout listener's flag as
        // "logout …" and any update request as "update". The final list therefore shows which
        // calls triggered what, and in what order.
        fun interceptor(token: String) = AuthInterceptor(
            tokens(token),
            { com.cydario.utils.interfaces.ToggleListener { events += "logout $it" } },
            ServerErrorExtractor(Moshi.Builder().build()),
            { events += "update" },
        )
        val (_, expired) = call(interceptor("abc"), response = MockResponse().setResponseCode(401).setBody("""{"code":"expired"}"""))
        // The caller still reads the error body that the interceptor parsed.
        assertEquals("""{"code":"expired"}""", expired.body!!.string())
        call(interceptor("abc"), response = MockResponse().setResponseCode(401).setBody("""{"code":"invalid"}"""))
        // No token held, or any other status: nothing happens.
        call(interceptor(""), response = MockResponse().setResponseCode(401).setBody("{}"))
        call(interceptor("abc"), response = MockResponse().setResponseCode(403).setBody("{}"))
        // Only the two 401s sent while a token is held add events. Together they must leave update
        // followed by a logout with true.
        assertEquals(listOf("update", "logout true"), events)
    }
}
