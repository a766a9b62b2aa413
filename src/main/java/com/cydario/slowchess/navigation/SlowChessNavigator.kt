package com.cydario.slowchess.navigation

/**
 * Where the time-control sheet's Slow game in Play mode goes: the slow-chess challenge screen, where a
 * friend is picked and challenged. The app's router implements it.
 */
interface SlowChessNavigator {
    fun startSlowChessGame()
}
