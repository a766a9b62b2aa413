package com.cydario.rewards.data

import com.cydario.rewards.data.model.RewardsBalanceResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * API interface for the rewards service.
 */
interface RewardsApi {

    /**
     * Retrieves rewards preview information.
     *
     * @param feature Feature identifier (required)
     * @param id Optional id
     * @param result Optional result value
     * @return RewardsBalanceResponse object containing preview data
     */
    @GET("/api/v1/rewards/preview")
    suspend fun fetchRewardsPreview(
        @Query("feature") feature: String,
        @Query("id") id: String? = null,
        @Query("result") result: String? = null,
    ): RewardsBalanceResponse

    /**
     * Shares the preview's response type but sends no query; as a suspend Retrofit call it throws
     * on non-2xx responses.
     */
    @GET("/api/v1/users/rewards/balance")
    suspend fun fetchRewardsBalance(): RewardsBalanceResponse
}
