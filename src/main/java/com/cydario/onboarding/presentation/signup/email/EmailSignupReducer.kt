/*
 * Drives the email step of signup as a pure state machine. reduce takes the current screen state
 * and an event, and returns the next state together with at most one effect for the caller to run.
 * The usual path starts in Initial, which is filled from the onboarding state. It moves to
 * Validating while the user types and remote email checks come back, then to Loading once Done
 * issues the signup effect. From there it ends in SaveCredentialsPopup or a NextStep effect on
 * success, or ErrorPopup on failure. Each handler acts only in the states it expects and otherwise
 * leaves the state as is through noAction, and server and network failures are turned into a
 * message plus analytics fields by one shared mapper.
 */
package com.cydario.onboarding.presentation.signup.email

import com.cydario.R
import com.cydario.analytics.event.onboarding.SignupFailedEvent as CompleteRegFailedEvent
import com.cydario.analytics.event.onboarding.EmailValidationFailedEvent
import com.cydario.analytics.event.onboarding.SignupCompleteEvent
import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.api.model.OptInStatus
import com.cydario.api.model.SignUpParameters
import com.cydario.avatar.model.Avatar
import com.cydario.onboarding.model.EmailValidationState
import com.cydario.onboarding.model.EmailValidator
import com.cydario.onboarding.model.OnboardingState
import com.cydario.onboarding.model.toAmplitudeData
import com.cydario.onboarding.model.SignupMethod
import com.cydario.utils.noAction
import com.cydario.utils.upgrade.UpgradeEventData
import com.cydario.utils.user.BasicAvatar
import com.cydario.utils.user.UserType
import com.cydario.utils_ui.StringResource
import retrofit2.HttpException
import java.io.IOException

/**
 * Keeps no mutable state of its own; the two dependencies are used only to validate typed email
 * locally and to parse error bodies from HTTP failures.
 */
internal class EmailSignupReducer(
    private val errorExtractor: ServerErrorExtractor,
    private val inputValidator: EmailValidator,
) {

    /**
     * Routes each event to one handler; the when is exhaustive over the event type, so a new event
     * needs a branch here. An event that arrives in a state its handler does not expect is dropped
     * rather than rejected.
     */
    fun reduce(
        currentState: SelectEmailViewModel.State,
        event: SelectEmailViewModel.Event,
    ): Pair<SelectEmailViewModel.State, SelectEmailViewModel.Effect?> =
        when (event) {
            is SelectEmailViewModel.Event.OnboardingStateReceived -> onOnboardingStateReceived(
                currentState,
                event.state,
            )

            is SelectEmailViewModel.Event.OnEmailInput -> onEmailInput(currentState, event.email)

            is SelectEmailViewModel.Event.OnDoneClicked -> onDoneClicked(currentState, event.locale)

            SelectEmailViewModel.Event.OnSignedUp -> onSignedUp(currentState)

            SelectEmailViewModel.Event.OnCreateCredentialFinished -> onCreateCredentialFinished(currentState)

            is SelectEmailViewModel.Event.OnError -> onError(currentState, event.error)

            SelectEmailViewModel.Event.OnErrorDialogClosed -> onErrorDialogClosed(currentState)

            // Opening the terms page is allowed from any state and never changes it.
            SelectEmailViewModel.Event.OnTermsAndConditionsClicked ->
                currentState to SelectEmailViewModel.Effect.NavigateToTermsAndConditions

            is SelectEmailViewModel.Event.OnMarketingOptInChanged -> onMarketingOptInChanged(currentState, event.isOptedIn)

            SelectEmailViewModel.Event.OnBackPressed -> onBackPressed(currentState)

            is SelectEmailViewModel.Event.OnRemoteEmailValidationSuccess -> onEmailValidationSuccess(
                currentState,
                event.emailValidation,
            )

            is SelectEmailViewModel.Event.OnRemoteEmailValidationError -> onEmailValidationError(
                currentState,
                event.emailValidation,
                event.error,
            )
        }

    /**
     * The screen is built only once, from Initial. Later onboarding updates while Validating just
     * replace the signing-up data, so the typed email and checkbox are kept, and all other states
     * ignore the update.
     */
    private fun onOnboardingStateReceived(
        currentState: SelectEmailViewModel.State,
        newOnboardingState: OnboardingState.SigningUp,
    ) = when (currentState) {
        SelectEmailViewModel.State.Initial -> {
            // userType and legalConditions are required at this point; a null in either throws
            // instead of producing a screen.
            val userType = newOnboardingState.userType!!
            // Prefills the email. A non-empty email already in the onboarding state wins;
            // otherwise a parent signing up with a token gets the token's email, and everyone else
            // starts blank. For example, a PARENT using Token with a null stored email is shown
            // the token email.
            val defaultEmail = newOnboardingState.email.takeIf { it.isNullOrEmpty().not() }
                ?: if (userType == UserType.PARENT && newOnboardingState.signupMethod is SignupMethod.Token) {
                    (newOnboardingState.signupMethod as SignupMethod.Token).email
                } else {
                    ""
                }
            val legalConditions = newOnboardingState.legalConditions!!
            // True only for a kid under US rules; this makes the email optional and is stored as
            // isUsKid so that onEmailInput applies the same rule later.
            val isKid = userType == UserType.KID && legalConditions.isUsDisclaimer
            // A US kid sees the optional label, other kids are asked for a parent's email, and
            // every other user type sees the plain email label.
            val emailLabel = when (userType) {
                UserType.KID -> if (legalConditions.isUsDisclaimer) {
                    R.string.email_address_optional
                } else {
                    R.string.your_parents_email_address
                }

                else -> R.string.email_address
            }
            // A locally valid, non-empty prefill is not accepted yet: it becomes Validating for
            // that email and user type, so Done does nothing until a matching remote result
            // arrives. Blank or locally failing input keeps the validator's own result.
            val validation = inputValidator.validate(defaultEmail, isRequired = !isKid).let {
                if (it == EmailValidationState.Valid && defaultEmail.isNotEmpty()) {
                    EmailValidationState.Validating(
                        email = defaultEmail,
                        userType = userType,
                    )
                } else {
                    it
                }
            }
            // The disclaimer follows the same split as the label: US kid, non-US kid, everyone
            // else.
            val disclaimer = when (userType) {
                UserType.KID -> if (legalConditions.isUsDisclaimer) {
                    R.string.kid_us_signup_disclaimer
                } else {
                    R.string.kid_eu_signup_disclaimer
                }

                else -> R.string.adult_signup_disclaimer
            }
            // An opt-in choice already stored in the onboarding state is restored first. Otherwise
            // kids, and legal conditions marked OPT_OUT, get no choice (OptOut), and everyone else
            // starts unchecked. For example, an adult with no stored choice and non-OPT_OUT
            // conditions gets OptIn(false).
            val optInCheckbox = when {
                newOnboardingState.optInStatus != null -> SelectEmailViewModel.OptInCheckbox.OptIn(
                    isOptedIn = newOnboardingState.optInStatus!!,
                )

                userType == UserType.KID || legalConditions.optInStatus == OptInStatus.OPT_OUT -> {
                    SelectEmailViewModel.OptInCheckbox.OptOut
                }

                else -> SelectEmailViewModel.OptInCheckbox.OptIn(isOptedIn = false)
            }
            // isReady is set true here so that back navigation works; onSignedUp clears it.
            val screenMetadata = SelectEmailViewModel.ScreenMetadata(
                email = defaultEmail,
                emailLabel = emailLabel,
                isUsKid = isKid,
                emailValidation = validation,
                disclaimer = disclaimer,
                optInCheckbox = optInCheckbox,
                isReady = true,
            )
            SelectEmailViewModel.State.Validating(
                screenMetadata = screenMetadata,
                signingUp = newOnboardingState,
            )
        }

        is SelectEmailViewModel.State.Validating -> currentState.copy(signingUp = newOnboardingState)
        else -> currentState
    }.noAction()

    /**
     * Only Validating accepts typing; in Loading or either popup state the input is dropped.
     */
    private fun onEmailInput(
        currentState: SelectEmailViewModel.State,
        emailInput: String,
    ) = when (currentState) {
        is SelectEmailViewModel.State.Validating -> {
            // The input is trimmed before it is compared, so spaces added around an unchanged
            // email count as no change.
            val email = emailInput.trim()
            if (email != currentState.screenMetadata.email) {
                // The email is required unless this is a US kid, which matches the rule used when
                // the screen was built.
                val validation = inputValidator.validate(email, isRequired = !currentState.screenMetadata.isUsKid)
                val userType = currentState.signingUp.userType!!
                // As with the prefill, a locally valid non-empty email becomes Validating for that
                // exact email, and that value is what later remote results are matched against.
                // The new email is also handed out through StoreEmail.
                val updatedValidation =
                    if (validation == EmailValidationState.Valid && email.isNotEmpty()) {
                        EmailValidationState.Validating(
                            email = email,
                            userType = userType,
                        )
                    } else {
                        validation
                    }
                currentState.copy(
                    screenMetadata = currentState.screenMetadata.copy(
                        email = email,
                        emailValidation = updatedValidation,
                    ),
                ) to SelectEmailViewModel.Effect.StoreEmail(email)
            } else {
                // If the email is the same after trimming, nothing is revalidated and no store
                // effect is emitted.
                currentState.noAction()
            }
        }

        else -> currentState.noAction()
    }

    /**
     * Done starts signup only from Validating, and only when the email state is Valid. While a
     * remote check is pending or the email is Invalid, the click does nothing.
     */
    private fun onDoneClicked(
        currentState: SelectEmailViewModel.State,
        locale: String,
    ) = when (currentState) {
        is SelectEmailViewModel.State.Validating -> {
            when (currentState.screenMetadata.emailValidation) {
                is EmailValidationState.Valid -> {
                    // OptOut maps to null, so no opt-in answer is sent; OptIn sends the checkbox
                    // value.
                    val isOptedIn = when (currentState.screenMetadata.optInCheckbox) {
                        SelectEmailViewModel.OptInCheckbox.OptOut -> null
                        is SelectEmailViewModel.OptInCheckbox.OptIn -> {
                            (currentState.screenMetadata.optInCheckbox as SelectEmailViewModel.OptInCheckbox.OptIn).isOptedIn
                        }
                    }
                    // Moving to Loading means typing, Done and opt-in changes are ignored until a
                    // result event arrives. The parameter type follows the signup method.
                    // Username, user type, avatar and, for credentials, the password must have
                    // been set by earlier steps, or the !! throws.
                    SelectEmailViewModel.State.Loading(
                        screenMetadata = currentState.screenMetadata,
                        signingUp = currentState.signingUp,
                    ) to SelectEmailViewModel.Effect.Signup(
                        parameters = when (val signupMethod = currentState.signingUp.signupMethod) {
                            is SignupMethod.Credentials -> SignUpParameters.CredentialsSignUpParameters(
                                email = currentState.screenMetadata.email,
                                username = currentState.signingUp.selectedUsername!!,
                                userType = currentState.signingUp.userType!!.type,
                                locale = locale,
                                avatar = currentState.signingUp.avatar!!.toBasicAvatar(),
                                optInAccepted = isOptedIn,
                                password = currentState.signingUp.password!!,
                            )

                            is SignupMethod.Token -> SignUpParameters.TokenSignUpParameters(
                                email = currentState.screenMetadata.email,
                                username = currentState.signingUp.selectedUsername!!,
                                userType = currentState.signingUp.userType!!.type,
                                locale = locale,
                                avatar = currentState.signingUp.avatar!!.toBasicAvatar(),
                                optInAccepted = isOptedIn,
                                googleIdToken = signupMethod.token,
                            )
                        },
                    )
                }

                else -> currentState.noAction()
            }
        }

        else -> currentState.noAction()
    }

    /**
     * Acts only in Loading. The ready flag is cleared first so that onBackPressed no longer
     * navigates away once the account exists.
     */
    private fun onSignedUp(currentState: SelectEmailViewModel.State): Pair<SelectEmailViewModel.State, SelectEmailViewModel.Effect?> {
        val screenMetadata = currentState.screenMetadata.copy(isReady = false)
        return when (currentState) {
            is SelectEmailViewModel.State.Loading -> {
                // Credentials signup stops at a popup offering to save the username and password,
                // and the next step waits for onCreateCredentialFinished. Token signup has no
                // password to save, so it returns to Validating and emits NextStep at once.
                when (val signupMethod = currentState.signingUp.signupMethod) {
                    is SignupMethod.Credentials -> SelectEmailViewModel.State.SaveCredentialsPopup(
                        screenMetadata = screenMetadata,
                        signingUp = currentState.signingUp,
                        username = currentState.signingUp.selectedUsername!!,
                        password = currentState.signingUp.password!!,
                    ).noAction()

                    is SignupMethod.Token -> {
                        SelectEmailViewModel.State.Validating(
                            screenMetadata = screenMetadata,
                            signingUp = currentState.signingUp,
                        ) to SelectEmailViewModel.Effect.NextStep(
                            eventData = currentState.signingUp.toAmplitudeData().let {
                                SignupCompleteEvent(it)
                            },
                            upgradeEventData = currentState.signingUp.userType!!.let {
                                UpgradeEventData.Onboarding(it)
                            },
                        )
                    }
                }
            }

            else -> currentState.noAction()
        }
    }

    /**
     * Completes the credentials path. From the save-credentials popup it emits the same NextStep
     * as token signup, carrying the completion analytics event and the upgrade data for the user
     * type; the metadata still has isReady false.
     */
    private fun onCreateCredentialFinished(currentState: SelectEmailViewModel.State) = when (currentState) {
        is SelectEmailViewModel.State.SaveCredentialsPopup -> {
            SelectEmailViewModel.State.Validating(
                screenMetadata = currentState.screenMetadata,
                signingUp = currentState.signingUp,
            ) to SelectEmailViewModel.Effect.NextStep(
                eventData = currentState.signingUp.toAmplitudeData().let {
                    SignupCompleteEvent(it)
                },
                upgradeEventData = currentState.signingUp.userType!!.let {
                    UpgradeEventData.Onboarding(it)
                },
            )
        }

        else -> currentState.noAction()
    }

    /**
     * Only a failure during Loading, meaning the signup call, is shown; failures in other states
     * are dropped. The mapped message drives the popup, and the extracted fields go into the
     * failure analytics event.
     */
    private fun onError(
        currentState: SelectEmailViewModel.State,
        error: Throwable,
    ): Pair<SelectEmailViewModel.State, SelectEmailViewModel.Effect?> {
        val errorData = error.getErrorData(errorExtractor)
        return when (currentState) {
            is SelectEmailViewModel.State.Loading -> {
                SelectEmailViewModel.State.ErrorPopup(
                    screenMetadata = currentState.screenMetadata,
                    signingUp = currentState.signingUp,
                    message = errorData.message,
                ) to SelectEmailViewModel.Effect.TrackError(
                    analyticsEvent = currentState.signingUp.toAmplitudeData().let {
                        CompleteRegFailedEvent(
                            data = it,
                            statusCode = errorData.statusCode,
                            code = errorData.code,
                            parameter = errorData.parameter,
                            reason = errorData.reason,
                            description = errorData.description,
                        )
                    },
                )
            }

            else -> currentState.noAction()
        }
    }

    /**
     * Closing the error popup returns to Validating with the same metadata, so the email and
     * checkbox stay as entered and Done can be pressed again.
     */
    private fun onErrorDialogClosed(currentState: SelectEmailViewModel.State) = when (currentState) {
        is SelectEmailViewModel.State.ErrorPopup -> {
            SelectEmailViewModel.State.Validating(
                screenMetadata = currentState.screenMetadata,
                signingUp = currentState.signingUp,
            )
        }

        else -> currentState
    }.noAction()

    /**
     * A toggle is honoured only while Validating, and only when an OptIn checkbox is shown. The
     * new value is kept on screen and handed out through StoreOptInStatus.
     */
    private fun onMarketingOptInChanged(
        currentState: SelectEmailViewModel.State,
        isOptedIn: Boolean,
    ) = when (currentState) {
        is SelectEmailViewModel.State.Validating -> {
            when (currentState.screenMetadata.optInCheckbox) {
                is SelectEmailViewModel.OptInCheckbox.OptIn -> currentState.copy(
                    screenMetadata = currentState.screenMetadata.copy(
                        optInCheckbox = SelectEmailViewModel.OptInCheckbox.OptIn(isOptedIn = isOptedIn),
                    ),
                ) to SelectEmailViewModel.Effect.StoreOptInStatus(
                    isOptedIn = isOptedIn,
                )

                SelectEmailViewModel.OptInCheckbox.OptOut -> currentState.noAction()
            }
        }

        else -> currentState.noAction()
    }

    /**
     * Back navigates only while the metadata is ready. The flag is set when the screen is built
     * and cleared once signup succeeds.
     */
    private fun onBackPressed(currentState: SelectEmailViewModel.State) = when {
        currentState.screenMetadata.isReady -> currentState to SelectEmailViewModel.Effect.NavigateBack
        else -> currentState.noAction()
    }

    /**
     * Remote results are matched to the pending state by equality, so a result for an email the
     * user has since changed is ignored as stale. For example, typing x and then y leaves
     * Validating(y); a late success carrying Validating(x) changes nothing.
     */
    private fun onEmailValidationSuccess(
        currentState: SelectEmailViewModel.State,
        emailValidationState: EmailValidationState,
    ) = when (currentState) {
        is SelectEmailViewModel.State.Validating -> {
            when {
                currentState.screenMetadata.emailValidation == emailValidationState -> {
                    currentState.copy(
                        screenMetadata = currentState.screenMetadata.copy(
                            emailValidation = EmailValidationState.Valid,
                        ),
                    ).noAction()
                }

                else -> currentState.noAction()
            }
        }

        else -> currentState.noAction()
    }

    /**
     * Uses the same staleness check as the success case. A matching failure marks the email
     * Invalid with the mapped server message and emits an analytics event with the extracted
     * fields.
     */
    private fun onEmailValidationError(
        currentState: SelectEmailViewModel.State,
        emailValidationState: EmailValidationState,
        error: Throwable,
    ) = when (currentState) {
        is SelectEmailViewModel.State.Validating -> {
            when {
                currentState.screenMetadata.emailValidation == emailValidationState -> {
                    val errorData = error.getErrorData(errorExtractor)
                    val message = errorData.message
                    currentState.copy(
                        screenMetadata = currentState.screenMetadata.copy(
                            emailValidation = EmailValidationState.Invalid(
                                message = message,
                            ),
                        ),
                    ) to SelectEmailViewModel.Effect.TrackEmailValidationError(
                        analyticsEvent = currentState.signingUp.toAmplitudeData().let {
                            EmailValidationFailedEvent(
                                data = it,
                                statusCode = errorData.statusCode,
                                code = errorData.code,
                                parameter = errorData.parameter,
                                reason = errorData.reason,
                                description = errorData.description,
                            )
                        },
                    )
                }

                else -> currentState.noAction()
            }
        }

        else -> currentState.noAction()
    }

    // Maps a failure to a user-facing message plus the fields reported to analytics.
    private fun Throwable.getErrorData(errorExtractor: ServerErrorExtractor): ErrorData {
        // HttpException is matched first, so an instance takes that branch even if it also matches a later
        // type.
        return when (this) {
            is HttpException -> {
                val exception = this
                // The error body is parsed into a top-level code, parameter and reason, plus a
                // list of per-field errors.
                val errorResponse = errorExtractor.toErrorResponse(exception)
                val errors = errorResponse.errors
                val message = when {
                    // A reason of invalid-signature is checked before anything else and maps to
                    // the upgrade-app message, whatever the code.
                    errorResponse.reason == "invalid-signature" -> {
                        StringResource.ofId(R.string.upgrade_to_latest_app_version)
                    }

                    // For a list response, only the first error decides the message, by its code
                    // and parameter pair. Any unmatched pair, or an empty or null list, falls back
                    // to the contact-support text. For example, a first error of duplicate on
                    // email yields the already-registered message.
                    errorResponse.code == "list" && !errors.isNullOrEmpty() -> {
                        val first = errors.first()
                        when {
                            first.code == "insecure" && first.parameter == "password" -> {
                                StringResource.ofId(R.string.weak_password)
                            }

                            first.code == "invalid-format" && first.parameter == "password" -> {
                                StringResource.ofId(R.string.password_can_only_have)
                            }

                            first.code == "invalid-format" && first.parameter == "email" -> {
                                StringResource.ofIdWithArgs(
                                    R.string.please_ensure_email_is_in_correct_format_example,
                                    "example@email.com",
                                )
                            }

                            first.code == "not-allowed" && first.parameter == "email" -> {
                                StringResource.ofId(R.string.invalid_email)
                            }

                            first.code == "duplicate" && first.parameter == "email" -> {
                                StringResource.ofId(R.string.email_is_already_registered)
                            }

                            else -> StringResource.ofId(R.string.unknown_error_please_contact_support)
                        }
                    }

                    else -> StringResource.ofId(R.string.unknown_error_please_contact_support)
                }
                // Analytics gets the first list error's code and parameter when one exists, and
                // the top-level ones otherwise. A list response whose first error is duplicate on
                // email therefore reports code duplicate and parameter email.
                val (code, parameter) = when {
                    errorResponse.code == "list" && !errors.isNullOrEmpty() -> {
                        errors.first().let {
                            it.code to it.parameter
                        }
                    }

                    else -> errorResponse.code to errorResponse.parameter
                }
                // statusCode is the HTTP status taken from the exception, and description is the
                // exception's own message rather than the parsed body.
                ErrorData(
                    message = message,
                    statusCode = exception.code(),
                    code = code,
                    parameter = parameter,
                    description = this.message,
                    reason = errorResponse.reason,
                )
            }

            is IOException -> {
                // Network failures have no status, reason or parameter. code is an empty string
                // because that field is non-null.
                ErrorData(
                    message = StringResource.ofId(R.string.network_error_check_connection),
                    statusCode = null,
                    code = "",
                    parameter = null,
                    description = this.message,
                    reason = null,
                )
            }

            else -> {
                // Any other throwable gets the generic support message with the same empty
                // analytics fields.
                ErrorData(
                    message = StringResource.ofId(R.string.unknown_error_please_contact_support),
                    statusCode = null,
                    code = "",
                    parameter = null,
                    description = this.message,
                    reason = null,
                )
            }
        }
    }

    /**
     * Carries the on-screen message plus the values copied into both failure analytics events;
     * code is always set, while the other server fields may be null.
     */
    private data class ErrorData(
        val message: StringResource,
        val statusCode: Int?,
        val code: String,
        val parameter: String?,
        val description: String?,
        val reason: String?,
    )

    /**
     * Converts the chosen avatar into the per-part codes that the signup parameters carry.
     */
    private fun Avatar.toBasicAvatar() = BasicAvatar(
        skin = skin.code,
        eyes = eyes.code,
        hair = hair.code,
        hat = hat.code,
        top = top.code,
        bottom = bottom.code,
        shoes = shoes.code,
        accessory = accessory.code,
    )
}
