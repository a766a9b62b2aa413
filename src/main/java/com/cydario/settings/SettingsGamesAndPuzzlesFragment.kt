/*
 * Hosts the games and puzzles settings in a Fragment built with Compose. onCreateView returns a
 * Compose view that collects the view model's state and renders GamesAndPuzzlesSection, which
 * sends its events through the view model's handler.
 */
package com.cydario.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.orbitmvi.orbit.compose.collectSideEffect
import javax.inject.Inject

class SettingsGamesAndPuzzlesFragment : RewardsIconButton() {

    @Inject
    lateinit var viewModelFactory: SettingsNavigator

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but not the
     * fragment's removal.
     */
    private val settingsViewModel: GamesAndPuzzlesViewModel by viewModels()

    @Composable
    private fun SettingsContent() {
        with(settingsViewModel) {
            // Collection pauses while the lifecycle is below STARTED, so the screen stops updating
            // when the fragment is not visible.
            val settingsState by stateFlow.collectAsStateWithLifecycle()
            // Each side effect goes through a GamesPuzzlesRouteCoroutine bound to this fragment.
            collectSideEffect { route ->
                GamesPuzzlesRouteCoroutine(this@SettingsGamesAndPuzzlesFragment)(route)
            }
            GamesAndPuzzlesSection(
                state = settingsState,
                onEvent = rememberEventHandler(),
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content { SettingsContent() }
    }
}
