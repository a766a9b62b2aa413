/*
 * Turns each screen event into a new state plus an effect for the view model to carry out, with no
 * side effects of its own. Loading is guarded by isLoading: OnResume sets it and asks for
 * UpdateData, while OnDataLoaded or Error clears it. Click events keep or change small UI flags
 * and return navigation or analytics effects.
 */
package com.cydario.play

import com.cydario.analytics.event.home.HomeElement
import com.cydario.chess.PlayerInfoMapper
import com.cydario.quests.model.allComplete
import com.cydario.utils.noAction
import com.cydario.utils.worldtheme.toThemedWithSquares

internal class PlayStateReducer(
    private val playerInfoMapper: PlayerInfoMapper,
) {

    fun reduce(
        currentState: PlayViewModel.State,
        event: PlayViewModel.Event,
    ): Pair<PlayViewModel.State, PlayViewModel.Effect?> {
        return when (event) {
            is PlayViewModel.Event.OnResume -> {
                // The star-wheel flag is taken from every resume, even one that arrives while a
                // load is already running.
                currentState.copy(
                    userMetadata = currentState.userMetadata.copy(
                        starWheelAvailable = event.starWheelAvailable,
                    )
                ).let {
                    // Only one load runs at a time: a resume during loading keeps isLoading true
                    // and does not request UpdateData again.
                    if (!it.isLoading) {
                        it.copy(isLoading = true) to PlayViewModel.Effect.UpdateData
                    } else {
                        it.noAction()
                    }
                }
            }
            is PlayViewModel.Event.OnQuestsStateReceived -> {
                val quests = event.quests
                // Both flags need quests to be available, e.g. available=false with one claimable
                // quest still gives hasRewards=false.
                val hasRewards = currentState.questsMetadata.available && quests.any { it.canClaimReward }
                val allFinished =
                    currentState.questsMetadata.available && quests.allComplete()
                currentState.copy(
                    questsMetadata = currentState.questsMetadata.copyWithRewards(
                        canClaimAnyReward = hasRewards,
                        finishedAllQuests = allFinished,
                    )
                ).noAction()
            }
            is PlayViewModel.Event.OnDataLoaded -> {
                val metadata = currentState.userMetadata.copy(
                    playerInfo = playerInfoMapper.toPlayerInfo(event.userItem),
                    starWheelAvailable = event.starWheelAvailable,
                )

                // Clearing isLoading lets the next OnResume start a fresh load; the raw user item
                // and ratings leave through StoreUserData.
                currentState.copy(userMetadata = metadata, isLoading = false) to
                    PlayViewModel.Effect.StoreUserData(
                        userItem = event.userItem,
                        userRatings = event.userRatings
                    )
            }
            is PlayViewModel.Event.Error -> {
                // Other state is kept, so data from an earlier successful load stays on screen.
                currentState.copy(isLoading = false).noAction()
            }
            PlayViewModel.Event.OnStarWheelClicked -> {
                currentState to PlayViewModel.Effect.NavigateToStarWheel
            }
            PlayViewModel.Event.OnQuestsClicked -> {
                currentState to PlayViewModel.Effect.NavigateToQuests
            }
            PlayViewModel.Event.OnNewGameClicked -> {
                // The popup flag and the NewGame tracking effect come from the same click;
                // OnNewGameDismissed resets the flag.
                currentState.copy(showNewGamePopup = true) to
                    PlayViewModel.Effect.TrackHomeElement(HomeElement.NewGame)
            }
            PlayViewModel.Event.OnNewGameDismissed -> {
                currentState.copy(showNewGamePopup = false).noAction()
            }
            is PlayViewModel.Event.OnWorldBackgroundChanged ->
                currentState.copy(
                    worldBackground = event.background?.toThemedWithSquares(),
                ).noAction()
            // Avatar clicks only record analytics and leave state unchanged.
            PlayViewModel.Event.OnAvatarClicked -> {
                currentState to PlayViewModel.Effect.TrackHomeElement(HomeElement.Avatar)
            }
        }
    }
}
