/*
 * Turns each challenge screen event into the next screen state plus an optional side effect. The
 * view model runs that side effect: loading friends, sending a challenge or closing the screen.
 * Friend list loads, friend selection, challenge sending, popups and refresh all pass through
 * reduce. Guards on the error flag, the loading metadata and the popup metadata decide when an
 * event is ignored.
 */
package com.cydario.slowchess.presentation.challenge

import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.chess.PlayerInfoMapper
import com.cydario.utils.LoadState
import com.cydario.utils.noAction
import com.cydario.utils.withOptionalAction
import retrofit2.HttpException

/**
 * Reduces the ui state of [SlowChessChallengeViewModel].
 */
internal class ChallengeReducer(
    private val errorExtractor: ServerErrorExtractor,
    private val playerInfoMapper: PlayerInfoMapper,
) {

    /**
     * This is the state that Idle, Loading after an error, and Refresh after an error reset to.
     */
    private val initialState = SlowChessChallengeViewModel.initialState

    fun reduce(
        currentState: SlowChessChallengeViewModel.State,
        event: SlowChessChallengeViewModel.Event,
    ): Pair<SlowChessChallengeViewModel.State, SlowChessChallengeViewModel.SideEffect?> {
        return when (event) {
            is SlowChessChallengeViewModel.Event.OnFriendsEvent -> {
                when (val innerEvent = event.event) {
                    is LoadState.Idle -> {
                        // Idle drops the friends, selection, error and popup together and requests
                        // a fresh friend load.
                        initialState to SlowChessChallengeViewModel.SideEffect.LoadFriends
                    }

                    is LoadState.Error -> {
                        // A failed load keeps the friends and selection it already had, and only
                        // clears the loader and raises the error flag.
                        currentState.copy(
                            loadingMetadata = SlowChessChallengeViewModel.LoadingMetadata.None,
                            isError = true,
                        ).noAction()
                    }

                    is LoadState.Loading -> {
                        // Loading that starts after an error goes back to the initial state so the
                        // error view goes away. Any other Loading shows the refresh loader over
                        // the current list.
                        if (currentState.isError) {
                            initialState.noAction()
                        } else {
                            currentState.copy(
                                loadingMetadata = SlowChessChallengeViewModel.LoadingMetadata.Loading(refreshLoader = true),
                            ).noAction()
                        }
                    }

                    is LoadState.Loaded -> {
                        val friends = innerEvent.data.map { userAndRatings ->
                            playerInfoMapper.fromUserAndRatings(userAndRatings)
                        }
                        currentState.copy(
                            friends = friends,
                            selectedIndex = if (friends.isEmpty()) -1 else 0,
                            loadingMetadata = SlowChessChallengeViewModel.LoadingMetadata.None,
                            isError = false,
                        ).noAction()
                    }
                }
            }

            is SlowChessChallengeViewModel.Event.OnFriendClicked -> {
                // Taps are ignored during full-screen loading. indexOfFirst uses equality, so
                // among equal entries the first one is chosen, and a friend missing from the list
                // gives -1.
                if (currentState.loadingMetadata.isFullScreenLoading) {
                    currentState.noAction()
                } else {
                    currentState.copy(
                        selectedIndex = currentState.friends.indexOfFirst { it == event.friendData },
                    ).noAction()
                }
            }

            SlowChessChallengeViewModel.Event.PlayClicked -> {
                // getOrNull turns a -1 or stale index into null rather than throwing.
                val friend = currentState.friends.getOrNull(currentState.selectedIndex)
                if (
                    !currentState.isError
                    && currentState.popupMetadata == SlowChessChallengeViewModel.PopupMetadata.NoPopup
                    && !currentState.loadingMetadata.isFullScreenLoading
                    && friend != null
                ) {
                    // refreshLoader = false marks the challenge-sending loader, as distinct from
                    // the list refresh loader. The Play effect carries only the username.
                    currentState.copy(
                        loadingMetadata = SlowChessChallengeViewModel.LoadingMetadata.Loading(refreshLoader = false),
                    ) to SlowChessChallengeViewModel.SideEffect.Play(challengedUsername = friend.username)
                } else {
                    currentState.noAction()
                }
            }

            is SlowChessChallengeViewModel.Event.ChallengeError -> {
                // Only HttpException failures carrying the "limit-exceeded" code show the
                // duplicate-challenge popup. Any other code or throwable shows the generic error
                // popup.
                val popupMetadata = if (event.throwable is HttpException) {
                    val errorResponse = errorExtractor.toErrorResponse(event.throwable)
                    if (errorResponse.code == "limit-exceeded") {
                        SlowChessChallengeViewModel.PopupMetadata.DuplicateChallenge
                    } else {
                        SlowChessChallengeViewModel.PopupMetadata.ChallengeErrorPopup
                    }
                } else {
                    SlowChessChallengeViewModel.PopupMetadata.ChallengeErrorPopup
                }
                // Either failure popup ends the send loader; the friends and selection stay as
                // they were.
                currentState.copy(
                    loadingMetadata = SlowChessChallengeViewModel.LoadingMetadata.None,
                    popupMetadata = popupMetadata,
                ).noAction()
            }

            SlowChessChallengeViewModel.Event.ChallengeSent -> {
                // Success shows ChallengeSentPopup; dismissing that popup is what closes the
                // screen.
                currentState.copy(
                    loadingMetadata = SlowChessChallengeViewModel.LoadingMetadata.None,
                    popupMetadata = SlowChessChallengeViewModel.PopupMetadata.ChallengeSentPopup,
                ).noAction()
            }

            SlowChessChallengeViewModel.Event.OnDialogDismissed -> {
                // Dismissing always clears the popup. CloseScreen is added only when the dismissed
                // popup was ChallengeSentPopup; after DuplicateChallenge, for example, the user
                // stays on the screen.
                currentState
                    .copy(popupMetadata = SlowChessChallengeViewModel.PopupMetadata.NoPopup)
                    .withOptionalAction(
                        currentState.popupMetadata == SlowChessChallengeViewModel.PopupMetadata.ChallengeSentPopup,
                        { SlowChessChallengeViewModel.SideEffect.CloseScreen },
                    )
            }

            SlowChessChallengeViewModel.Event.OnRefresh -> {
                if (currentState.isError) {
                    initialState to SlowChessChallengeViewModel.SideEffect.LoadFriends
                } else if (currentState.loadingMetadata is SlowChessChallengeViewModel.LoadingMetadata.Loading) {
                    currentState.noAction()
                } else if (currentState.popupMetadata != SlowChessChallengeViewModel.PopupMetadata.NoPopup) {
                    currentState.noAction()
                } else {
                    // Only an idle, error-free screen with no popup reaches this branch; the
                    // current list stays visible under the refresh loader while friends reload.
                    currentState.copy(
                        loadingMetadata = SlowChessChallengeViewModel.LoadingMetadata.Loading(refreshLoader = true),
                    ) to SlowChessChallengeViewModel.SideEffect.LoadFriends
                }
            }
        }
    }

}
