/*
 * Declares Retrofit suspend endpoints for analysis: reading request status, posting an analysis
 * record, and asking whether the game named by the gameId query parameter has been reviewed.
 */
package com.cydario.gamereview.access.data

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GameReviewApi {

    @GET("/api/v1/analysis/request-status")
    suspend fun getRequestStatus(): RequestStatusResponse

    @POST("/api/v1/analysis/request")
    suspend fun recordAnalysis(@Body analysisRequest: RecordAnalysisRequest)

    @GET("/api/v1/analysis/game-reviewed-status")
    suspend fun getGameReviewedStatus(@Query("gameId") gameId: String): GameReviewedStatusResponse
}
