/*
 * Declares the Retrofit GET call that fetches the boost event, whose body may be null.
 */
package com.cydario.announcements.boostevent.data

import retrofit2.http.GET

interface BoostEventApi {
    @GET("/api/v1/rewards/boost-event")
    suspend fun getBoostEvent(): BoostEventResponse?
}
