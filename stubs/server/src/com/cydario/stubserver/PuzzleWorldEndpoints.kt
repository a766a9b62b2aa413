/*
 * Stand-in for the app's back end (stubs/server): the puzzle world Twirp service
 * (chesscom.cydario.v2alpha.PuzzleWorldService). The story path and its worlds, each world's levels and
 * landmarks with the caller's progress, the next puzzle (the one after the puzzle served last), an attempt
 * checked against the stored solution (solved only when every move of the user's side was played), a skip to the
 * level's next puzzle, and stars: a puzzle's, a level's and a landmark's, credited to the account. Worlds, puzzles and rewards in
 * data/puzzle-worlds.json; each puzzle's first move is the opponent's.
 */
package com.cydario.stubserver

import app.chess.model.Color2
import app.puzzle.AttemptPuzzleRequest
import app.puzzle.AttemptPuzzleResponse
import app.puzzle.GetNextPuzzleRequest
import app.puzzle.GetNextPuzzleResponse
import app.puzzle.GetWorldRequest
import app.puzzle.GetWorldResponse
import app.puzzle.LandmarkState
import app.puzzle.LevelState
import app.puzzle.ListPathsResponse
import app.puzzle.PuzzleWorld
import app.puzzle.PuzzleWorldLandmark
import app.puzzle.PuzzleWorldLevel
import app.puzzle.PuzzleWorldPath
import app.puzzle.PuzzleWorldPathProgress
import app.puzzle.PuzzleWorldPathType
import app.puzzle.PuzzleWorldPuzzle
import app.puzzle.PuzzleWorldRatingChange
import app.puzzle.PuzzleWorldRewardEvent
import app.puzzle.PuzzleWorldRewardType
import app.puzzle.PuzzleWorldSummary
import app.puzzle.SearchContract
import app.puzzle.SkipPuzzleRequest
import app.puzzle.SkipPuzzleResponse
import app.puzzle.WorldState
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okio.ByteString

object PuzzleWorldEndpoints : Endpoints {
    private const val RPC = "/rpc/chesscom.cydario.v2alpha.PuzzleWorldService"

    private val data by lazy { Data.json("puzzle-worlds.json").jsonObject }

    private class Landmark(val level: Int, val code: String, val stars: Int, val gems: Int)
    private class World(val code: String, val name: String, val color: String, val levels: List<List<Long>>, val landmarks: List<Landmark>)
    private class Puzzle(val id: Long, val rating: Int, val fen: String, val moves: String)

    private fun JsonObject.text(name: String) = get(name)!!.jsonPrimitive.content

    private val path by lazy { data["paths"]!!.jsonArray.first().jsonObject }
    private val worlds by lazy {
        data["worlds"]!!.jsonArray.map { it.jsonObject }.map { w ->
            World(w.text("code"), w.text("name"), w.text("color"),
                w["levels"]!!.jsonArray.map { l -> l.jsonArray.map { it.jsonPrimitive.long } },
                w["landmarks"]!!.jsonArray.map { it.jsonObject }.map { Landmark(it["level"]!!.jsonPrimitive.int, it.text("code"), it["stars"]!!.jsonPrimitive.int, it["gems"]!!.jsonPrimitive.int) })
        }
    }
    private val puzzles by lazy {
        data["puzzles"]!!.jsonArray.map { it.jsonObject }.associate { p ->
            p["id"]!!.jsonPrimitive.long to Puzzle(p["id"]!!.jsonPrimitive.long, p["rating"]!!.jsonPrimitive.int, p.text("fen"), p.text("moves"))
        }
    }
    private fun reward(name: String) = data["rewards"]!!.jsonObject[name]!!.jsonPrimitive.int
    private fun ratingStep(name: String) = data["rating"]!!.jsonObject[name]!!.jsonPrimitive.int

    /**
     * Where an account stands on the story path: world, level (1-based), puzzles done in it, the index in the
     * level where the next puzzle is looked for (past a skipped one), the puzzle served last, and the level's
     * solved puzzles.
     */
    private class Progress(var world: Int = 0, var level: Int = 1, var done: Int = 0, var next: Int = 0, var served: Long? = null, val solved: HashSet<Long> = HashSet())

    private val progress = HashMap<String, Progress>()

    private fun progressOf(account: Account) = progress.getOrPut(account.id) { Progress() }

    private fun worldOf(code: String) = worlds.firstOrNull { it.code == code } ?: notFound("world $code")

    private fun checkPath(code: String) {
        if (code != path.text("code")) notFound("path $code")
    }

    private fun worldState(index: Int, p: Progress) = when {
        index < p.world -> WorldState.WORLD_STATE_COMPLETED
        index == p.world -> WorldState.WORLD_STATE_OPEN
        else -> WorldState.WORLD_STATE_LOCKED
    }

    /** Levels completed in world [index] for [p]. */
    private fun levelsDone(index: Int, p: Progress) = when {
        index < p.world -> worlds[index].levels.size
        index == p.world -> p.level - 1
        else -> 0
    }

    private fun level(world: World, number: Int, index: Int, p: Progress): PuzzleWorldLevel {
        val done = levelsDone(index, p)
        val count = world.levels[number - 1].size
        return when {
            number <= done -> PuzzleWorldLevel(number, count, count, LevelState.LEVEL_STATE_COMPLETED)
            number == done + 1 && index == p.world -> PuzzleWorldLevel(number, count, p.done, LevelState.LEVEL_STATE_ACTIVE)
            else -> PuzzleWorldLevel(number, count, 0, LevelState.LEVEL_STATE_LOCKED)
        }
    }

    private fun landmark(landmark: Landmark, state: LandmarkState) =
        PuzzleWorldLandmark(landmark.level, state, app.puzzle.Asset("", landmark.code), landmark.gems, landmark.stars)

    private fun summary(index: Int, p: Progress) = worlds[index].let {
        PuzzleWorldSummary(it.code, it.name, index, worldState(index, p), path.text("code"), app.puzzle.Asset("", it.code), it.color)
    }

    private fun pathProgress(p: Progress) = PuzzleWorldPathProgress(worlds[p.world].code, p.level, p.done, ByteString.EMPTY)

    private fun levelIds(p: Progress) = worlds[p.world].levels.getOrNull(p.level - 1).orEmpty()

    /** The level's first unsolved puzzle from index next on, round the level, other than [except]. */
    private fun currentPuzzle(p: Progress, except: Long? = null): Puzzle? {
        val ids = levelIds(p)
        return ids.indices.map { ids[(p.next + it) % ids.size] }.firstOrNull { it !in p.solved && it != except }?.let { puzzles[it] }
    }

    /**
     * The puzzle after the one served last (the app fetches the next puzzle while one is open, and its Next shows
     * that one): the level's next unsolved one, else the first of the level (or world) that follows.
     */
    private fun nextPuzzle(p: Progress): Puzzle? = currentPuzzle(p, p.served)
        ?: (worlds[p.world].levels.getOrNull(p.level) ?: worlds.getOrNull(p.world + 1)?.levels?.first())?.let { puzzles[it.first()] }

    /** A puzzle of the caller's level, not solved yet. */
    private fun playable(p: Progress, id: Long) =
        puzzles[id]?.takeIf { id in levelIds(p) && id !in p.solved } ?: badRequest("puzzle $id is not in the current level")

    private fun message(puzzle: Puzzle?, p: Progress) = puzzle?.let {
        PuzzleWorldPuzzle(it.id, it.fen, it.moves, it.rating, p.done + 1, Color2.COLOR_UNSPECIFIED, false)
    }

    /** The moves of the user's side: every second move of the solution, after the opponent's first. */
    private fun userMoves(puzzle: Puzzle) =
        puzzle.moves.split(' ').filter { it.isNotBlank() && !it.first().isDigit() }.size / 2

    override fun register(routes: Routes) = with(routes) {
        twirp("$RPC/ListPaths", SearchContract.ADAPTER) { call, _ ->
            val p = progressOf(Accounts.current(call))
            val worldsOfPath = worlds.indices.map { summary(it, p) }
            ListPathsResponse(listOf(PuzzleWorldPath(path.text("code"), path.text("name"), PuzzleWorldPathType.PUZZLE_WORLD_PATH_TYPE_STORY,
                0, worldsOfPath, null, pathProgress(p), null, ByteString.EMPTY)), ByteString.EMPTY)
        }
        twirp("$RPC/GetWorld", GetWorldRequest.ADAPTER) { call, r ->
            val p = progressOf(Accounts.current(call))
            // The map loads its world: no solve screen is open, so no puzzle served ahead is waiting for its Next.
            p.served = null
            val world = worldOf(r.world_code)
            val index = worlds.indexOf(world)
            val done = levelsDone(index, p)
            GetWorldResponse(PuzzleWorld(
                code = world.code, name = world.name, sort_order = index, state = worldState(index, p),
                landmarks = world.landmarks.map { landmark(it, if (it.level <= done) LandmarkState.LANDMARK_STATE_UNLOCKED else LandmarkState.LANDMARK_STATE_LOCKED) },
                levels = world.levels.indices.map { level(world, it + 1, index, p) },
                path_code = path.text("code"), asset = app.puzzle.Asset("", world.code), theme_color_hex = world.color,
            ))
        }
        twirp("$RPC/GetNextPuzzle", GetNextPuzzleRequest.ADAPTER) { call, r ->
            checkPath(r.path_code)
            val p = progressOf(Accounts.current(call))
            val puzzle = nextPuzzle(p) ?: notFound("next puzzle")
            p.served = puzzle.id
            GetNextPuzzleResponse(message(puzzle, p))
        }
        twirp("$RPC/SkipPuzzle", SkipPuzzleRequest.ADAPTER) { call, r ->
            checkPath(r.path_code)
            val p = progressOf(Accounts.current(call))
            playable(p, r.puzzle_id)
            // The puzzle after the skipped one.
            p.next = levelIds(p).indexOf(r.puzzle_id) + 1
            val next = currentPuzzle(p)
            p.served = next?.id
            SkipPuzzleResponse(message(next, p))
        }
        twirp("$RPC/AttemptPuzzle", AttemptPuzzleRequest.ADAPTER) { call, r ->
            checkPath(r.path_code)
            val account = Accounts.current(call)
            val p = progressOf(account)
            val puzzle = playable(p, r.puzzle_id)
            val solved = r.is_solved && r.correct_moves >= userMoves(puzzle)
            val previousRating = account.puzzlesRating
            account.puzzlesRating += ratingStep(if (solved) "solved" else "failed")
            val rewards = ArrayList<PuzzleWorldRewardEvent>()
            var unlocked: PuzzleWorldLandmark? = null
            val world = worlds[p.world]
            var worldState = WorldState.WORLD_STATE_OPEN
            val levelNumber = p.level
            if (solved) {
                rewards += PuzzleWorldRewardEvent(PuzzleWorldRewardType.PUZZLE_WORLD_REWARD_TYPE_PUZZLE_COMPLETED, 0, reward("puzzle"))
                p.done++
                p.solved += puzzle.id
                if (p.done == world.levels[p.level - 1].size) {
                    rewards += PuzzleWorldRewardEvent(PuzzleWorldRewardType.PUZZLE_WORLD_REWARD_TYPE_LEVEL_COMPLETED, 0, reward("level"))
                    world.landmarks.firstOrNull { it.level == p.level }?.let {
                        rewards += PuzzleWorldRewardEvent(PuzzleWorldRewardType.PUZZLE_WORLD_REWARD_TYPE_LANDMARK_UNLOCKED, it.gems, it.stars)
                        unlocked = landmark(it, LandmarkState.LANDMARK_STATE_UNLOCKED)
                    }
                    p.level++
                    p.done = 0
                    p.next = 0
                    p.solved.clear()
                    if (p.level > world.levels.size) {
                        worldState = WorldState.WORLD_STATE_COMPLETED
                        if (p.world < worlds.lastIndex) {
                            p.world++
                            p.level = 1
                        }
                    }
                }
            }
            rewards.forEach { Rewards.credit(account, it.stars, it.gems) }
            val count = world.levels[levelNumber - 1].size
            val level = if (p.level != levelNumber || worldState == WorldState.WORLD_STATE_COMPLETED) {
                PuzzleWorldLevel(levelNumber, count, count, LevelState.LEVEL_STATE_COMPLETED)
            } else {
                PuzzleWorldLevel(levelNumber, count, p.done, LevelState.LEVEL_STATE_ACTIVE)
            }
            AttemptPuzzleResponse(level, worldState, rewards, unlocked, PuzzleWorldRatingChange(previousRating, account.puzzlesRating), pathProgress(p))
        }
    }
}
