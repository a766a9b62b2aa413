/*
 * Declares the Retrofit endpoints for turn-based chess between users. Challenge calls identify a
 * game through a request body, while in-game actions take the game id as a path segment and also
 * send an action body. The listing and single-game reads use v2 paths, while every other call uses
 * v1.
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

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SlowChessApi {

    /**
     * This returns no body, so the caller gets no game id here. Accepting a challenge does return
     * one.
     */
    @POST("/api/v1/slow-chess/challenge")
    suspend fun createChallenge(
        @Body request: SlowChessChallengeRequestItem
    )

    @POST("/api/v1/slow-chess/challenge/accept")
    suspend fun acceptChallenge(
        @Body request: SlowChessGameIdRequestItem
    ): SlowChessGameIdResponseItem

    @POST("/api/v1/slow-chess/challenge/decline")
    suspend fun declineChallenge(
        @Body request: SlowChessGameIdRequestItem
    )

    @GET("/api/v1/slow-chess/games/{gameId}/result/me")
    suspend fun getMyGameResult(
        @Path("gameId") gameId: String
    ): SlowChessGameResultItem

    /**
     * The game id is substituted into the path, and the move data travels in the JSON body.
     */
    @POST("/api/v1/slow-chess/games/{gameId}/make-move")
    suspend fun makeMove(
        @Path("gameId") gameId: String,
        @Body request: SlowChessRecordMoveRequestItem
    ): SlowChessRecordMoveItem

    /**
     * The result is Unit, so any response body is discarded.
     */
    @POST("/api/v1/slow-chess/games/{gameId}/resign")
    suspend fun resign(
        @Path("gameId") gameId: String,
        @Body request: SlowChessActionRequestItem
    )

    /**
     * Offering or rejecting a draw returns a response item, while resigning and accepting a draw
     * do not.
     */
    @POST("/api/v1/slow-chess/games/{gameId}/offer-draw")
    suspend fun offerDraw(
        @Path("gameId") gameId: String,
        @Body request: SlowChessActionRequestItem
    ): SlowChessRequestDrawResponseItem

    @POST("/api/v1/slow-chess/games/{gameId}/reject-draw")
    suspend fun rejectDraw(
        @Path("gameId") gameId: String,
        @Body request: SlowChessActionRequestItem
    ): SlowChessActionResponseItem

    @POST("/api/v1/slow-chess/games/{gameId}/accept-draw")
    suspend fun acceptDraw(
        @Path("gameId") gameId: String,
        @Body request: SlowChessActionRequestItem
    )
    /**
     * Each of the three limits is sent as a separate query parameter. Challenges, current games
     * and finished games are capped independently in a single request.
     */
    @GET("/api/v2/slow-chess/all")
    suspend fun getAllGames(
        @Query("challengesLimit") challengesLimit: Int,
        @Query("currentGamesLimit") currentGamesLimit: Int,
        @Query("finishedGamesLimit") finishedGamesLimit: Int,
    ): SlowChessGamesItem

    /**
     * Fetches one game by id from the v2 path, with no request body.
     */
    @GET("/api/v2/slow-chess/games/{gameId}")
    suspend fun getGame(
        @Path("gameId") gameId: String,
    ): SlowChessGameItem
}
