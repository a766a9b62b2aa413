/*
 * Stand-in for the app's back end (stubs/server): stars and gems. The balance; the reward of a finished bot
 * game, game, puzzle or lesson (credited once a game or lesson); the star wheel (one spin a cooldown, a
 * weighted sector whose stars and gems are credited); daily quests that those rewards advance, and their and
 * the weekly challenge's rewards, claimed once. Tables in data/rewards.json.
 */
package com.cydario.stubserver

import com.cydario.api.model.QuestsDailyTaskType
import com.cydario.api.model.StarWheelSpinItem
import com.cydario.quests.data.model.BotDetails
import com.cydario.quests.data.model.QuestDetails
import com.cydario.quests.data.model.QuestTaskData
import com.cydario.quests.data.model.Quests
import com.cydario.quests.data.model.QuestsTask
import com.cydario.quests.data.model.QuestsWeeklyChallenge
import com.cydario.rewards.data.model.RewardsBalanceResponse
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

object Rewards {
    private val data by lazy { Data.json("rewards.json").jsonObject }

    /** Rewards already given, by account: "feature/id" to stars. */
    private val given = HashMap<String, MutableMap<String, Int>>()
    private val lastSpin = HashMap<String, Long>()

    /** Quest progress by account and day: task id to actions done; claimed task ids. */
    private val progress = HashMap<Pair<String, LocalDate>, MutableMap<String, Int>>()
    private val claimed = HashMap<Pair<String, LocalDate>, MutableSet<String>>()
    private val weeklyClaimed = HashSet<Pair<String, LocalDate>>()

    var clock: () -> Long = System::currentTimeMillis

    private fun today() = LocalDate.ofEpochDay(clock() / 86_400_000)

    fun credit(account: Account, stars: Int, gems: Int) {
        account.stars += stars
        account.starsAllTime += stars
        account.gems += gems
    }

    /** The stars of a finished [feature] ("botGame", "lesson", ...) with [result]; credited once an id. */
    fun preview(account: Account, feature: String, id: String?, result: String?): Int {
        val table = data["preview"]!!.jsonObject[feature]?.jsonObject ?: badRequest("unknown feature $feature")
        val key = "$feature/$id"
        given[account.id]?.get(key)?.takeIf { id != null }?.let { return it }
        val stars = (table[result.orEmpty().lowercase()] ?: table["default"]!!).jsonPrimitive.int
        given.getOrPut(account.id) { HashMap() }[key] = stars
        credit(account, stars, 0)
        when (feature) {
            "botGame" -> advance(account, QuestsDailyTaskType.PLAY_BOT, won = result.equals("win", ignoreCase = true), QuestsDailyTaskType.BEAT_BOT)
            "fastGame" -> advance(account, QuestsDailyTaskType.PLAY_FAST_GAME, won = result.equals("win", ignoreCase = true), QuestsDailyTaskType.WIN_FAST_GAME)
            "puzzle" -> advance(account, QuestsDailyTaskType.ATTEMPT_PUZZLE, won = !result.equals("incorrect", ignoreCase = true), QuestsDailyTaskType.SOLVE_PUZZLE)
            "lesson" -> advance(account, QuestsDailyTaskType.COMPLETE_LESSON)
        }
        return stars
    }

    /** One action of [type] done today (and of [wonType] when [won]); other areas call this too. */
    fun advance(account: Account, type: QuestsDailyTaskType, won: Boolean = false, wonType: QuestsDailyTaskType? = null) {
        val done = progress.getOrPut(account.id to today()) { HashMap() }
        for (task in dailyTasks()) {
            val counts = task.type == type || (won && task.type == wonType)
            if (counts) done[task.id] = minOf(task.actions, (done[task.id] ?: 0) + 1)
        }
    }

    private class Task(val id: String, val type: QuestsDailyTaskType, val actions: Int, val stars: Int, val gems: Int?, val bot: BotDetails?)

    private fun dailyTasks() = data["quests"]!!.jsonObject["daily"]!!.jsonArray.map { it.jsonObject }.map { t ->
        Task(t["id"]!!.jsonPrimitive.content, QuestsDailyTaskType.valueOf(t["type"]!!.jsonPrimitive.content), t["actions"]!!.jsonPrimitive.int,
            t["stars"]!!.jsonPrimitive.int, t["gems"]?.jsonPrimitive?.int,
            (t["bot"] as? JsonObject)?.let { BotDetails(it["name"]!!.jsonPrimitive.content, it["rating"]!!.jsonPrimitive.int, it["code"]!!.jsonPrimitive.content) })
    }

    private fun week() = today().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

    /** Daily tasks completed this week. */
    private fun weekCompleted(account: Account): Int {
        val tasks = dailyTasks()
        return generateSequence(week()) { it.plusDays(1) }.takeWhile { !it.isAfter(today()) }.sumOf { day ->
            val done = progress[account.id to day].orEmpty()
            tasks.count { (done[it.id] ?: 0) >= it.actions }
        }
    }

    fun quests(account: Account): Quests {
        val now = clock() / 1000
        val endOfDay = today().plusDays(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC)
        val done = progress[account.id to today()].orEmpty()
        val claimedToday = claimed[account.id to today()].orEmpty()
        val weekly = data["quests"]!!.jsonObject["weekly"]!!.jsonObject
        val toComplete = weekly["tasksToComplete"]!!.jsonPrimitive.int
        val completed = weekCompleted(account)
        return Quests(
            tasks = dailyTasks().map { t ->
                val count = done[t.id] ?: 0
                QuestsTask(QuestTaskData(t.id, t.type, t.actions, count, t.stars, t.gems), t.bot?.let { QuestDetails(it) },
                    canClaimReward = count >= t.actions && t.id !in claimedToday)
            },
            timeRemaining = endOfDay - now,
            weeklyChallenge = QuestsWeeklyChallenge(
                id = "week-${week()}", tasksToComplete = toComplete, completedTasksCount = minOf(completed, toComplete),
                canClaimReward = completed >= toComplete && (account.id to week()) !in weeklyClaimed,
                timeRemaining = week().plusDays(7).atStartOfDay().toEpochSecond(ZoneOffset.UTC) - now,
                stars = weekly["stars"]!!.jsonPrimitive.int,
            ),
        )
    }

    /** A daily task's reward ("user-quest-task", its id) or the weekly challenge's ("weekly-quest"). */
    fun claim(account: Account, type: String, id: String?) {
        val quests = quests(account)
        when (type) {
            "user-quest-task" -> {
                val task = quests.tasks.firstOrNull { it.task.id == id } ?: notFound("task $id")
                if (!task.canClaimReward) throw HttpError(400, "not-claimable", "task $id is not done or claimed already")
                claimed.getOrPut(account.id to today()) { HashSet() } += task.task.id
                credit(account, task.task.stars, task.task.gems ?: 0)
            }
            "weekly-quest" -> {
                if (!quests.weeklyChallenge.canClaimReward) throw HttpError(400, "not-claimable", "the weekly challenge is not done or claimed already")
                weeklyClaimed += account.id to week()
                credit(account, quests.weeklyChallenge.stars, 0)
            }
            else -> badRequest("unknown quest type $type")
        }
    }

    private val wheel get() = data["wheel"]!!.jsonObject

    fun secondsUntilSpin(account: Account): Int {
        val last = lastSpin[account.id] ?: return 0
        val next = last + wheel["cooldownSeconds"]!!.jsonPrimitive.long * 1000
        return maxOf(0L, (next - clock() + 999) / 1000).toInt()
    }

    /** A spin: a sector by weight, its stars and gems credited; refused before the cooldown ends. */
    fun spin(account: Account): Int {
        if (secondsUntilSpin(account) > 0) throw HttpError(400, "too-early", "the wheel turns again in ${secondsUntilSpin(account)} s")
        val sectors = wheel["sectors"]!!.jsonArray.map { it.jsonObject }
        var roll = java.util.Random().nextInt(sectors.sumOf { it["weight"]!!.jsonPrimitive.int })
        val index = sectors.indexOfFirst { s -> roll -= s["weight"]!!.jsonPrimitive.int; roll < 0 }
        credit(account, sectors[index]["stars"]!!.jsonPrimitive.int, sectors[index]["gems"]!!.jsonPrimitive.int)
        lastSpin[account.id] = clock()
        return index
    }
}

object RewardsEndpoints : Endpoints {
    override fun register(routes: Routes) = with(routes) {
        get("/api/v1/users/rewards/balance") { call -> Accounts.current(call).let { RewardsBalanceResponse(it.stars, it.gems) } }
        get("/api/v1/rewards/preview") { call ->
            RewardsBalanceResponse(Rewards.preview(Accounts.current(call), call.required("feature"), call.param("id"), call.param("result")), 0)
        }
        get("/api/v1/rewards/spin-wheel") { call -> StarWheelSpinItem(Rewards.spin(Accounts.current(call))) }
        get("/api/v1/rewards/time-until-wheel-spin") { call -> Rewards.secondsUntilSpin(Accounts.current(call)) }
        get("/api/v2/users/me/daily-quest") { call -> Rewards.quests(Accounts.current(call)) }
        post("/api/v1/users/me/claim-reward") { call -> Rewards.claim(Accounts.current(call), call.required("type"), call.param("relationId")) }
    }
}
