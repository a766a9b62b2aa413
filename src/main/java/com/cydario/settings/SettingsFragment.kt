package com.cydario.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.navigation.AppRouter
import com.cydario.upgrade.navigation.UpgradeNavigator
import com.cydario.utils.interfaces.ToggleListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.orbitmvi.orbit.compose.collectSideEffect

@AndroidEntryPoint
internal class SettingsFragment : BaseFragment() {

    @Inject
    lateinit var settingsRouter: SettingsNavigator

    @Inject
    lateinit var navigator: AppRouter

    @Inject
    lateinit var upgradeNavigator: UpgradeNavigator

    @Inject
    lateinit var configProvider: ToggleListener

    /**
     * Scoped to this fragment, so the same ViewModel survives configuration changes.
     */
    private val viewModel: SettingsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        Content()
    }

    @Composable
    private fun Content() {
        val state = viewModel.state.collectAsStateWithLifecycle()
        // Side effects are one-shot events, so navigation is triggered here and not from state;
        // each event maps to exactly one router call.
        viewModel.collectSideEffect {
            when (it) {
                is SettingsSideEffect.SettingsUpgradeNavigation -> {
                    upgradeNavigator.openUpgradeScreen()
                }

                is SettingsSideEffect.SettingsNavigateToSoundPage -> {
                    settingsRouter.openSoundsSettingsScreen()
                }

                is SettingsSideEffect.SettingsNavigateToWallpaperPage -> {
                    settingsRouter.openWallpaperSettingsScreen()
                }

                is SettingsSideEffect.SettingsNavigateToPrivacyPolicy -> {
                    navigator.openPrivacyPolicyScreen()
                }

                is SettingsSideEffect.SettingsNavigateToDeleteAccount -> {
                    navigator.openDeleteAccount()
                }

                is SettingsSideEffect.FullBoard -> navigator.openFullBoard()

                is SettingsSideEffect.BoardOnGreyBackground -> {
                    navigator.boardOnGreyBackground()
                }

                is SettingsSideEffect.ShowAdTransparency -> {
                    // Ad transparency opens the consent form through ToggleListener instead of
                    // navigating to a screen.
                    configProvider.showConsentForm()
                }
            }
        }

        // Reading state.value here makes every new state recompose the screen.
        SettingsScreen(state.value, viewModel.rememberActions())
    }
}
