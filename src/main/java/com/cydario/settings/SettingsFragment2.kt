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

class SettingsFragment2 : RewardsIconButton() {

    @Inject
    lateinit var viewModelFactory: SettingsNavigator

    private val settingsViewModel: SettingsViewModel2 by viewModels()

    @Composable
    private fun SettingsContent() {
        with(settingsViewModel) {
            // collectAsStateWithLifecycle collects only while the fragment's lifecycle is at least
            // STARTED, so settingsState keeps its last value while the fragment is stopped.
            val settingsState by stateFlow2.collectAsStateWithLifecycle()
            // Each side effect builds a new GamesPuzzlesRouteCoroutine bound to this fragment. The
            // emitted route value is not passed to it.
            collectSideEffect { route ->
                com.cydario.settings.GamesPuzzlesRouteCoroutine(this@SettingsFragment2)
            }
            GamesAndPuzzlesSection(
                state = settingsState,
                onSelect = rememberEventHandler(),
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The UI is Compose only. content wraps SettingsContent in a view, so no layout file is
        // inflated.
        return content { SettingsContent() }
    }
}
