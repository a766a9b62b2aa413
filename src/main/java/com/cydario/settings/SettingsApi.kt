/*
 * Retrofit calls on one settings endpoint: a GET reads a SettingsItem, and two PATCH calls send
 * either a coach selection or a whole SettingsItem.
 */
package com.cydario.settings

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

interface SettingsApi {

    @GET("/api/v1/settings")
    suspend fun getSettings(): SettingsItem

    @PATCH("/api/v1/settings")
    suspend fun updateSettings(@Body request: SelectCoachRequestItem)

    @PATCH("/api/v1/settings")
    suspend fun saveSettings(@Body settings: SettingsItem)
}
