/*
 * Defines the closed set of slow chess action types as a sealed hierarchy, each case carrying only
 * the data it needs. Because the hierarchy is sealed, a when over SlowChessAction can be
 * exhaustive without an else branch. The nested AnimationAction group lets a handler match both
 * avatar animations at once.
 */
package com.cydario.slowchess.data

import com.cydario.analytics.event.AnalyticsEvent
import com.cydario.api.model.SlowChessActionRequestItem
import com.cydario.api.model.SlowChessChallengeRequestItem
import com.cydario.api.model.SlowChessRecordMoveRequestItem
import com.cydario.avatar.presentation.composables.AvatarTrigger
import com.cydario.chessboard.player.AnimatedAvatarState
import com.cydario.compengine.chat.ChatInput

internal sealed class SlowChessAction {

    /**
     * Only id is required; delay falls back to -1 and preloadedOpponentAvatar to null when
     * omitted, so callers may pass just the game id.
     */
    data class LoadCurrentGame(
        val id: String,
        val delay: Long = -1,
        val preloadedOpponentAvatar: AnimatedAvatarState? = null,
    ) : SlowChessAction()

    data class LoadGameResult(
        val id: String,
    ) : SlowChessAction()

    /**
     * Actions without a payload are data objects: one shared instance each, compared by identity
     * and printed by name.
     */
    data object PlayGameEndSound : SlowChessAction()
    data object OpenNewGame : SlowChessAction()
    data object OpenHome : SlowChessAction()
    data object ScheduleSettingsDismiss : SlowChessAction()

    data class Challenge(val request: SlowChessChallengeRequestItem) : SlowChessAction()
    /**
     * These four share identical fields, so the subclass alone tells a handler which game action
     * the request item belongs to.
     */
    data class Resign(val id: String, val requestItem: SlowChessActionRequestItem) : SlowChessAction()
    data class AcceptDraw(val id: String, val requestItem: SlowChessActionRequestItem) : SlowChessAction()
    data class RejectDraw(val id: String, val requestItem: SlowChessActionRequestItem) : SlowChessAction()
    data class SendDrawOffer(val id: String, val requestItem: SlowChessActionRequestItem) : SlowChessAction()
    data class SubmitMove(val id: String, val request: SlowChessRecordMoveRequestItem) : SlowChessAction()

    data class HideNotification(val notificationId: Int) : SlowChessAction()

    data class TrackEvent(val event: AnalyticsEvent) : SlowChessAction()
    data class ToggleSoundEffects(val enabled: Boolean) : SlowChessAction()

    data class FetchBotChat(val input: ChatInput) : SlowChessAction()

    /**
     * Both cases remain SlowChessAction values, so they can be matched one by one or together
     * through this parent type.
     */
    sealed class AnimationAction : SlowChessAction() {
        data class PlayPlayerAnimation(val emote: AvatarTrigger) : AnimationAction()
        data class PlayOpponentAnimation(val emote: AvatarTrigger) : AnimationAction()
    }
}
