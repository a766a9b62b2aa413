/*
 * A suspend Retrofit call that POSTs an AppsFlyerIdItem body; the response body is ignored.
 */
package com.cydario.api.appsflyer

import com.cydario.api.model.AppsFlyerIdItem
import retrofit2.http.Body
import retrofit2.http.POST

interface AppsFlyerApi {
    @POST("/api/v2/users/me/appsflyer-id")
    suspend fun uploadAppsFlyerId(@Body item: AppsFlyerIdItem)
}
