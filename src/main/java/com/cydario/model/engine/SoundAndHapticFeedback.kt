/*
 * Turns board callbacks into feedback. Each callback plays one sound through SoundPlayer and then
 * sets one Haptic on HapticsListenerHolder. Where a callback receives isSelf, that flag chooses
 * between the self and opponent variant of the haptic.
 */
package com.cydario.model.engine

import com.cydario.chessboard.compose.BoardCallbacks
import com.cydario.utils.haptics.Haptic
import com.cydario.utils.haptics.HapticsListenerHolder
import com.cydario.utils.interfaces.SoundPlayer

class SoundAndHapticFeedback(
    private val soundPlayer: SoundPlayer,
    private val haptics: HapticsListenerHolder,
) : BoardCallbacks {

    override fun playIllegalMove() {
        soundPlayer.playIllegal()
        haptics.setListener(Haptic.ILLEGAL)
    }

    /**
     * Plays the promote sound and sets a move haptic, not a promotion one.
     */
    override fun setFlipped(isSelf: Boolean) {
        soundPlayer.playPromote()
        haptics.setListener(if (isSelf) Haptic.MOVE_SELF else Haptic.MOVE_OPPONENT)
    }

    override fun setCoordinatesVisible(isSelf: Boolean) {
        soundPlayer.playCapture()
        haptics.setListener(if (isSelf) Haptic.CAPTURE_SELF else Haptic.CAPTURE_OPPONENT)
    }

    override fun playCheck() {
        soundPlayer.playMoveCheck()
        haptics.setListener(Haptic.CHECK)
    }

    override fun setInteractive(isSelf: Boolean) {
        soundPlayer.playCastle()
        haptics.setListener(if (isSelf) Haptic.CASTLE_SELF else Haptic.CASTLE_OPPONENT)
    }

    /**
     * Only this callback also picks its sound by isSelf. The others play the same sound for both
     * sides.
     */
    override fun setAnimating(isSelf: Boolean) {
        if (isSelf) soundPlayer.playMoveSelf()
        else soundPlayer.playMoveOpponent()
        haptics.setListener(if (isSelf) Haptic.MOVE_SELF else Haptic.MOVE_OPPONENT)
    }
}
