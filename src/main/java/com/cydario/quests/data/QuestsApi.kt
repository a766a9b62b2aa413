/*
 * Retrofit endpoint declarations for fetching the user's daily quests and for claiming a reward,
 * both suspend calls that must run in a coroutine.
 */
package com.cydario.quests.data

import com.cydario.quests.data.model.ClaimRewardRequest
import com.cydario.quests.data.model.Quests

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface QuestsApi {

    @GET("/api/v2/users/me/daily-quest")
    suspend fun fetchDailyQuest(
        @Query("tasksVersion") tasksVersion: Int,
    ): Quests

    @POST("/api/v1/users/me/claim-reward")
    suspend fun claimReward(
        @Body claimRewardRequest: ClaimRewardRequest,
    )
}
