/*
 * Computes the next avatar load state from the current AvatarLoadState and an incoming
 * AvatarEvent. It returns that state paired with an optional effect for the caller to run:
 * LoadCacheAndRefresh on login or on a logged-in startup, and LoadAvatar on an explicit request.
 * The results of those effects come back in as StoredAvatarLoaded, AvatarLoaded or
 * AvatarLoadFailed events. Cases that start no work go through noAction().
 */
package com.cydario.avatar.model

import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.utils.noAction
import retrofit2.HttpException

class AvatarStateReducer(private val errorExtractor: ServerErrorExtractor) {

    fun reduce(
        currentState: AvatarLoadState,
        event: AvatarEvent,
    ): Pair<AvatarLoadState, AvatarLoadStateEffect?> =
        when (event) {
            is AvatarEvent.AppStartup -> {
                // A logged-out startup leaves the state as it is and starts no load.
                if (event.loggedIn) {
                    AvatarLoadState.Loading to AvatarLoadStateEffect.LoadCacheAndRefresh.INSTANCE
                } else {
                    currentState.noAction()
                }
            }
            AvatarEvent.Login -> {
                AvatarLoadState.Loading to AvatarLoadStateEffect.LoadCacheAndRefresh.INSTANCE
            }
            AvatarEvent.AvatarLoadRequested -> {
                // Requests are ignored while a load is already in flight (Loading, Refreshing) or
                // after the server has said no avatar was ever chosen (NeverSelected).
                when (currentState) {
                    AvatarLoadState.Loading,
                    is AvatarLoadState.Refreshing,
                    AvatarLoadState.NeverSelected,
                        -> {
                        currentState.noAction()
                    }
                    AvatarLoadState.Absent -> {
                        AvatarLoadState.Loading to AvatarLoadStateEffect.LoadAvatar.INSTANCE
                    }
                    is AvatarLoadState.Loaded -> {
                        // The known avatar stays visible during the reload, because Refreshing
                        // carries it.
                        AvatarLoadState.Refreshing(currentState.avatar) to
                            AvatarLoadStateEffect.LoadAvatar.INSTANCE
                    }
                }
            }
            is AvatarEvent.StoredAvatarLoaded -> {
                // A cached avatar is shown but the state stays Refreshing, since the server
                // refresh started by LoadCacheAndRefresh is still pending.
                AvatarLoadState.Refreshing(event.avatar).noAction()
            }
            is AvatarEvent.AvatarLoaded -> {
                AvatarLoadState.Loaded(event.avatar).noAction()
            }
            is AvatarEvent.AvatarLoadFailed -> {
                // A Twirp "not_found" code on an HttpException means the user never chose an
                // avatar, whatever the current state. Other failures fall back: Loading becomes
                // Absent, Refreshing(a) becomes Loaded(a), and the remaining states are unchanged.
                when (event.error) {
                    is HttpException if errorExtractor.toTwirpError(event.error).code == "not_found" -> {
                        AvatarLoadState.NeverSelected
                    }
                    else -> when (currentState) {
                        AvatarLoadState.Loading,
                            -> {
                            AvatarLoadState.Absent
                        }
                        is AvatarLoadState.Refreshing -> {
                            AvatarLoadState.Loaded(currentState.avatar)
                        }
                        is AvatarLoadState.Loaded,
                        AvatarLoadState.NeverSelected,
                        AvatarLoadState.Absent,
                            -> currentState
                    }
                }.noAction()
            }
            // Logout drops any avatar, whatever the current state.
            AvatarEvent.Logout -> AvatarLoadState.Absent.noAction()
        }
}
