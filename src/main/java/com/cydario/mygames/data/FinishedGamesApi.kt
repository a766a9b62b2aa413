/*
 * Retrofit endpoint that returns one page of a user's finished games. A null category drops that
 * query parameter from the request.
 */
package com.cydario.mygames.data

import com.cydario.api.model.FinishedGamesItem
import retrofit2.http.GET
import retrofit2.http.Query

interface FinishedGamesApi {

    @GET("/api/v1/games/finished")
    suspend fun getFinishedGames(
        @Query("user") user: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("category") type: String?,
    ): FinishedGamesItem
}
