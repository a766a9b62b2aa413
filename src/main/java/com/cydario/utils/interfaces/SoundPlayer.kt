/*
 * Fourteen methods, each taking no arguments and returning nothing, so a caller can trigger an
 * effect but gets no result back.
 */
package com.cydario.utils.interfaces

interface SoundPlayer {

    fun playIllegal()

    fun playPromote()

    fun playLevelComplete()

    fun playMoveCheck()

    fun playTenSeconds()

    fun playQuestComplete()

    fun playGameStart()

    fun playGameEnd()

    fun playCastle()

    fun playStarCapture()

    fun playMoveOpponent()

    fun playMoveSelf()

    fun playCapture()

    fun playNotify()
}
