package com.cydario.puzzles.presentation.worldmap.solve

import com.cydario.utils.analytics.AnalyticsScreen

/**
 * kind 0 tracks PUZZLES_HOME through the fragment's analytics router; any other kind does nothing.
 */
class NavigationCallback(
    val kind: Int,
    val target: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as WorldSolveFragment).flowRouter.trackEvent(AnalyticsScreen.PUZZLES_HOME)
            else -> Unit
        }
    }
}
