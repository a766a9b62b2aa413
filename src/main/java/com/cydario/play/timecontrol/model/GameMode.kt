package com.cydario.play.timecontrol.model

/**
 * The tabs of the time-control sheet, in tab order: a game against another kid, or pass-and-play.
 */
enum class GameMode {
    VS_KID,
    PASS_AND_PLAY,
}
