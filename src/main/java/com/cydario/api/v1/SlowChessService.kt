/*
 * Wraps a SlowChessApi so callers reach the chess endpoints through one object, and keeps a
 * DataEventsProvider that loads the full games list and publishes it on gamesFlow. Most suspend
 * methods forward a single call straight to the api and return its result, so failures reach the
 * caller unchanged. As an AppStateListener, the service reloads games when mute changes or sound
 * turns on, and cancels the loader on stop.
 */
package com.cydario.api.v1

import com.cydario.api.model.SlowChessActionRequestItem
import com.cydario.api.model.SlowChessActionResponseItem
import com.cydario.api.model.SlowChessChallengeRequestItem
import com.cydario.api.model.SlowChessGameIdRequestItem
import com.cydario.api.model.SlowChessGameIdResponseItem
import com.cydario.api.model.SlowChessGameItem
import com.cydario.api.model.SlowChessGameResultItem
import com.cydario.api.model.SlowChessGamesItem
import com.cydario.api.model.SlowChessRecordMoveItem
import com.cydario.api.model.SlowChessRecordMoveRequestItem
import com.cydario.api.model.SlowChessRequestDrawResponseItem
import com.cydario.utils.DataEventsProvider
import com.cydario.utils.interfaces.AppStateListener
import kotlinx.coroutines.CoroutineScope

class SlowChessService(
    private val api: SlowChessApi,
    scope: CoroutineScope,
) : AppStateListener {

    /**
     * Created on the constructor's scope; loadAllGames feeds it and onStop cancels it.
     */
    private val gamesLoader = DataEventsProvider<SlowChessGamesItem>(scope)

    val gamesFlow = gamesLoader.events

    override fun onStop() {
        gamesLoader.cancel()
    }

    suspend fun requestGameId(item: SlowChessGameIdRequestItem): SlowChessGameIdResponseItem {
        return api.acceptChallenge(item)
    }

    /**
     * Reloads whatever the new muted value is, unlike onSoundChanged, which reloads only when
     * sound is enabled.
     */
    override fun onMuteChanged(muted: Boolean) {
        loadAllGames()
    }

    suspend fun submitAction(gameId: String, item: SlowChessActionRequestItem) {
        api.acceptDraw(gameId, item)
    }

    override fun onSoundChanged(enabled: Boolean) {
        if (enabled) {
            loadAllGames()
        }
    }

    suspend fun sendChallenge(item: SlowChessChallengeRequestItem) {
        api.createChallenge(item)
    }

    suspend fun abandonGame(item: SlowChessGameIdRequestItem) {
        api.declineChallenge(item)
    }

    suspend fun getGame(gameId: String): SlowChessGameItem {
        return api.getGame(gameId)
    }

    suspend fun getGameResult(gameId: String): SlowChessGameResultItem {
        return api.getMyGameResult(gameId)
    }

    fun loadAllGames() {
        // The arguments 5, 10 and 1 are fixed here; results reach subscribers through gamesFlow
        // rather than through a return value.
        gamesLoader.load { api.getAllGames(5, 10, 1) }
    }

    suspend fun requestDraw(gameId: String, item: SlowChessActionRequestItem): SlowChessRequestDrawResponseItem {
        return api.offerDraw(gameId, item)
    }

    suspend fun recordMove(gameId: String, item: SlowChessRecordMoveRequestItem): SlowChessRecordMoveItem {
        return api.makeMove(gameId, item)
    }

    suspend fun sendAction(gameId: String, item: SlowChessActionRequestItem): SlowChessActionResponseItem {
        return api.rejectDraw(gameId, item)
    }

    suspend fun cancelAction(gameId: String, item: SlowChessActionRequestItem) {
        api.resign(gameId, item)
    }
}
