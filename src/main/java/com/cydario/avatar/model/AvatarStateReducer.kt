package com.cydario.avatar.model

import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.utils.noAction
import retrofit2.HttpException

/**
 * The reducer maps the current state and an event to the next state, plus at most one effect for
 * the caller to run. Null means no effect.
 */
class AvatarStateReducer(private val errorExtractor: ServerErrorExtractor) {

    fun reduce(
        currentState: AvatarLoadState2,
        event: AvatarEvent,
    ): Pair<AvatarLoadState2, AvatarLoadStateEffect?> =
        when (event) {
            is AvatarEvent.AppStartup -> {
                // A logged-out startup keeps the current state and starts no load.
                if (event.loggedIn) {
                    AvatarLoadState2.Loading to AvatarLoadStateEffect.LoadCacheAndRefresh.INSTANCE
                } else {
                    currentState.noAction()
                }
            }
            AvatarEvent.Login -> {
                AvatarLoadState2.Loading to AvatarLoadStateEffect.LoadCacheAndRefresh.INSTANCE
            }
            AvatarEvent.AvatarLoadRequested -> {
                // The request is ignored while a load is already in flight, and after the server
                // has reported that no avatar exists, so repeated requests do not stack loads.
                when (currentState) {
                    AvatarLoadState2.Loading,
                    is AvatarLoadState2.Refreshing,
                    AvatarLoadState2.NeverSelected,
                        -> {
                        currentState.noAction()
                    }
                    AvatarLoadState2.Absent -> {
                        AvatarLoadState2.Loading to AvatarLoadStateEffect.LoadAvatar.INSTANCE
                    }
                    is AvatarLoadState2.Loaded -> {
                        // The known avatar stays visible while the new one loads.
                        AvatarLoadState2.Refreshing(currentState.avatar) to
                            AvatarLoadStateEffect.LoadAvatar.INSTANCE
                    }
                }
            }
            is AvatarEvent.StoredAvatarLoaded -> {
                // A stored avatar is held as Refreshing. If a later load fails, the state falls
                // back to Loaded with this avatar rather than Absent.
                AvatarLoadState2.Refreshing(event.avatar).noAction()
            }
            is AvatarEvent.AvatarLoaded -> {
                AvatarLoadState2.Loaded(event.avatar).noAction()
            }
            is AvatarEvent.AvatarLoadFailed -> {
                when (event.error) {
                    is HttpException if errorExtractor.toTwirpError(event.error).code == "not_found" -> {
                        AvatarLoadState2.NeverSelected
                    }
                    else -> when (currentState) {
                        AvatarLoadState2.Loading,
                            -> {
                            AvatarLoadState2.Absent
                        }
                        is AvatarLoadState2.Refreshing -> {
                            // A failed refresh keeps the previous avatar.
                            AvatarLoadState2.Loaded(currentState.avatar)
                        }
                        is AvatarLoadState2.Loaded,
                        AvatarLoadState2.NeverSelected,
                        AvatarLoadState2.Absent,
                            -> currentState
                    }
                }.noAction()
            }
            AvatarEvent.Logout -> AvatarLoadState2.Absent.noAction()
        }
}
