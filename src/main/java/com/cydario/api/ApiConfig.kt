package com.cydario.api

/** The server environment that the clients build their hosts from; [CydaRioApiConfig] is the app's one. */
interface ApiConfig {
    fun getEnvironment(): ServerEnvironment
}
