/*
 * Drives the username step of signup: UI events go through onEvent into a StateStore, whose
 * reducer produces the state exposed as state, along with effects. Each effect is handled here.
 * NextStep tracks an analytics event and then navigates. LoadData fetches the legal conditions and
 * then the usernames, and feeds the result back into the store as OnDataLoaded, or as OnError if
 * the fetch fails.
 */
package com.cydario.signup.presentation.username

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.analytics.event.AmplitudeEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.api.model.LegalConditionsItem
import com.cydario.api.v1.UserService
import com.cydario.logging.Logger
import com.cydario.signup.SignupRouter
import com.cydario.signup.UserTypeSelected
import com.cydario.signup.UsernameSelected
import com.cydario.signup.presentation.username.SignupUsernameViewModel.Effect.LoadData
import com.cydario.signup.presentation.username.SignupUsernameViewModel.Effect.NextStep
import com.cydario.signup.presentation.username.SignupUsernameViewModel.SignupUsernameEvent.OnDataLoaded
import com.cydario.signup.presentation.username.SignupUsernameViewModel.SignupUsernameEvent.OnError
import com.cydario.utils.StateStore
import com.cydario.utils.user.UserType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize

internal class SignupUsernameViewModel(
    stateReducer: SignupUsernameReducer,
    private val userService: UserService,
    private val signupRouter: SignupRouter,
    private val amplitudeTracker: AmplitudeTracker,
) : ViewModel() {
    private val store = StateStore(
        name = TAG,
        scope = viewModelScope,
        initialState = SignupUsernameState(),
        reducer = stateReducer::reduce,
    ).apply {
        // Effects are collected in viewModelScope, so handling stops when the ViewModel is
        // cleared. onEach suspends on each effect, so while a LoadData fetch runs, any later
        // effect waits until it finishes.
        effects.onEach { effect ->
            when (effect) {
                is NextStep -> {
                    // Tracking comes before navigation, so the event is recorded even if the
                    // router leaves this screen right away.
                    amplitudeTracker.track(effect.amplitudeEvent)
                    signupRouter.navigateTo(effect.nextStep)
                }
                is LoadData -> loadLegalConditionsAndUsernames()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The two requests run one after the other. If either throws, OnDataLoaded is never sent, so
     * the reducer never sees partial data, only OnError.
     */
    private suspend fun loadLegalConditionsAndUsernames() {
        try {
            val legalConditions = userService.getLegalConditions()
            val data = userService.getUsernames()
            store.dispatch(OnDataLoaded(data = data, legalConditions = legalConditions))
        } catch (error: Throwable) {
            Logger.error(TAG, error, "Error on loading legal conditions and usernames")
            store.dispatch(OnError(error))
        }
    }

    /**
     * Every UI event goes straight to the reducer, and any side effect it causes comes back
     * through the effects flow above.
     */
    fun onEvent(event: SignupUsernameEvent) = store.dispatch(event)

    val state = store.state

    /**
     * Being Parcelable lets a saved state be handed back through OnCreate.previousState.
     */
    @Parcelize
    data class SignupUsernameState(
        val loading: Boolean = false,
        val loadingMore: Boolean = false,
        val error: Boolean = false,
        val data: List<String> = listOf(),
        val legalConditions: LegalConditionsItem? = null,
        val previousStep: UserTypeSelected? = null,
        val userType: UserType = UserType.KID,
    ) : Parcelable

    /**
     * Only OnDataLoaded and OnError are sent from this class. The other events come from callers
     * of onEvent.
     */
    sealed class SignupUsernameEvent {
        data class OnCreate(
            val previousState: SignupUsernameState?,
            val previousStep: UserTypeSelected,
        ) : SignupUsernameEvent()

        data class OnDataLoaded(val data: List<String>, val legalConditions: LegalConditionsItem) :
            SignupUsernameEvent()

        data object OnLoadMore : SignupUsernameEvent()
        data object OnRefresh : SignupUsernameEvent()
        data class OnItemClicked(val item: String) : SignupUsernameEvent()
        data class OnError(val throwable: Throwable) : SignupUsernameEvent()
    }

    sealed class Effect {
        data class NextStep(
            val amplitudeEvent: AmplitudeEvent,
            val nextStep: UsernameSelected,
        ) : Effect()

        data class LoadData(val type: String) : Effect()
    }

    private companion object {
        const val TAG = "SignupUsernameViewModel"
    }
}
