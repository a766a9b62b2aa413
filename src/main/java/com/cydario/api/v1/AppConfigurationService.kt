/*
 * Exposes the app configuration fetch by delegating straight to ConfigurationApi.
 */
package com.cydario.api.v1

import com.cydario.api.model.AppConfigurationItem

class AppConfigurationService(private val api: ConfigurationApi) {
    suspend fun getConfiguration(): AppConfigurationItem = api.getConfiguration()
}
