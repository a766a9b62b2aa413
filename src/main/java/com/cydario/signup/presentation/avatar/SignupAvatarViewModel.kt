/*
 * Runs the avatar-picking step of signup. UI events go through send into a StateStore, whose
 * reducer (SignupAvatarReducer) computes the next SignupAvatarState and may emit side effects. The
 * init block consumes those effects. LoadData triggers a fetch whose outcome comes back into the
 * store as OnDataLoaded or OnError. NextStep records an analytics event and then navigates. The UI
 * observes state through the state property.
 */
package com.cydario.signup.presentation.avatar

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.analytics.event.AmplitudeEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.api.v1.UserService
import com.cydario.logging.Logger
import com.cydario.signup.SignupRouter
import com.cydario.signup.UserAvatarSelected
import com.cydario.signup.UsernameSelected
import com.cydario.utils.StateStore
import com.cydario.utils.user.AvatarItem
import com.cydario.utils.user.UserType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize

class SignupAvatarViewModel(
    stateReducer: SignupAvatarReducer,
    private val userService: UserService,

    private val signupRouter: SignupRouter,
    private val amplitudeTracker: AmplitudeTracker,
) : ViewModel() {

    /**
     * The store lives in viewModelScope, so its processing ends when the ViewModel is cleared.
     */
    private val store = StateStore(
        tag = "SignupAvatarViewModel",
        scope = viewModelScope,
        initialState = SignupAvatarState(),
        reducerAdapter = stateReducer::reduce
    )

    init {
        // Each effect is handled inside onEach. Because loadAvatars suspends, the next effect is
        // not taken until the current fetch finishes.
        store.sideEffects().onEach { sideEffect ->
            when (sideEffect) {
                is SideEffect.LoadData -> {
                    loadAvatars(sideEffect.type)
                }

                is SideEffect.NextStep -> {
                    // Tracking runs before navigation, so the event is recorded even if navigating
                    // leaves the screen.
                    amplitudeTracker.track(sideEffect.amplitudeEvent)
                    signupRouter.navigate(sideEffect.nextStep)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Parcelable, which lets a whole state be passed back in through OnCreate's nullable
     * previousState.
     */
    @Parcelize
    data class SignupAvatarState(
        val loading: Boolean = false,
        val loadingMore: Boolean = false,
        val error: Boolean = false,
        val data: List<AvatarItem> = emptyList(),
        val previousStep: UsernameSelected? = null,
        val userType: UserType = UserType.KID,
    ) : Parcelable

    /**
     * A getter, so each read calls store.states() again instead of caching the result.
     */
    val state get() = store.states()

    sealed class SignupAvatarEvent {
        data class OnCreate(
            val previousState: SignupAvatarState?,
            val previousStep: UsernameSelected,
        ) : SignupAvatarEvent()

        data object OnLoadMore : SignupAvatarEvent()

        data object OnRefresh : SignupAvatarEvent()
        data class OnDataLoaded(val data: List<AvatarItem>) : SignupAvatarEvent()
        data class OnError(val throwable: Throwable) : SignupAvatarEvent()

        data class OnItemClicked(val item: AvatarItem) : SignupAvatarEvent()
    }

    sealed class SideEffect {
        data class LoadData(val type: String) : SideEffect()
        data class NextStep(
            val amplitudeEvent: AmplitudeEvent,
            val nextStep: UserAvatarSelected,
        ) : SideEffect()
    }

    fun send(event: SignupAvatarEvent) {
        store.dispatch(event)
    }

    /**
     * runCatching covers both the fetch and the dispatch of OnDataLoaded. A throw from either is
     * logged and reported as OnError.
     */
    private suspend fun loadAvatars(type: String) {
        runCatching {
            val avatars = userService.getAvatars(userType = type)
            send(SignupAvatarEvent.OnDataLoaded(data = avatars))
        }.onFailure { error ->
            Logger.error(tag = "SignupAvatarViewModel", throwable = error, message = "Error on loading avatars")
            send(SignupAvatarEvent.OnError(error))
        }
    }
}
