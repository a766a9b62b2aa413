/*
 * Turns each SelectPasswordViewModel event into the next screen state and, where needed, an effect
 * for the caller to carry out; the reducer itself has no side effects. An
 * OnboardingStateReceivedEvent moves the screen from InitialState to ValidatingState, which holds
 * the onboarding data and the current password with its validation result. Password input and Next
 * clicks are ignored until that move has happened. Validation runs through the injected
 * PasswordValidator, which is given both the password and the selected username.
 */
package com.cydario.onboarding.presentation.signup.password

import com.cydario.analytics.event.onboarding.SignupPasswordSelectedEvent
import com.cydario.onboarding.model.PasswordValidationResult
import com.cydario.onboarding.model.PasswordValidator
import com.cydario.onboarding.model.toAmplitudeData
import com.cydario.utils.noAction

internal class PasswordReducer(
    private val passwordValidator: PasswordValidator,
) {

    /**
     * with(passwordValidator) brings validate into scope for every branch; each branch returns the
     * state paired with an effect, and noAction() builds that pair when nothing is to be emitted.
     */
    fun reduce(
        currentState: SelectPasswordViewModel.State,
        event: SelectPasswordViewModel.Event,
    ): Pair<SelectPasswordViewModel.State, SelectPasswordViewModel.Effect?> =
        with(passwordValidator) {
            when (event) {
                is SelectPasswordViewModel.Event.OnboardingStateReceivedEvent -> {
                    when (currentState) {
                        is SelectPasswordViewModel.State.InitialState -> {
                            // A password already stored in the onboarding state is shown again and
                            // validated at once; if none is stored, the empty string is validated
                            // instead.
                            val password = event.onboardingState.password ?: ""
                            // selectedUsername must be set before this screen receives its first
                            // onboarding state, or the !! throws.
                            SelectPasswordViewModel.State.ValidatingState(
                                signingUp = event.onboardingState,
                                metadata =
                                    SelectPasswordViewModel.ScreenMetadata(
                                        password = password,
                                        passwordValidation =
                                            validate(
                                                input = password,
                                                username = event.onboardingState.selectedUsername!!,
                                            ),
                                    ),
                            ).noAction()
                        }
                        is SelectPasswordViewModel.State.ValidatingState -> {
                            // Later onboarding updates replace only signingUp, so the typed
                            // password and its validation result stay as they were and are not
                            // checked again against a changed username.
                            currentState.copy(
                                signingUp = event.onboardingState,
                            ).noAction()
                        }
                    }
                }
                is SelectPasswordViewModel.Event.OnPasswordInputEvent -> {
                    when (currentState) {
                        is SelectPasswordViewModel.State.InitialState -> currentState.noAction()
                        is SelectPasswordViewModel.State.ValidatingState -> {
                            // Trimming means an input of "  abc " is validated, stored and shown
                            // as "abc", so leading and trailing spaces vanish from the field on
                            // the next recomposition.
                            val password = event.password.trim()
                            val validationResult =
                                validate(
                                    input = password,
                                    username = currentState.signingUp.selectedUsername!!,
                                )

                            // The metadata trims event.password a second time, giving the same
                            // string as password; every keystroke also emits StorePasswordEffect
                            // with that trimmed value.
                            currentState.copy(
                                metadata =
                                    SelectPasswordViewModel.ScreenMetadata(
                                        password = event.password.trim(),
                                        passwordValidation = validationResult,
                                    ),
                            ) to SelectPasswordViewModel.Effect.StorePasswordEffect(password)
                        }
                    }
                }
                SelectPasswordViewModel.Event.OnNextClickedEvent -> {
                    when (currentState) {
                        is SelectPasswordViewModel.State.InitialState -> currentState.noAction()
                        is SelectPasswordViewModel.State.ValidatingState -> {
                            // Next only proceeds when the stored result is Valid. Empty and
                            // Invalid keep the state and emit nothing, and this also guards the
                            // keyboard Next action, which does not pass through the disabled
                            // button.
                            when (currentState.metadata.passwordValidation) {
                                PasswordValidationResult.Empty -> currentState.noAction()
                                is PasswordValidationResult.Invalid -> currentState.noAction()
                                is PasswordValidationResult.Valid -> {
                                    // The state is kept as it is; the effect carries an analytics
                                    // event built from the onboarding data.
                                    currentState to
                                        SelectPasswordViewModel.Effect.NextStepEffect(
                                            analyticsEvent =
                                                SignupPasswordSelectedEvent(
                                                    data = currentState.signingUp.toAmplitudeData(),
                                                ),
                                        )
                                }
                            }
                        }
                    }
                }
            }
        }
}
