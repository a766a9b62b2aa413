/*
 * Stand-in for the app's back end (stubs/server): videos. The catalogue with filters (name, author,
 * category, theme, skill level, saved, completion) a page at a time, authors, filters, lists, one video,
 * and each account's likes, saves and watched share. Catalogue in data/videos.json; the video files and
 * thumbnails are placeholders on media.videos.example and media.thumbnails.example.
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
import com.cydario.video.model.VideosItem
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

object Videos {
    private val data by lazy { Data.json("videos.json").jsonObject }

    private class Status(var liked: Boolean = false, var disliked: Boolean = false, var saved: Boolean = false, var completion: Float = 0f)

    private val statuses = HashMap<Pair<String, String>, Status>()

    private fun JsonObject.text(name: String) = get(name)!!.jsonPrimitive.content
    private fun list(name: String) = data[name]!!.jsonArray.map { it.jsonObject }

    private fun status(account: Account?, id: String) = account?.let { statuses[it.id to id] } ?: Status()

    fun watched(account: Account, videoId: String) = status(account, videoId).completion >= 1f

    fun authors() = list("authors").map {
        AuthorItem(it.text("id"), it.text("username"), (it["realName"] as? JsonPrimitive)?.contentOrNull,
            "https://images.avatars.example/images/avatar-blank.png", (it["chessTitle"] as? JsonPrimitive)?.contentOrNull, it["about"]?.jsonPrimitive?.content)
    }

    private fun category(kind: String, code: String) = list(kind).first { it.text("code") == code }

    fun item(v: JsonObject, account: Account?): VideoItem {
        val id = v.text("id")
        val status = status(account, id)
        val category = category("categories", v.text("category"))
        return VideoItem(
            id = id, name = v.text("name"), description = v.text("description"), author = authors().first { it.id == v.text("author") },
            url = "https://www.learnplay.example/videos/$id", filePath = "videos/$id.mp4", minutes = v["minutes"]!!.jsonPrimitive.int,
            createTimeInSeconds = v["createTime"]!!.jsonPrimitive.long, thumbnailFile = "$id.png", isFree = v["free"]!!.jsonPrimitive.boolean,
            viewCount = v["views"]!!.jsonPrimitive.int, skillLevel = v.text("skillLevel"),
            category = VideoCategoryItem(category.text("code"), category.text("name")), language = 1,
            completion = status.completion, isLiked = status.liked, isDisliked = status.disliked, isSaved = status.saved,
        )
    }

    fun video(id: String) = list("videos").firstOrNull { it.text("id") == id } ?: notFound("video $id")

    /** The app's search parameters (`VideoSearchRequest`): each given one narrows the catalogue. */
    fun search(call: Call, account: Account?): VideosItem {
        fun p(name: String) = call.param(name)?.takeIf { it.isNotEmpty() }
        val found = list("videos").filter { v ->
            val status = status(account, v.text("id"))
            (p("name")?.let { v.text("name").contains(it, ignoreCase = true) } ?: true) &&
                (p("author")?.let { a -> authors().first { it.id == v.text("author") }.username.equals(a, ignoreCase = true) } ?: true) &&
                (p("category")?.let { category("categories", v.text("category"))["id"]!!.jsonPrimitive.int.toString() == it } ?: true) &&
                (p("theme")?.let { category("themes", v.text("theme"))["id"]!!.jsonPrimitive.int.toString() == it } ?: true) &&
                (p("skillLevel")?.let { v.text("skillLevel").equals(it, ignoreCase = true) } ?: true) &&
                (p("isSaved")?.let { status.saved == (it == "1") } ?: true) &&
                (p("completion")?.let { c ->
                    when (c) {
                        "finished", "completed" -> status.completion >= 1f
                        "started", "inProgress" -> status.completion > 0f && status.completion < 1f
                        "unwatched", "notStarted" -> status.completion == 0f
                        else -> true
                    }
                } ?: true)
        }.sortedByDescending { it["createTime"]!!.jsonPrimitive.long }
        val offset = p("offset")?.toIntOrNull() ?: 0
        val size = data["pageSize"]!!.jsonPrimitive.int
        return VideosItem(found.drop(offset).take(size).map { item(it, account) }, hasMore = found.size > offset + size)
    }

    fun update(account: Account, id: String, body: JsonObject) {
        video(id)
        val status = statuses.getOrPut(account.id to id) { Status() }
        (body["isLiked"] as? JsonPrimitive)?.let { status.liked = it.boolean; if (it.boolean) status.disliked = false }
        (body["isDisliked"] as? JsonPrimitive)?.let { status.disliked = it.boolean; if (it.boolean) status.liked = false }
        (body["isSaved"] as? JsonPrimitive)?.let { status.saved = it.boolean }
        (body["completion"] as? JsonPrimitive)?.let { status.completion = maxOf(status.completion, it.float.coerceIn(0f, 1f)) }
    }

    fun filters() = FiltersItem(
        list("categories").map { CategoryItem(it["id"]!!.jsonPrimitive.int, it.text("code"), it.text("name")) },
        list("themes").map { CategoryItem(it["id"]!!.jsonPrimitive.int, it.text("code"), it.text("name")) },
        data["skillLevels"]!!.jsonArray.map { it.jsonPrimitive.content },
    )

    fun lists() = VideoListsItem(list("lists").map { VideoListItem(it.text("id"), it.text("name"), it["isPublic"]!!.jsonPrimitive.boolean) })

    fun listVideos(id: String, account: Account?) = (list("lists").firstOrNull { it.text("id") == id } ?: notFound("list $id"))["videos"]!!
        .jsonArray.map { item(video(it.jsonPrimitive.content), account) }
}

object VideosEndpoints : Endpoints {
    override fun register(routes: Routes) = with(routes) {
        for (prefix in listOf("/api", "")) {
            get("$prefix/v2/videos") { call -> Videos.search(call, Accounts.currentOrNull(call)) }
            get("$prefix/v1/videos/filters") { Videos.filters() }
            get("$prefix/v1/videos/authors") { AuthorsItem(Videos.authors()) }
            get("$prefix/v1/videos/lists") { Videos.lists() }
            get("$prefix/v1/videos/lists/{listId}") { call -> Videos.listVideos(call.required("listId"), Accounts.currentOrNull(call)) }
        }
        get("/api/v1/videos/{id}") { call -> Videos.item(Videos.video(call.required("id")), Accounts.currentOrNull(call)) }
        patch("/api/v1/videos/{id}/user-status") { call ->
            Videos.update(Accounts.current(call), call.required("id"), call.json ?: badRequest("malformed status"))
        }
        files("media.videos.example", "/videos", "files/videos", placeholder = "files/placeholder.png")
        files("media.thumbnails.example", "/images/user/videos", "files/thumbnails", placeholder = "files/placeholder.png")
    }
}
