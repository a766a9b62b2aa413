/*
 * Wires NetModule's providers together by hand. The header and accepted-language interceptors go
 * into the client builder, that builder into the unsigned client, and the config with Moshi into
 * the Retrofit builder. A MockWebServer answers the one configuration request, and the test checks
 * the parsed fields along with the path and headers the server recorded.
 */
package com.cydario.api

import android.app.Application
import com.cydario.api.v1.AppConfigurationService
import com.cydario.api.v1.ConfigurationApi
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app configuration fetch (/api/v1/configuration) through NetModule's unsigned client, Moshi and Retrofit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetModuleTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun configurationIsFetchedThroughTheUnsignedClient() = runBlocking {
        // The body nests domains the way the configuration model reads them. Its sounds.bots value
        // ends up as botSoundsBaseUrl.
        server.enqueue(MockResponse().setBody(
            """{"domains":{"videos":"https://v.test","images":{"videos":"https://i.test"},""" +
                """"sounds":{"bots":"https://s.test"}},"lessons":{"percentageToPass":80}}"""
        ))
        val module = NetModule()
        // Robolectric's application supplies the context for the accepted-language interceptor.
        // The test expects en_US;q=1.0 from it.
        val context = RuntimeEnvironment.getApplication()
        val client = module.provideUnsignedOkHttpClient(
            module.provideOkHttpClientBuilder(module.provideHeaderInterceptor(), module.provideAcceptedLanguageInterceptor(context))
        )
        val config = CydaRioApiConfig(ServerEnvironment.PRODUCTION, ApiKey("3.4.0", ""))
        val retrofit = module.provideUnsignedRetrofit(
            // The host comes from the server environment; the test points it at its local server.
            module.provideRetrofitBuilder(config, module.provideMoshi()).baseUrl(server.url("/")),
            client,
        )

        val configuration = AppConfigurationService(retrofit.create(ConfigurationApi::class.java)).getConfiguration()

        assertEquals(80, configuration.lessons.percentageToPass)
        assertEquals("https://s.test", configuration.domains.sounds.botSoundsBaseUrl)
        // takeRequest returns the single request the fetch sent, so its path and headers show what
        // the client and interceptors added.
        val request = server.takeRequest()
        assertEquals("/api/v1/configuration", request.path)
        assertEquals("application/json", request.getHeader("Content-Type"))
        assertEquals("en_US;q=1.0", request.getHeader("Accept-Language"))
    }
}
