package com.cydario.puzzles.presentation.worldmap.solve

import com.cydario.utils.analytics.AnalyticsScreen
import com.cydario.video.presentation.search.VideoSearchActivity

/**
 * kind 0 tracks PUZZLES_HOME through the fragment's router; any other kind passes the target to
 * VideoSearchActivity.handleAction.
 */
class NavigationCallback(
    val kind: Int,
    val target: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as WorldSolveFragment).router.trackEvent(AnalyticsScreen.PUZZLES_HOME)
            else -> VideoSearchActivity.handleAction(target as VideoSearchActivity)
        }
    }
}
