/*
 * Retrofit calls for reading the video catalog: one list by id, authors, a filtered page of
 * videos, filter options and the summaries of all lists.
 */
package com.cydario.video.model

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface VideoCatalogApi {

    @GET("/api/v1/videos/lists/{listId}")
    suspend fun getVideoList(@Path("listId") listId: String): List<VideoItem>

    @GET("/api/v1/videos/authors")
    suspend fun getAuthors(): AuthorsItem

    /**
     * Each map entry is sent as its own query parameter, so the caller picks the filter keys; an
     * empty map sends no query at all.
     */
    @GET("/api/v2/videos")
    suspend fun getVideos(@QueryMap filter: Map<String, String>): VideosItem

    @GET("/api/v1/videos/filters")
    suspend fun getFilters(): FiltersItem

    @GET("/api/v1/videos/lists")
    suspend fun getVideoLists(): VideoListsItem
}
