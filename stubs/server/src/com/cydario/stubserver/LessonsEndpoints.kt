/*
 * Stand-in for the app's back end (stubs/server): lessons. The list with each lesson's status and progress,
 * a lesson's details (unlocked once the one before is passed; paid lessons stay behind the membership gate,
 * which the stand-in never lifts), its topics and positions, moves recorded and checked against the
 * position's moves (progress, score, passed or failed at the configuration's pass mark), hints (the position
 * no longer scores), reset. Lessons from data/lessons.json.
 */
package com.cydario.stubserver

import com.cydario.api.lesson.LessonCompletionDetailsItem
import com.cydario.api.lesson.LessonCompletionStatus
import com.cydario.api.lesson.LessonDetailsItem
import com.cydario.api.lesson.LessonInfoItem
import com.cydario.api.lesson.LessonListCompletionItem
import com.cydario.api.lesson.LessonListInfoItem
import com.cydario.api.lesson.LessonListItem
import com.cydario.api.lesson.LessonMoveItem
import com.cydario.api.lesson.LessonMoveRecordItem
import com.cydario.api.lesson.LessonPositionItem
import com.cydario.api.lesson.LessonTopicItem
import com.cydario.api.lesson.VideoMediaItem
import com.cydario.api.model.MoveType
import com.cydario.api.model.PositionType
import com.cydario.utils.user.LevelItem
import com.cydario.utils.user.LevelPiece
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object LessonsEndpoints : Endpoints {
    private val lessons by lazy { Data.json("lessons.json").jsonArray.map { it.jsonObject } }

    private fun JsonObject.text(name: String) = get(name)!!.jsonPrimitive.content
    private fun JsonObject.textOrNull(name: String) = get(name)?.jsonPrimitive?.content
    private fun JsonObject.list(name: String) = get(name)!!.jsonArray.map { it.jsonObject }

    /** Answers by account and position: true when its first answer was right, with no hint before. */
    private val answers = HashMap<String, MutableMap<String, Boolean>>()
    private val hinted = HashMap<String, MutableSet<String>>()

    private fun lesson(id: String) = lessons.firstOrNull { it.text("id") == id } ?: notFound("lesson $id")
    private fun positions(lesson: JsonObject) = lesson.list("topics").flatMap { it.list("positions") }

    private fun passMark() = Data.json("configuration.json").jsonObject["lessons"]!!.jsonObject["percentageToPass"]!!.jsonPrimitive.int

    fun completion(account: Account, lesson: JsonObject): LessonCompletionDetailsItem {
        val done = answers[account.id].orEmpty()
        val all = positions(lesson)
        val answered = all.count { it.text("id") in done }
        val right = all.count { done[it.text("id")] == true }
        val progress = if (all.isEmpty()) 100 else answered * 100 / all.size
        val score = if (answered == 0) 0 else right * 100 / answered
        val status = when {
            answered == 0 -> LessonCompletionStatus.NOT_STARTED
            answered < all.size -> LessonCompletionStatus.IN_PROGRESS
            score >= passMark() -> LessonCompletionStatus.PASSED
            else -> LessonCompletionStatus.FAILED
        }
        val next = lesson.list("topics").firstNotNullOfOrNull { topic ->
            topic.list("positions").indexOfFirst { it.text("id") !in done }.takeIf { it >= 0 }?.let { topic.text("id") to it }
        }
        return LessonCompletionDetailsItem(next?.first, next?.second, Videos.watched(account, lesson.text("videoId")), status, progress, score)
    }

    private fun level(lesson: JsonObject) = LevelItem(
        id = lessons.indexOf(lesson) + 1L, piece = LevelPiece.valueOf(lesson.text("piece")), number = lesson["number"]!!.jsonPrimitive.int, stars = 0,
    )

    private fun unlocked(account: Account, lesson: JsonObject): Boolean {
        val index = lessons.indexOf(lesson)
        return index == 0 || completion(account, lessons[index - 1]).status == LessonCompletionStatus.PASSED
    }

    private fun details(account: Account, lesson: JsonObject): LessonDetailsItem {
        val access = lesson["free"]!!.jsonPrimitive.boolean
        val video = lesson.text("videoId")
        return LessonDetailsItem(
            lesson = LessonInfoItem(lesson.text("id"), level(lesson), video,
                VideoMediaItem(listOf("https://media.videos.example/videos/$video.mp4"), "https://media.thumbnails.example/images/user/videos/$video.png"),
                lesson.text("name"), lesson.text("description"), lesson.list("topics").size),
            hasAccess = access, isUnlocked = unlocked(account, lesson), isBlockedByPaywall = !access,
            completion = completion(account, lesson),
        )
    }

    private fun position(p: JsonObject, number: Int) = LessonPositionItem(
        id = p.text("id"), type = PositionType.values().first { it.name == p.text("type").uppercase() }, positionNumber = number,
        fen = p.text("fen"), hyperPosition = keySquares(p), advice1 = p.textOrNull("advice"),
        userToMove = if (p.text("fen").split(' ')[1] == "w") 1 else 2, standardWrongMoveCommentary = p.textOrNull("wrong"),
        about = p.textOrNull("about"), aboutAudio = null, advice1Audio = null, standardWrongMoveCommentaryAudio = null,
        moves = p.list("moves").map { m ->
            LessonMoveItem(m.text("move"), tcn(m.text("move")), m.textOrNull("comment"), null, null,
                MoveType.values().first { it.name == m.text("type").uppercase() }, m.text("move"), null, null)
        },
    )

    /**
     * The position's key squares as the lesson board reads `hyperPosition`: eight ranks, the 8th first, "/" between,
     * a character a file, '2' on a key square (data: "keySquares"), '0' elsewhere.
     */
    private fun keySquares(p: JsonObject): String {
        val keys = p["keySquares"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
        return (8 downTo 1).joinToString("/") { rank -> ('a'..'h').joinToString("") { file -> if ("$file$rank" in keys) "2" else "0" } }
    }

    /** A coordinate move ("e2e4") in the app's TCN: one character a square, a1 first, rank by rank. */
    private fun tcn(move: String): String {
        val spec = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!?"
        fun square(s: String) = spec[(s[1] - '1') * 8 + (s[0] - 'a')]
        return "${square(move.substring(0, 2))}${square(move.substring(2, 4))}"
    }

    private fun findPosition(id: String): Pair<JsonObject, JsonObject> = lessons.firstNotNullOfOrNull { lesson ->
        positions(lesson).firstOrNull { it.text("id") == id }?.let { lesson to it }
    } ?: notFound("position $id")

    override fun register(routes: Routes) = with(routes) {
        get("/api/v1/users/me/lessons") { call ->
            val account = Accounts.current(call)
            lessons.map { lesson ->
                val completion = completion(account, lesson)
                LessonListItem(LessonListInfoItem(lesson.text("id"), level(lesson), lesson.text("name")), LessonListCompletionItem(completion.status, completion.progress))
            }
        }
        get("/api/v1/users/me/lessons/current") { call ->
            val account = Accounts.current(call)
            details(account, lessons.firstOrNull { completion(account, it).status != LessonCompletionStatus.PASSED } ?: lessons.last())
        }
        get("/api/v1/users/me/lessons/{lessonId}") { call -> details(Accounts.current(call), lesson(call.required("lessonId"))) }
        get("/api/v1/lessons/topics/{topicId}") { call ->
            val id = call.required("topicId")
            val lesson = lessons.firstOrNull { l -> l.list("topics").any { it.text("id") == id } } ?: notFound("topic $id")
            val topics = lesson.list("topics")
            val topic = topics.first { it.text("id") == id }
            LessonTopicItem(id, lesson.text("id"), topics.indexOf(topic) + 1, topic.text("name"),
                topic.list("positions").mapIndexed { i, p -> position(p, i + 1) })
        }
        post("/api/v1/lessons/{lessonId}/reset") { call ->
            val account = Accounts.current(call)
            positions(lesson(call.required("lessonId"))).forEach {
                answers[account.id]?.remove(it.text("id"))
                hinted[account.id]?.remove(it.text("id"))
            }
        }
        post("/api/v1/lessons/positions/{positionId}/record-hint") { call ->
            val account = Accounts.current(call)
            hinted.getOrPut(account.id) { HashSet() } += findPosition(call.required("positionId")).second.text("id")
        }
        // A right move ("default" or "alternate") answers the position; it scores when no wrong move or hint came first.
        post("/api/v2/lessons/positions/{positionId}/record-move/{cmMove}") { call ->
            val account = Accounts.current(call)
            val (lesson, position) = findPosition(call.required("positionId"))
            val id = position.text("id")
            val move = call.required("cmMove")
            val listed = position.list("moves").firstOrNull { it.text("move") == move }
            val right = position.text("type") == "comment_only_move" || (listed != null && listed.text("type") != "wrong")
            if (!unlocked(account, lesson)) throw HttpError(403, "locked", "lesson ${lesson.text("id")} is locked")
            if (!lesson["free"]!!.jsonPrimitive.boolean) throw HttpError(403, "no-access", "a membership is needed")
            val done = answers.getOrPut(account.id) { HashMap() }
            if (id !in done) {
                if (right) done[id] = id !in hinted[account.id].orEmpty() else hinted.getOrPut(account.id) { HashSet() } += id
            }
            LessonMoveRecordItem(completion(account, lesson))
        }
    }
}
