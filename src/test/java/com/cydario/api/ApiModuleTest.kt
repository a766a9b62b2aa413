/*
 * Builds the API config from a stub ApiStore whose getBaseUrl returns a chosen host. The tests
 * check which ServerEnvironment provideCydaRioApiConfig picks, with PRODUCTION as the fallback for
 * an unknown host.
 */
package com.cydario.api

import com.cydario.internal.preferences.ApiStore
import org.junit.Assert.assertEquals
import org.junit.Test

class ApiModuleTest {

    /**
     * setHost does nothing because only reading the stored host is exercised.
     */
    private fun storeHolding(host: String) = object : ApiStore {
        override fun setHost(host: String) = Unit
        override fun getBaseUrl(): String = host
    }

    @Test
    fun `the config points at the server whose host is stored`() {
        val config = ApiModule().provideCydaRioApiConfig(storeHolding(ServerEnvironment.TEST_5.host))

        assertEquals(ServerEnvironment.TEST_5, config.host)
    }

    @Test
    fun `a stored host that names no server gives production`() {
        val config = ApiModule().provideCydaRioApiConfig(storeHolding("www.app-host.example/api"))

        assertEquals(ServerEnvironment.PRODUCTION, config.host)
    }
}
