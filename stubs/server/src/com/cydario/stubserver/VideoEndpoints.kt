/*
 * Stand-in for the app's back end (stubs/server): videos. Video search with its filters (name, author,
 * category, theme, skill level, saved, watch status; pages of ten by offset), the curated lists, authors,
 * filters, one video, and a user's like/dislike/saved/completion status, from data/videos.json; the video
 * files are placeholders on the video host. Each account (or the guest, when none is signed in) keeps its
 * own status. State lives in this process only.
 */
package com.cydario.stubserver

import com.cydario.video.model.AuthorItem
import com.cydario.video.model.AuthorsItem
import com.cydario.video.model.CategoryItem
import com.cydario.video.model.FiltersItem
import com.cydario.video.model.VideoCategoryItem
import com.cydario.video.model.VideoItem
import com.cydario.video.model.VideoListItem
import com.cydario.video.model.VideoListsItem
import com.cydario.video.model.VideoStatusUpdateRequest
import com.cydario.video.model.VideosItem
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

object VideoEndpoints : Endpoints {
    private const val PAGE = 10

    private class Video(val item: VideoItem, val themes: List<Int>)

    private class Status(var liked: Boolean = false, var disliked: Boolean = false, var saved: Boolean = false, var completion: Float = 0f)

    private val data: JsonObject by lazy { Data.json("videos.json").jsonObject }

    private fun s(o: JsonObject, name: String) = o[name]?.jsonPrimitive?.content

    private val authors: List<AuthorItem> by lazy {
        data["authors"]!!.jsonArray.map { it.jsonObject }.map {
            AuthorItem(s(it, "id")!!, s(it, "username")!!, s(it, "realName"), s(it, "avatar")!!, s(it, "chessTitle"), s(it, "about"))
        }
    }

    private fun categories(name: String) = data[name]!!.jsonArray.map { it.jsonObject }.map {
        CategoryItem(it["id"]!!.jsonPrimitive.int, s(it, "code")!!, s(it, "name")!!)
    }

    private val filters: FiltersItem by lazy {
        FiltersItem(categories("categories"), categories("themes"), data["skillLevels"]!!.jsonArray.map { it.jsonPrimitive.content })
    }

    private val videos: List<Video> by lazy {
        data["videos"]!!.jsonArray.map { it.jsonObject }.map { v ->
            val id = s(v, "id")!!
            val category = filters.categories.first { it.code == s(v, "category") }
            Video(VideoItem(id, s(v, "name")!!, s(v, "description")!!, authors.first { it.id == s(v, "author") },
                url = "https://media.videos.example/videos/$id.mp4", filePath = "videos/$id.mp4", minutes = v["minutes"]!!.jsonPrimitive.int,
                createTimeInSeconds = v["createTime"]!!.jsonPrimitive.long, thumbnailFile = "$id.png",
                isFree = v["isFree"]!!.jsonPrimitive.boolean, viewCount = v["viewCount"]!!.jsonPrimitive.int,
                skillLevel = s(v, "skillLevel")!!, category = VideoCategoryItem(category.code, category.name), language = 1,
                completion = 0f, isLiked = false, isDisliked = false, isSaved = false),
                v["themes"]!!.jsonArray.map { it.jsonPrimitive.int })
        }
    }

    /** Status by account id ("" for the guest), then by video id. */
    private val statuses = HashMap<String, HashMap<String, Status>>()

    private fun status(call: Call, id: String) =
        statuses.getOrPut(Accounts.currentOrNull(call)?.id.orEmpty()) { HashMap() }.getOrPut(id) { Status() }

    /** How much of a video the caller has watched, 0 to 1 (the lessons area reads it). */
    fun completion(call: Call, id: String): Float = status(call, id).completion

    /** The video as the caller sees it: with the caller's own status. */
    private fun view(call: Call, video: Video): VideoItem = status(call, video.item.id).let {
        video.item.copy(completion = it.completion, isLiked = it.liked, isDisliked = it.disliked, isSaved = it.saved)
    }

    private fun video(id: String) = videos.find { it.item.id == id } ?: notFound("video $id")

    /** The search's filters, as `VideoSearchRequest.toMap` writes them. */
    private fun matches(call: Call, video: Video): Boolean {
        val item = view(call, video)
        call.param("name")?.let { if (!item.name.contains(it, ignoreCase = true)) return false }
        call.param("author")?.let { if (item.author.username != it) return false }
        call.param("category")?.let { id -> if (filters.categories.find { it.id.toString() == id }?.code != item.category.code) return false }
        call.param("theme")?.let { if (it.toIntOrNull() !in video.themes) return false }
        call.param("skillLevel")?.let { if (item.skillLevel != it) return false }
        call.param("isSaved")?.let { if (item.isSaved != (it == "1")) return false }
        when (call.param("completion")) {
            "unwatched" -> if (item.completion > 0f) return false
            "started" -> if (item.completion <= 0f || item.completion >= 1f) return false
            "finished" -> if (item.completion < 1f) return false
        }
        return true
    }

    override fun register(routes: Routes) = with(routes) {
        get("/api/v2/videos") { call ->
            val found = videos.filter { matches(call, it) }.map { view(call, it) }
            val offset = call.param("offset")?.toIntOrNull() ?: 0
            VideosItem(found.drop(offset).take(PAGE), hasMore = found.size > offset + PAGE)
        }
        get("/api/v1/videos/lists") {
            VideoListsItem(data["lists"]!!.jsonArray.map { it.jsonObject }.map {
                VideoListItem(s(it, "id")!!, s(it, "name")!!, it["isPublic"]!!.jsonPrimitive.boolean)
            })
        }
        get("/api/v1/videos/lists/{listId}") { call ->
            val list = data["lists"]!!.jsonArray.map { it.jsonObject }.find { s(it, "id") == call.required("listId") }
                ?: notFound("list ${call.param("listId")}")
            list["videos"]!!.jsonArray.map { view(call, video(it.jsonPrimitive.content)) }
        }
        get("/api/v1/videos/authors") { AuthorsItem(authors) }
        get("/api/v1/videos/filters") { filters }
        get("/api/v1/videos/{id}") { call -> view(call, video(call.required("id"))) }
        patch("/api/v1/videos/{id}/user-status") { call ->
            video(call.required("id"))
            val request = call.bodyAs(VideoStatusUpdateRequest::class.java)
            status(call, call.required("id")).apply {
                request.isLiked?.let { liked = it }
                request.isDisliked?.let { disliked = it }
                request.isSaved?.let { saved = it }
                request.completion?.let { completion = it }
            }
            Unit
        }
        files("media.videos.example", "/videos", "files/videos", placeholder = "files/placeholder.mp4")
        files("media.thumbnails.example", "/images/user/videos", "files/videos", placeholder = "files/placeholder.png")
    }
}
