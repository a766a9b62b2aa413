/*
 * Stand-in for the app's back end (stubs/server): lessons. The lesson list, a lesson's details, the current
 * lesson, topics with their positions, recording moves and hints, and resetting a lesson, from
 * data/lessons.json. Each account (or the guest, when none is signed in) keeps its own progress: a position
 * counts as solved by its first listed (default or alternate) move; a hint or a wrong move first costs that
 * position its point; the lesson's video counts as viewed once its video status (videos area) says watched. When every position is solved the lesson is passed at the configuration's pass mark,
 * else failed. State lives in this process only.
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
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

object LessonEndpoints : Endpoints {
    private class Lesson(val info: LessonInfoItem, val topics: List<LessonTopicItem>) {
        val positions get() = topics.flatMap { it.positions }
    }

    /** One account's progress in one lesson: solved positions, and those that cost their point. */
    private class Progress {
        val solved = LinkedHashSet<String>()
        val missed = HashSet<String>()
    }

    private val lessons: List<Lesson> by lazy {
        Data.json("lessons.json").jsonObject["lessons"]!!.jsonArray.map { item ->
            val l = item.jsonObject
            fun s(o: JsonObject, name: String) = o[name]?.jsonPrimitive?.content
            val level = l["level"]!!.jsonObject.let {
                LevelItem(it["id"]!!.jsonPrimitive.long, LevelPiece.fromJson(s(it, "piece")!!), it["number"]!!.jsonPrimitive.int,
                    it["stars"]!!.jsonPrimitive.int)
            }
            val topics = l["topics"]!!.jsonArray.mapIndexed { t, topic ->
                val o = topic.jsonObject
                LessonTopicItem(s(o, "id")!!, s(l, "id")!!, t + 1, s(o, "name")!!, o["positions"]!!.jsonArray.mapIndexed { p, position ->
                    val q = position.jsonObject
                    LessonPositionItem(s(q, "id")!!, PositionType.valueOf(s(q, "type")!!.uppercase()), p + 1, s(q, "fen")!!, s(q, "fen")!!,
                        s(q, "advice1"), q["userToMove"]!!.jsonPrimitive.int, s(q, "standardWrongMoveCommentary"), s(q, "about"),
                        null, null, null,
                        q["moves"]!!.jsonArray.map { move ->
                            val m = move.jsonObject
                            LessonMoveItem(s(m, "move")!!, s(m, "movePiotr")!!, s(m, "moveCommentary"), s(m, "shortResponseMove"),
                                s(m, "responseMoveCommentary"), MoveType.valueOf(s(m, "moveType")!!.uppercase()), s(m, "moveSan")!!,
                                null, null)
                        })
                })
            }
            val videoId = s(l, "videoId")!!
            Lesson(LessonInfoItem(s(l, "id")!!, level, videoId,
                VideoMediaItem(listOf("https://media.videos.example/videos/$videoId.mp4"), "https://media.thumbnails.example/images/user/videos/$videoId.png"),
                s(l, "name")!!, s(l, "description")!!, topics.size), topics)
        }
    }

    /** Progress by account id ("" for the guest), then by lesson id. */
    private val progress = HashMap<String, HashMap<String, Progress>>()

    private fun progressOf(call: Call, lesson: Lesson): Progress =
        progress.getOrPut(Accounts.currentOrNull(call)?.id.orEmpty()) { HashMap() }.getOrPut(lesson.info.id) { Progress() }

    private fun lesson(id: String) = lessons.find { it.info.id == id } ?: notFound("lesson $id")

    private fun passMark(): Int =
        Data.json("configuration.json").jsonObject["lessons"]!!.jsonObject["percentageToPass"]!!.jsonPrimitive.int

    private fun completion(call: Call, lesson: Lesson, p: Progress): LessonCompletionDetailsItem {
        val positions = lesson.positions
        val next = positions.firstOrNull { it.id !in p.solved }
        val nextTopic = next?.let { n -> lesson.topics.first { n in it.positions } }
        val score = if (p.solved.isEmpty()) 0 else 100 * p.solved.count { it !in p.missed } / positions.size
        val status = when {
            p.solved.isEmpty() -> LessonCompletionStatus.NOT_STARTED
            next != null -> LessonCompletionStatus.IN_PROGRESS
            score >= passMark() -> LessonCompletionStatus.PASSED
            else -> LessonCompletionStatus.FAILED
        }
        return LessonCompletionDetailsItem(nextTopic?.id, nextTopic?.positions?.indexOf(next),
            VideoEndpoints.completion(call, lesson.info.videoId) >= 1f, status,
            100 * p.solved.size / positions.size, score)
    }

    /** A lesson opens once the one before it is finished. */
    private fun unlocked(call: Call, lesson: Lesson): Boolean {
        val index = lessons.indexOf(lesson)
        return index == 0 || completion(call, lessons[index - 1], progressOf(call, lessons[index - 1])).status.isFinished()
    }

    private fun details(call: Call, lesson: Lesson) = unlocked(call, lesson).let { open ->
        LessonDetailsItem(lesson.info, hasAccess = true, isUnlocked = open, isBlockedByPaywall = false,
            completion = completion(call, lesson, progressOf(call, lesson)))
    }

    private fun positionOwner(positionId: String) =
        lessons.find { l -> l.positions.any { it.id == positionId } } ?: notFound("position $positionId")

    override fun register(routes: Routes) = with(routes) {
        get("/api/v1/users/me/lessons") { call ->
            lessons.map { l ->
                val c = completion(call, l, progressOf(call, l))
                LessonListItem(LessonListInfoItem(l.info.id, l.info.level, l.info.name), LessonListCompletionItem(c.status, c.progress))
            }
        }
        get("/api/v1/users/me/lessons/current") { call ->
            details(call, lessons.firstOrNull { !completion(call, it, progressOf(call, it)).status.isFinished() } ?: lessons.last())
        }
        get("/api/v1/users/me/lessons/{lessonId}") { call -> details(call, lesson(call.required("lessonId"))) }
        get("/api/v1/lessons/topics/{topicId}") { call ->
            val id = call.required("topicId")
            lessons.flatMap { it.topics }.find { it.id == id } ?: notFound("topic $id")
        }
        post("/api/v1/lessons/{lessonId}/reset") { call ->
            val lesson = lesson(call.required("lessonId"))
            progress[Accounts.currentOrNull(call)?.id.orEmpty()]?.remove(lesson.info.id)
            Unit
        }
        post("/api/v1/lessons/positions/{positionId}/record-hint") { call ->
            val id = call.required("positionId")
            progressOf(call, positionOwner(id)).missed += id
            Unit
        }
        post("/api/v2/lessons/positions/{positionId}/record-move/{cmMove}") { call ->
            val id = call.required("positionId")
            val lesson = positionOwner(id)
            val position = lesson.positions.first { it.id == id }
            val p = progressOf(call, lesson)
            val move = position.moves.find { it.move == call.required("cmMove") }
            val right = position.type == PositionType.COMMENT_ONLY_MOVE || (move != null && move.moveType != MoveType.WRONG)
            if (id !in p.solved) {
                if (right) p.solved += id else p.missed += id
            }
            LessonMoveRecordItem(completion(call, lesson, p))
        }
    }
}
