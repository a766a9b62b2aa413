/*
 * Pairs a server environment with an API key; getEnvironment returns the host.
 */
package com.cydario.api

data class CydaRioApiConfig(
    val host: ServerEnvironment,
    val apiKey: ApiKey
) : ApiConfig {
    override fun getEnvironment(): ServerEnvironment = host
}
