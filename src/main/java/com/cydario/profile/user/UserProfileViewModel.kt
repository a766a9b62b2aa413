/*
 * Holds the user profile screen's state: the rewards balance, player info with three ratings and
 * an upgrade flag, and the current upgrade call to action. The first state is built at
 * construction from stored app data, the upgrade flow's current value and a zero rewards balance.
 * Two flows started in onCreated send their values back in as events, and handleEvent reduces
 * those events into state. Upgrade and game-history clicks become navigation side effects rather
 * than state changes. onResume reads stored data again so the metadata stays current.
 */
package com.cydario.profile.user

import androidx.lifecycle.viewModelScope
import com.cydario.analytics.tracking.UpgradeTracker
import com.cydario.chess.PlayerInfoMapper
import com.cydario.navigation.AppRouter
import com.cydario.rewards.data.RewardsService
import com.cydario.rewards.model.RewardsBalance
import com.cydario.statics.AppData
import com.cydario.upgrade.model.UpgradeCtaProviderImpl
import com.cydario.upgrade.navigation.UpgradeNavigator
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils.upgrade.UpgradeEventData
import com.cydario.utils.upgrade.UpgradeOption
import com.cydario.utils.user.MembershipLevel
import com.cydario.utils_ui.mvi.CKViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The zero balance is shown until the rewards flow emits. upgradeAvailable is true only for BASIC
 * membership, so every other level hides the upgrade offer.
 */
internal class UserProfileViewModel(
    val upgradeRouter: UpgradeNavigator,
    val appRouter: AppRouter,
    private val playerInfoMapper: PlayerInfoMapper,
    private val appData: AppData,
    private val rewardsService: RewardsService,
    private val upgradeModalTracker: UpgradeTracker,
    private val upgradeCtaProvider: UpgradeCtaProviderImpl,
) : CKViewModel<UserProfileViewModel.Event, UserProfileViewModel.State, UserProfileViewModel.NavigationEvent>(
    State(
        rewardsBalance = RewardsBalance(0, 0),
        userMetadata = UserMetadata(
            playerInfo = playerInfoMapper.fromStorage(appData),
            liveRating = appData.userBlitzRating,
            slowRating = appData.userSlowRating,
            puzzlesRating = appData.rating,
            upgradeAvailable = appData.membershipLevel == MembershipLevel.BASIC,
        ),
        upgradeCta = upgradeCtaProvider.getUpgradeFlow().value,
    ),
) {

    override fun onCreated() {
        // Each balance emission goes through dispatchEvent instead of reducing here, so every
        // state change passes through handleEvent. The collection runs as long as viewModelScope
        // does.
        rewardsService.balance.onEach {
            dispatchEvent(Event.OnRewardsBalanceChanged(it))
        }.launchIn(viewModelScope)
        // Construction read only the flow's value at that moment, so this collector is what keeps
        // upgradeCta in step with later emissions.
        upgradeCtaProvider.getUpgradeFlow().onEach {
            dispatchEvent(Event.OnUpgradeCtaChanged(it))
        }.launchIn(viewModelScope)
    }

    /**
     * The when is exhaustive over the sealed Event class, so each new Event subtype needs a branch
     * here.
     */
    override fun handleEvent(event: Event) =
        when (event) {
            Event.OnResume -> onResume()
            Event.OnUpgradeClicked -> onUpgradeClicked()
            is Event.OnGameHistoryClicked -> onGameHistoryClicked()
            is Event.OnRewardsBalanceChanged -> onRewardsBalanceChanged(event.rewardsBalance)
            is Event.OnUpgradeCtaChanged -> intent {
                reduce { state.copy(upgradeCta = event.upgradeCta) }
            }
        }

    /**
     * The opening is tracked with the profile's event name, then the view gets a NavigateToUpgrade
     * side effect, which opens the upgrade screen.
     */
    private fun onUpgradeClicked() = intent {
        upgradeModalTracker.trackUpgradeOpened(UpgradeEventData.UserProfile.eventName)
        postSideEffect(NavigationEvent.NavigateToUpgrade)
    }

    private fun onGameHistoryClicked() = intent {
        postSideEffect(NavigationEvent.NavigateToMyGames)
    }

    private fun onRewardsBalanceChanged(rewardsBalance: RewardsBalance) = intent {
        reduce {
            state.copy(
                rewardsBalance = rewardsBalance,
            )
        }
    }

    /**
     * Builds UserMetadata from appData again on each resume, so ratings or membership changed
     * elsewhere appear when the user returns. rewardsBalance and upgradeCta are left as they are.
     */
    private fun onResume() = intent {
        reduce {
            state.copy(
                userMetadata = UserMetadata(
                    playerInfo = playerInfoMapper.fromStorage(appData),
                    liveRating = appData.userBlitzRating,
                    slowRating = appData.userSlowRating,
                    puzzlesRating = appData.rating,
                    upgradeAvailable = appData.membershipLevel == MembershipLevel.BASIC,
                ),
            )
        }
    }

    data class State(
        val rewardsBalance: RewardsBalance,
        val userMetadata: UserMetadata,
        val upgradeCta: UpgradeOption,
    )

    data class UserMetadata(
        val playerInfo: PlayerInfo,
        val liveRating: Int,
        val slowRating: Int,
        val puzzlesRating: Int,
        val upgradeAvailable: Boolean,
    )

    sealed class Event {
        data object OnResume : Event()
        data object OnUpgradeClicked : Event()
        data object OnGameHistoryClicked : Event()
        data class OnRewardsBalanceChanged(val rewardsBalance: RewardsBalance) : Event()
        data class OnUpgradeCtaChanged(val upgradeCta: UpgradeOption) : Event()
    }

    /**
     * These are one-shot side effects posted from intents and are not kept in State.
     */
    sealed class NavigationEvent {
        data object NavigateToUpgrade : NavigationEvent()
        data object NavigateToMyGames : NavigationEvent()
    }

}
