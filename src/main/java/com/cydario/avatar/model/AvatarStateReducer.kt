package com.cydario.avatar.model

import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.utils.noAction
import network.HttpResponseException

/**
 * The reducer maps the current state and an event to the next state, plus at most one effect for
 * the caller to run. Null means no effect.
 */
class AvatarStateReducer(private val errorExtractor: ServerErrorExtractor) {

    fun reduce(
        currentState: AvatarLoadState,
        event: AvatarEvent,
    ): Pair<AvatarLoadState, AvatarLoadStateEffect?> =
        when (event) {
            is AvatarEvent.AppStartup -> {
                // A logged-out startup keeps the current state and starts no load.
                if (event.loggedIn) {
                    AvatarLoadState.AvatarLoadStateLoading to AvatarLoadStateEffect.LoadCacheAndRefresh
                } else {
                    currentState.noAction()
                }
            }
            AvatarEvent.Login -> {
                AvatarLoadState.AvatarLoadStateLoading to AvatarLoadStateEffect.LoadCacheAndRefresh
            }
            AvatarEvent.AvatarLoadRequested -> {
                // The request is ignored while a load is already in flight, and after the server
                // has reported that no avatar exists, so repeated requests do not stack loads.
                when (currentState) {
                    AvatarLoadState.AvatarLoadStateLoading,
                    is AvatarLoadState.AvatarLoadStateRefreshing,
                    AvatarLoadState.AvatarLoadStateNeverSelected,
                        -> {
                        currentState.noAction()
                    }
                    AvatarLoadState.AvatarLoadStateAbsent -> {
                        AvatarLoadState.AvatarLoadStateLoading to AvatarLoadStateEffect.LoadAvatar
                    }
                    is AvatarLoadState.AvatarLoadStateLoaded -> {
                        // The known avatar stays visible while the new one loads.
                        AvatarLoadState.AvatarLoadStateRefreshing(currentState.avatar) to
                            AvatarLoadStateEffect.LoadAvatar
                    }
                }
            }
            is AvatarEvent.StoredAvatarLoaded -> {
                // A stored avatar is held as Refreshing. If a later load fails, the state falls
                // back to Loaded with this avatar rather than Absent.
                AvatarLoadState.AvatarLoadStateRefreshing(event.avatar).noAction()
            }
            is AvatarEvent.AvatarLoaded -> {
                AvatarLoadState.AvatarLoadStateLoaded(event.avatar).noAction()
            }
            is AvatarEvent.AvatarLoadFailed -> {
                when (event.error) {
                    is HttpResponseException if errorExtractor.toTwirpError(event.error).code == "not_found" -> {
                        AvatarLoadState.AvatarLoadStateNeverSelected
                    }
                    else -> when (currentState) {
                        AvatarLoadState.AvatarLoadStateLoading,
                            -> {
                            AvatarLoadState.AvatarLoadStateAbsent
                        }
                        is AvatarLoadState.AvatarLoadStateRefreshing -> {
                            // A failed refresh keeps the previous avatar.
                            AvatarLoadState.AvatarLoadStateLoaded(currentState.avatar)
                        }
                        is AvatarLoadState.AvatarLoadStateLoaded,
                        AvatarLoadState.AvatarLoadStateNeverSelected,
                        AvatarLoadState.AvatarLoadStateAbsent,
                            -> currentState
                    }
                }.noAction()
            }
            AvatarEvent.Logout -> AvatarLoadState.AvatarLoadStateAbsent.noAction()
        }
}
