package com.cydario.api

data class CydaRioApiHost(
    private val host: String = defaultApiPath
) {
    val baseUrl: String get() = "https://$host/"
    val domain: String get() = if (isStaging()) {
        stagingDomain
    } else {
        productionDomain
    }

    fun isStaging() = false

    companion object {
        private const val productionDomain = "boardgame.example"
        private const val stagingDomain = "boardgame-4.example"
    }
}
