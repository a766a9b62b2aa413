/*
 * Drives SlowChessReducer through a resignation that the user made, one action at a time: it loads
 * a game in play, handles Resigned, loads the game again now ended with RESIGNED, then receives
 * the game result. Each reduce call returns a pair of the new state and the actions to run, and
 * each state is passed into the next call. The test checks the actions emitted at each step and
 * the result shown by the final game-end popup.
 */
package com.cydario.slowchess.presentation

import com.cydario.api.CydaRioApiConfig
import com.cydario.api.ApiKey
import com.cydario.api.NetModule
import com.cydario.api.ServerEnvironment
import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.api.model.GameType
import com.cydario.api.model.PlayerColor
import com.cydario.api.model.SlowChessGameItem
import com.cydario.api.model.SlowChessGameResultItem
import com.cydario.api.model.SlowChessPlayerDataItem
import com.cydario.backend.image_load.ImageUrlResolver
import com.cydario.chess.PlayerInfoMapper
import com.cydario.chessboard.player.AnimatedAvatarState
import com.cydario.lcc.newlcc.presentation.game.EmotePairMapper
import com.cydario.slowchess.data.GameState
import com.cydario.slowchess.data.SlowChessAction
import com.cydario.slowchess.data.SlowChessGameAction
import com.cydario.utils.chess.AvatarSourceFactory
import com.cydario.utils.chess.GameResult
import com.cydario.utils.user.AccessLevel
import com.cydario.utils.user.AvatarItem
import com.cydario.utils.user.LevelItem
import com.cydario.utils.user.LevelPiece
import com.cydario.utils.user.MembershipLevel
import com.cydario.utils.user.Ratings
import com.cydario.utils.user.UserAndRatings
import com.cydario.utils.user.UserItem
import com.cydario.utils.user.UserType
import org.junit.Assert.assertEquals
import org.junit.Test

/** The slow game's rules (job 14): how a game the user ended reaches its game-end popup. */
class SlowChessReducerTest {
    /**
     * A real reducer, built with its real error extractor, player mapper and emote mapper.
     */
    private val reducer = SlowChessReducer(
        ServerErrorExtractor(NetModule().provideMoshi()),
        PlayerInfoMapper(AvatarSourceFactory(ImageUrlResolver(CydaRioApiConfig(ServerEnvironment.PRODUCTION, ApiKey("1", "key"))))),
        EmotePairMapper,
    )

    /**
     * A kid user with rating 1200 in each of the three ratings and empty avatar fields; only the
     * name changes between players.
     */
    private fun player(name: String) = UserAndRatings(
        UserItem(name, 1, name, null, MembershipLevel.BASIC, AccessLevel.BASIC, UserType.KID, null, null, null,
            AvatarItem("", "", false, null), LevelItem(1, LevelPiece.PAWN, 1, 0), 0, 0),
        Ratings(1200, 1200, 1200),
    )

    /** eli's (black) game against cara after 1. e4, in play ([result] null) or ended with eli's [result]. */
    private fun game(result: GameResult?) = SlowChessGameItem("g1", GameType.CHESS, 100, 100, if (result == null) null else 200, null,
        "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1", 3, "", player("cara_pawn"), player("eli_tower"), "mC", true,
        SlowChessPlayerDataItem(result == null, PlayerColor.BLACK, 0, null, null, false, false, result))

    /**
     * Wraps the game with placeholder avatars for both players.
     */
    private fun loaded(result: GameResult?) = SlowChessGameAction.GameLoaded(
        game(result), AnimatedAvatarState.PlaceholderAvatarState, AnimatedAvatarState.PlaceholderAvatarState, false, null)

    /** A resignation the server took is read back: the game, loaded again, ends with its result (not an abort). */
    @Test
    fun aResignationEndsWithItsResult() {
        // Starting from the empty loading state, loading a game with no result gives the state of
        // a game in play.
        val playing = reducer.reduce(GameState.EmptyLoadingState, loaded(null)).first
        // Resigning does not end the game at once: the reducer asks for the game g1 to be loaded
        // again.
        val (reloading, reload) = reducer.reduce(playing, SlowChessGameAction.Resigned)
        assertEquals("g1", reload.filterIsInstance<SlowChessAction.LoadCurrentGame>().single().id)
        // The reloaded game carries RESIGNED, and the only action emitted is a request for g1's
        // result.
        val (over, result) = reducer.reduce(reloading, loaded(GameResult.RESIGNED))
        assertEquals(listOf(SlowChessAction.LoadGameResult("g1")), result)
        // Only the state is kept; the actions emitted with it are not checked.
        val end = reducer.reduce(over, SlowChessGameAction.OnGameResultsLoaded(SlowChessGameResultItem(1200, 1190, 0))).first
        // The cast fails the test unless the state is a GameEndState, and the popup must show the
        // resignation.
        assertEquals(GameResult.RESIGNED, (end as GameState.GameEndState).popupData.gameResult)
    }
}
