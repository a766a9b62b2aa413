/*
 * Writes a game review request and its origin into a Bundle: the request is flattened into a
 * GameReviewSavedStateData parcelable under "game_review_request", and the origin is stored as its
 * name string under "game_review_origin". The same file also holds an Orbit reducer helper for the
 * friend list.
 */
package com.cydario.gamereview.review.presentation

import android.os.Bundle
import com.dorvolio.chessboard.tcn.toTcnString
import com.cydario.gamereview.GameReviewOrigin
import com.cydario.gamereview.GameReviewRequest
import com.cydario.profile.friend.list.FriendListItem
import com.cydario.profile.friend.list.FriendListState
import com.cydario.utils_ui.StringResource
import org.orbitmvi.orbit.syntax.IntentContext

internal fun Bundle.gameReviewBundleLambda(request: GameReviewRequest, origin: GameReviewOrigin) {
    // The position is kept only as the TCN string of its move history, and the player colour as
    // its int value. toGameReviewRequest rebuilds the position by replaying those moves from
    // initialFen, or from the standard start when initialFen is null.
    putParcelable(
        /* key = */ "game_review_request",
        /* value = */ GameReviewSavedStateData(
            gameType = request.gameType,
            analysisSourceId = request.analysisSourceId,
            positionTcn = request.position.history.toTcnString(),
            initialFen = request.initialFen,
            chess960 = request.chess960,

            gameResult = request.gameResult,
            playerColorId = request.playerColor.intVal,
            whiteUsername = request.white.username,
            blackUsername = request.black.username,
            whiteRating = request.white.rating,
            blackRating = request.black.rating,
            whiteAvatar = request.white.avatar,
            blackAvatar = request.black.avatar,
        ),
    )
    // Only the name is stored, so a reader must map the string back to a GameReviewOrigin by that
    // name.
    putString(
        /* key = */ "game_review_origin",
        /* value = */ origin.name,
    )
}

// Stops loading on the matching friend entry and shows the given message.
internal fun IntentContext<FriendListState>.resetFriendLoading(
    message: StringResource,
    item: FriendListItem,
): FriendListState =
    state.copy(
        items = state.items.map { if (it.friend.id == item.friend.id) it.copy(isLoading = false) else it },
        message = message,
    )
