/*
 * Retrofit endpoint that returns the app configuration decoded as AppConfigurationItem.
 */
package com.cydario.api.v1

import com.cydario.api.model.AppConfigurationItem
import retrofit2.http.GET

interface ConfigurationApi {

    @GET("/api/v1/configuration")
    suspend fun getConfiguration(): AppConfigurationItem
}
