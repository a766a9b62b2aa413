package com.cydario.onboarding.model

import json.adapters.c_2
import android.content.Context
import android.content.SharedPreferences
import com.cydario.analytics.event.onboarding.SignupAmplitudeData
import com.cydario.api.model.LegalConditionsItem
import com.cydario.avatar.model.Avatar
import com.cydario.avatar.model.toBasicAvatar
import com.cydario.utils.analytics.AnalyticsScreen
import com.cydario.utils.user.UserType
import pi.c1_2
import pi.h_2
import pi.s1_2
import pi.t0_2
import pi.u1_2
import ri.d_2
import yg.f0_2
import zg.b_2

/**
 * Stores and manages Onboarding state.
 */
internal class OnboardingStorage(
    private val context: Context,
    moshi: f0_2,
    scope: d_2,
) {
    private val moshi = moshi.e()
        .apply {
            b(
                b_2.b(SignupMethod::class.java, "method")
                    .d(SignupMethod.Credentials::class.java, "credentials")
                    .d(SignupMethod.Token::class.java, "token")
                    .c(SignupMethod.Credentials("")),
            )
            b(
                b_2.b(OnboardingState::class.java, "state")
                    .d(OnboardingState.Empty::class.java, "empty")
                    .d(OnboardingState.SigningUp::class.java, "signingUp")
                    .d(OnboardingState.SignUpFinished::class.java, "signUpFinished")
                    .c(OnboardingState.Empty()),
            )
        }
        .c()

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)
    }

    /**
     * Must stay declared below moshi and preferences, because this initializer calls loadState,
     * which reads both during construction.
     */
    private val mutableState: c1_2<OnboardingState> = u1_2.a(loadState())
    val state: s1_2<OnboardingState> = h_2.b(mutableState)

    init {
        // Persist every emitted state that differs from the stored one.
        h_2.v(
            t0_2({ newState: OnboardingState ->
                if (newState != loadState()) {
                    persistState(newState)
                }
            }, state),
            scope,
        )
    }

    /**
     * A missing key or JSON that fails to decode both yield a fresh Empty instead of an exception.
     */
    private fun loadState(): OnboardingState =
        preferences.getString(KEY_STORED_STATE, null)
            ?.let {
                runCatching {
                    moshi.d<OnboardingState>(OnboardingState::class.java, c_2.a, null).a(it)
                }.getOrNull()
            }
            ?: OnboardingState.Empty()

    /**
     * apply writes to disk asynchronously; the in-memory state is already updated by then.
     */
    private fun persistState(newState: OnboardingState) {
        preferences.edit()
            .putString(KEY_STORED_STATE, moshi.d<OnboardingState>(OnboardingState::class.java, c_2.a, null).d(newState))
            .apply()
    }

    fun reset() {
        // Only memory changes here; storage follows through the collector in init.
        mutableState.value = OnboardingState.Empty()
    }

    fun startSignUp(authenticationSource: AnalyticsScreen, signupMethod: SignupMethod) {
        // Stores Empty directly, not through the collector, before the new SigningUp state is
        // published.
        persistState(OnboardingState.Empty())
        mutableState.value = OnboardingState.SigningUp(
            authenticationSource = authenticationSource,
            signupMethod = signupMethod,
        )
    }

    fun completeSignUp() {
        // Throws IllegalStateException unless signing up. The check runs once, and the cast inside
        // the loop assumes every retry still reads SigningUp.
        mutableState.requireSigningUp()
        // Each pass rebuilds from a fresh read and repeats while f rejects the replacement for
        // that value.
        do {
            val current = mutableState.value
            val signingUp = current as OnboardingState.SigningUp
            // userType and avatar must already be set, or this throws NullPointerException.
            val finished = OnboardingState.SignUpFinished(
                authenticationSource = signingUp.authenticationSource,
                authenticationMethod = signingUp.signupMethod.toAnalyticsEvent(),
                userType = signingUp.userType!!,
                avatar = signingUp.avatar!!,
            )
        } while (!mutableState.f(current, finished))
    }

    /**
     * Null before signup starts. While signing up, fields not chosen yet are left null.
     */
    val amplitudeData: SignupAmplitudeData?
        get() = when (val state = mutableState.value) {
            is OnboardingState.SignUpFinished -> SignupAmplitudeData(
                authenticationSource = state.authenticationSource,
                authenticationMethod = state.authenticationMethod,
                userType = state.userType,
                avatar = state.avatar.toBasicAvatar(),
            )
            is OnboardingState.SigningUp -> state.toAmplitudeData()
            is OnboardingState.Empty -> null
        }

    fun setPassword(password: String) {
        mutableState.requireSigningUp()
        do {
            val current = mutableState.value
            // Setting a password also switches the method to Credentials carrying that same
            // password.
            val updated = (current as OnboardingState.SigningUp).copy(
                password = password,
                signupMethod = SignupMethod.Credentials(password),
            )
        } while (!mutableState.f(current, updated))
    }

    fun setUsername(username: String) {
        mutableState.requireSigningUp()
        do {
            val current = mutableState.value
            val updated = (current as OnboardingState.SigningUp).copy(selectedUsername = username)
        } while (!mutableState.f(current, updated))
    }

    fun setUsernames(usernames: List<String>) {
        mutableState.requireSigningUp()
        do {
            val current = mutableState.value
            val updated = (current as OnboardingState.SigningUp).copy(usernames = usernames)
        } while (!mutableState.f(current, updated))
    }

    fun setUserType(userType: UserType) {
        mutableState.requireSigningUp()
        do {
            val current = mutableState.value
            val updated = (current as OnboardingState.SigningUp).copy(userType = userType)
        } while (!mutableState.f(current, updated))
    }

    fun setEmail(email: String) {
        mutableState.requireSigningUp()
        do {
            val current = mutableState.value
            val updated = (current as OnboardingState.SigningUp).copy(email = email)
        } while (!mutableState.f(current, updated))
    }

    fun setLegalConditions(legalConditions: LegalConditionsItem) {
        mutableState.requireSigningUp()
        do {
            val current = mutableState.value
            val updated = (current as OnboardingState.SigningUp).copy(legalConditions = legalConditions)
        } while (!mutableState.f(current, updated))
    }

    fun setMarketingOptIn(marketingOptIn: Boolean) {
        mutableState.requireSigningUp()
        do {
            val current = mutableState.value
            val updated = (current as OnboardingState.SigningUp).copy(optInStatus = marketingOptIn)
        } while (!mutableState.f(current, updated))
    }

    fun setAvatar(avatar: Avatar) {
        mutableState.requireSigningUp()
        do {
            val current = mutableState.value
            val updated = (current as OnboardingState.SigningUp).copy(avatar = avatar)
        } while (!mutableState.f(current, updated))
    }

    private fun s1_2<OnboardingState>.requireSigningUp() {
        check(this.value is OnboardingState.SigningUp) { "State is not Stored" }
    }

    private companion object {
        /**
         * Renaming this key leaves earlier stored state unread, so onboarding resumes from Empty.
         */
        private const val KEY_STORED_STATE = "STORED_ONBOARDING_STATE"
    }
}
