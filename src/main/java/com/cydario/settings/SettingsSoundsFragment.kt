/*
 * Shows the sounds settings screen in a Compose view. It draws state from SoundsSettingsViewModel
 * and passes the view model's event handler to SettingsContent. Its single side effect,
 * NavigateBack, pops the back stack through the injected SettingsNavigator.
 */
package com.cydario.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.orbitmvi.orbit.compose.collectSideEffect

@AndroidEntryPoint
internal class SettingsSoundsFragment : BaseSettingsFragment() {

    @Inject
    lateinit var settingsRouter: SettingsNavigator

    private val viewModel: SoundsSettingsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        Content()
    }

    @Composable
    private fun Content() {
        // Collected only while the lifecycle is at least STARTED, so background updates do not
        // recompose the screen.
        val state = viewModel.stateFlow.collectAsStateWithLifecycle()
        viewModel.collectSideEffect {
            when (it) {
                SoundsSettingsViewModel.SoundsSideEffect.NavigateBack -> {
                    settingsRouter.popBackStack()
                }
            }
        }
        SettingsContent(state.value, viewModel.rememberEventHandler())
    }
}
