/*
 * Hosts the user profile screen in a fragment by rendering the UserProfile composable and passing
 * button taps to UserProfileViewModel as events. Navigation side effects from the view model
 * become calls on its upgradeRouter and appRouter. State is collected in a lifecycle-aware way, so
 * it is gathered only while the view is active. Each resume sends OnResume to the view model.
 */
package com.cydario.profile.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.utils.upgrade.UpgradeEventData
import org.orbitmvi.orbit.compose.collectSideEffect

class UserProfileFragment : UserProfileBaseFragment() {

    private val viewModel: UserProfileViewModel by viewModels()

    /**
     * Wired to onSignupClick below, so tapping the upgrade button dispatches OnUpgradeClicked.
     */
    private fun UserProfileFragment.onRetryClicked() {
        viewModel.dispatchEvent(UserProfileViewModel.Event.OnUpgradeClicked)
    }

    /**
     * Wired to onMyGamesClick below, so tapping My Games dispatches OnGameHistoryClicked.
     */
    private fun UserProfileFragment.onBackClicked() {
        viewModel.dispatchEvent(UserProfileViewModel.Event.OnGameHistoryClicked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return content {
            val state by viewModel.stateFlow.collectAsStateWithLifecycle()
            // Handles one-off navigation effects, with one branch for NavigateToUpgrade and one
            // for NavigateToMyGames.
            viewModel.collectSideEffect { sideEffect ->
                when (sideEffect) {
                    UserProfileViewModel.NavigationEvent.NavigateToUpgrade ->
                        viewModel.upgradeRouter.onUpgradeEvent(UpgradeEventData.UserProfile)
                    UserProfileViewModel.NavigationEvent.NavigateToMyGames ->
                        viewModel.appRouter.navigateToMyGames()
                }
            }

            // Back goes straight to the activity's back dispatcher rather than through the view
            // model.
            UserProfile(
                state = state,
                onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                onSignupClick = { onRetryClicked() },
                onMyGamesClick = { onBackClicked() },
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from the upgrade or My Games screens.
        viewModel.dispatchEvent(UserProfileViewModel.Event.OnResume)
    }
}
