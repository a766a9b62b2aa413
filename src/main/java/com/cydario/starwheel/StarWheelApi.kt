/*
 * Retrofit GET endpoints that spin the wheel for a reward item and report the time until the next
 * spin.
 */
package com.cydario.starwheel

import com.cydario.api.model.StarWheelSpinItem
import retrofit2.http.GET

interface StarWheelApi {
    @GET("/api/v1/rewards/spin-wheel")
    suspend fun spinWheel(): StarWheelSpinItem

    @GET("/api/v1/rewards/time-until-wheel-spin")
    suspend fun timeUntilWheelSpin(): Int
}
