/*
 * A pure reducer for the username step of signup that maps the current state and an incoming event
 * to a new state plus a list of effects. From InitialState the screen either reuses usernames
 * already held in the onboarding state or enters LoadingState with a LoadDataEffect. The data and
 * error events resolve LoadingState into LoadedState or ErrorState, and retry goes from ErrorState
 * back through initialUpdate. Show more, item selection and next only act on LoadedState. An event
 * that does not fit the current state returns that same state through noActionsOf.
 */
package com.cydario.onboarding.presentation.signup.username

import com.cydario.analytics.event.onboarding.SignupUsernameSelectedEvent
import com.cydario.avatar.model.Avatar
import com.cydario.onboarding.model.OnboardingState
import com.cydario.onboarding.model.SignupMethod
import com.cydario.onboarding.model.toAmplitudeData
import com.cydario.utils.noActions
import com.cydario.utils.user.UserType
import com.cydario.utils.withActionsVararg

internal fun reduce(
    currentState: SelectUsernameViewModel.State,
    event: SelectUsernameViewModel.Event,
): Pair<SelectUsernameViewModel.State, List<SelectUsernameViewModel.Effect>> {
    return when (event) {
        is SelectUsernameViewModel.Event.OnOnboardingStateReceived ->
            if (currentState == SelectUsernameViewModel.State.InitialState) {
                // Usernames loaded earlier in the flow are reused instead of being fetched again
                if (event.onboardingState.usernames.isNotEmpty() && event.onboardingState.legalConditions != null) {
                    val state = SelectUsernameViewModel.State.LoadedState(
                        onboardingState = event.onboardingState,
                        usernames = event.onboardingState.usernames,
                        displayShowMore = false,
                        selectedAvatar = event.onboardingState.avatar!!,
                        loadedData = event.onboardingState.usernames.map {
                            SelectUsernameViewModel.Username.Loaded(it)
                        },
                        selectedUsername = event.onboardingState.selectedUsername ?: ""
                    )
                    // The reused list is shown in full with displayShowMore false, and no
                    // LoadDataEffect is emitted.
                    noActionsOf(state)
                } else {
                    initialUpdate(event.onboardingState)
                }
            } else if (currentState is SelectUsernameViewModel.State.LoadedState) {
                noActionsOf(currentState.copy(onboardingState = event.onboardingState))
            } else {
                noActionsOf(currentState)
            }
        is SelectUsernameViewModel.Event.OnDataLoaded -> if (currentState is SelectUsernameViewModel.State.LoadingState) {
            if (event.data.isNotEmpty()) {
                // The first suggestion is preselected. For example, data [a, b, c, d, e] gives
                // selectedUsername a, loadedData [a, b, c], usernames holding all five, and a
                // show-more option.
                val selectedUsername = event.data.first()
                val state = SelectUsernameViewModel.State.LoadedState(
                    onboardingState = currentState.onboardingState,
                    usernames = event.data,
                    displayShowMore = true,
                    selectedAvatar = currentState.selectedAvatar,
                    // Only the first three suggestions are shown until more are requested
                    loadedData = event.data.take(3).map { SelectUsernameViewModel.Username.Loaded(it) },
                    selectedUsername = selectedUsername
                )
                state.withActionsVararg(
                    SelectUsernameViewModel.Effect.StoreUsernamesEffect(event.data),
                    SelectUsernameViewModel.Effect.StoreLegalConditionsEffect(event.legalConditions),
                    SelectUsernameViewModel.Effect.StoreSelectedUsernameEffect(selectedUsername)
                )
            } else {
                // An empty suggestion list is handled like a failure, so the user can retry.
                noActionsOf(
                    SelectUsernameViewModel.State.ErrorState(
                        onboardingState = currentState.onboardingState,
                        selectedAvatar = currentState.selectedAvatar
                    )
                )
            }
        } else {
            noActionsOf(currentState)
        }
        is SelectUsernameViewModel.Event.OnItemClicked -> if (currentState is SelectUsernameViewModel.State.LoadedState) {
            // The clicked item is taken as is, without checking that it is one of the usernames.
            val state = currentState.copy(
                selectedUsername = event.item
            )
            state.withActionsVararg(
                SelectUsernameViewModel.Effect.StoreSelectedUsernameEffect(event.item)
            )
        } else {
            noActionsOf(currentState)
        }
        is SelectUsernameViewModel.Event.OnError -> {
            // Only a load in progress turns into ErrorState, and an error that arrives in any
            // other state changes nothing.
            noActionsOf(
                if (currentState is SelectUsernameViewModel.State.LoadingState) {
                    SelectUsernameViewModel.State.ErrorState(
                        onboardingState = currentState.onboardingState,
                        selectedAvatar = currentState.selectedAvatar
                    )
                } else {
                    currentState
                }
            )
        }
        SelectUsernameViewModel.Event.OnShowMoreClicked -> {
            // Expanding happens once. In the five-name example, loadedData grows from three
            // entries to five and displayShowMore becomes false, so a second click, or a click on
            // a list that was reused in full, is a no-op.
            val state = if (currentState is SelectUsernameViewModel.State.LoadedState && currentState.displayShowMore) {
                currentState.copy(
                    displayShowMore = false,
                    loadedData = currentState.usernames.map { SelectUsernameViewModel.Username.Loaded(it) }
                )
            } else {
                currentState
            }
            noActionsOf(state)
        }
        SelectUsernameViewModel.Event.OnRetryClicked -> {
            // Retry reruns the same setup as the first load with the stored onboarding state,
            // which emits a fresh LoadDataEffect.
            if (currentState is SelectUsernameViewModel.State.ErrorState) {
                initialUpdate(currentState.onboardingState)
            } else {
                noActionsOf(currentState)
            }
        }
        SelectUsernameViewModel.Event.OnNextClicked -> if (currentState is SelectUsernameViewModel.State.LoadedState) {
            // The state is returned unchanged, and moving on is requested only through the
            // NextStepEffect.
            if (currentState.selectedUsername.isNotEmpty()) {
                val analyticsEvent = SignupUsernameSelectedEvent(
                    currentState.onboardingState.toAmplitudeData()
                )
                currentState.withActionsVararg(
                    SelectUsernameViewModel.Effect.NextStepEffect(
                        event = analyticsEvent,
                        nextScreen = when (currentState.onboardingState.signupMethod) {
                            is SignupMethod.Credentials -> SelectUsernameViewModel.NextScreen.PasswordScreen
                            is SignupMethod.Token -> SelectUsernameViewModel.NextScreen.EmailScreen
                        }
                    )
                )
            } else {
                noActionsOf(currentState)
            }
        } else {
            noActionsOf(currentState)
        }
    }
}

/**
 * Enters LoadingState, falling back to the default avatar when none is set. The effect carries
 * "kid" for UserType.KID and "adult" for every other type, and onboardingState.userType must be
 * non-null at this point.
 */
private fun initialUpdate(
    onboardingState: OnboardingState.SigningUp,
): Pair<SelectUsernameViewModel.State, List<SelectUsernameViewModel.Effect>> {
    return SelectUsernameViewModel.State.LoadingState(
        onboardingState = onboardingState,
        selectedAvatar = onboardingState.avatar ?: Avatar.getDefault(),
    ).withActionsVararg(
        SelectUsernameViewModel.Effect.LoadDataEffect(
            when (onboardingState.userType!!) {
                UserType.KID -> "kid"
                else -> "adult"
            }
        )
    )
}

private fun noActionsOf(
    state: SelectUsernameViewModel.State,
): Pair<SelectUsernameViewModel.State, List<SelectUsernameViewModel.Effect>> = state.noActions()

/** The reducer that [SelectUsernameViewModel] is built with: it runs [reduce]. */
internal class SelectUsernameStateReducer {
    // The call is fully qualified because an unqualified reduce inside this class would resolve to
    // this member and call itself.
    fun reduce(
        currentState: SelectUsernameViewModel.State,
        event: SelectUsernameViewModel.Event,
    ) = com.cydario.onboarding.presentation.signup.username.reduce(currentState, event)
}
