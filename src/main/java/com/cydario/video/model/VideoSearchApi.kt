/*
 * Retrofit suspend endpoints that return the video, filter, author and list models, so they must
 * be called from coroutines.
 */
package com.cydario.video.model

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Video search API interface
 */
interface VideoSearchApi {

    /**
     * The leading slash resolves this path from the host root, while the other paths resolve
     * relative to the base URL.
     */
    @GET("/api/v2/videos")
    suspend fun getVideos(@QueryMap parameters: Map<String, String>): VideosItem

    @GET("v1/videos/filters")
    suspend fun getFilters(): FiltersItem

    @GET("v1/videos/authors")
    suspend fun getAuthors(): AuthorsItem

    @GET("v1/videos/lists")
    suspend fun getVideoLists(): VideoListsItem

    @GET("v1/videos/lists/{listId}")
    suspend fun getListVideos(@Path("listId") id: String): List<VideoItem>

}
