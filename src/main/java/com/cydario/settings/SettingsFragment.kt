/*
 * Hosts the main settings screen as a Compose view. It draws state from SettingsViewModel and
 * routes each of the view model's one-shot effects to an injected navigator. The view model
 * supplies both the state and the event handler that SettingsScreen receives. User events go to
 * the view model, which answers with the effects handled here. Destinations are spread across
 * SettingsNavigator, AppRouter, UpgradeNavigator and a ToggleListener, so where an effect leads
 * depends on which injected object its branch calls.
 */
package com.cydario.settings

import android.content.Intent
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
import com.cydario.utils.upgrade.UpgradeEventData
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
        // State is collected only while the lifecycle is at least STARTED, so the screen stops
        // receiving updates in the background.
        val state = viewModel.stateFlow.collectAsStateWithLifecycle()
        viewModel.collectSideEffect {
            when (it) {
                SettingsViewModel.SettingsEffect.NavigateBack -> settingsRouter.popBackStack()
                SettingsViewModel.SettingsEffect.NavigateToMembership -> {
                    upgradeNavigator.onUpgradeEvent(UpgradeEventData.Settings)
                }
                SettingsViewModel.SettingsEffect.NavigateToDeveloperSettings -> settingsRouter.showDeveloperSettings()
                SettingsViewModel.SettingsEffect.NavigateToGamesAndPuzzles -> settingsRouter.showGamesAndPuzzlesSettings()
                SettingsViewModel.SettingsEffect.NavigateToSounds -> settingsRouter.showSoundsSettings()
                SettingsViewModel.SettingsEffect.NavigateToLanguage -> {
                    // requireActivity throws if the fragment is not attached, and the cast throws
                    // ClassCastException unless the function returns an Intent.
                    startActivity(AppLocaleSettingsIntentFunction().invoke(requireActivity()) as Intent)
                }
                // The terms-and-privacy page is the site's legal page that popToRoot opens.
                SettingsViewModel.SettingsEffect.NavigateToPrivacy -> navigator.popToRoot()
                // Log out goes through the logouter, which this fragment holds as a ToggleListener.
                SettingsViewModel.SettingsEffect.Logout -> configProvider.onToggle(false)
            }
        }

        SettingsScreen(state.value, viewModel.rememberEventHandler())
    }
}
