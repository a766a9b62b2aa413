/*
 * Retrofit interface where one call patches the user status on a video by id and the other fetches
 * a single video by id.
 */
package com.cydario.video.model

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface VideoApi {

    @PATCH("/api/v1/videos/{id}/user-status")
    suspend fun updateUserStatus(
        @Path("id") videoId: String,
        @Body body: VideoStatusUpdateRequest
    )

    @GET("/api/v1/videos/{id}")
    suspend fun getVideo(
        @Path("id") videoId: String
    ): VideoItem
}
