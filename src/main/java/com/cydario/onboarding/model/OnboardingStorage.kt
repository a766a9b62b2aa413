/*
 * Holds the sign-up flow's OnboardingState in a StateFlow and mirrors it as Moshi JSON in private
 * SharedPreferences, so a new instance resumes from the stored value. Each emitted state that
 * differs from storage is written back by a collector running in the given scope, and startSignUp
 * also clears the stored copy directly. startSignUp must come first, because every setter and
 * completeSignUp throws IllegalStateException unless the state is SigningUp. Setters copy the
 * SigningUp value inside a compare-and-set loop, so concurrent updates are not lost.
 */
package com.cydario.onboarding.model

import android.content.Context
import android.content.SharedPreferences
import com.cydario.analytics.event.onboarding.SignupAmplitudeData
import com.cydario.api.model.LegalConditionsItem
import com.cydario.avatar.model.Avatar
import com.cydario.avatar.model.toBasicAvatar
import com.cydario.utils.analytics.AnalyticsScreen
import com.cydario.utils.user.UserType
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.internal.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Stores and manages Onboarding state.
 */
class OnboardingStorage(
    private val context: Context,
    moshi: Moshi,
    scope: CoroutineScope,
) {
    /**
     * Adds polymorphic adapters keyed by a "method" or "state" field in the JSON. Unrecognized
     * labels decode to the defaults, an empty Credentials or Empty, rather than failing.
     */
    private val moshi = moshi.newBuilder()
        .apply {
            add(
                PolymorphicJsonAdapterFactory.of(SignupMethod::class.java, "method")
                    .withSubtype(SignupMethod.Credentials::class.java, "credentials")
                    .withSubtype(SignupMethod.Token::class.java, "token")
                    .withDefaultValue(SignupMethod.Credentials("")),
            )
            add(
                PolymorphicJsonAdapterFactory.of(OnboardingState::class.java, "state")
                    .withSubtype(OnboardingState.Empty::class.java, "empty")
                    .withSubtype(OnboardingState.SigningUp::class.java, "signingUp")
                    .withSubtype(OnboardingState.SignUpFinished::class.java, "signUpFinished")
                    .withDefaultValue(OnboardingState.Empty()),
            )
        }
        .build()

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)
    }

    private val mutableState: MutableStateFlow<OnboardingState> = MutableStateFlow(loadState())
    val state: StateFlow<OnboardingState> = mutableState.asStateFlow()

    init {
        // Persist every emitted state that differs from the stored one.
        state.onEach { newState: OnboardingState ->
            if (newState != loadState()) {
                // The stored JSON is decoded again for every emission. Because StateFlow
                // conflates, rapid successive updates may persist only the latest value.
                persistState(newState)
            }
        }.launchIn(scope)
    }

    /**
     * Any decode exception is swallowed by runCatching, so corrupt or missing JSON yields Empty
     * instead of a crash.
     */
    private fun loadState(): OnboardingState =
        preferences.getString(KEY_STORED_STATE, null)
            ?.let {
                runCatching {
                    moshi.adapter<OnboardingState>(OnboardingState::class.java, Util.NO_ANNOTATIONS, null).fromJson(it)
                }.getOrNull()
            }
            ?: OnboardingState.Empty()

    /**
     * apply() writes to disk asynchronously, but the in-memory preference updates at once, so a
     * following loadState already sees the new JSON.
     */
    private fun persistState(newState: OnboardingState) {
        preferences.edit()
            .putString(KEY_STORED_STATE, moshi.adapter<OnboardingState>(OnboardingState::class.java, Util.NO_ANNOTATIONS, null).toJson(newState))
            .apply()
    }

    /**
     * Only the flow changes here; the collector then stores Empty if storage held something else.
     */
    fun reset() {
        mutableState.value = OnboardingState.Empty()
    }

    fun startSignUp(authenticationSource: AnalyticsScreen, signupMethod: SignupMethod) {
        // The stored copy is cleared synchronously before SigningUp is published. No prior state
        // is required, so this also overwrites a sign-up in progress.
        persistState(OnboardingState.Empty())
        mutableState.value = OnboardingState.SigningUp(
            authenticationSource = authenticationSource,
            signupMethod = signupMethod,
        )
    }

    /**
     * userType and avatar must already be set; the !! below throws NullPointerException if either
     * is still null.
     */
    fun completeSignUp() {
        mutableState.requireSigningUp()
        // Each pass rebuilds from a fresh read and repeats while compareAndSet rejects the replacement for
        // that value.
        do {
            val current = mutableState.value
            val signingUp = current as OnboardingState.SigningUp
            val finished = OnboardingState.SignUpFinished(
                authenticationSource = signingUp.authenticationSource,
                authenticationMethod = signingUp.signupMethod.toAnalyticsEvent(),
                userType = signingUp.userType!!,
                avatar = signingUp.avatar!!,
            )
        } while (!mutableState.compareAndSet(current, finished))
    }

    /**
     * Recomputed from the current value on every read. A finished state maps its own fields,
     * SigningUp delegates to toAmplitudeData where user type and avatar may be null, and Empty
     * gives null.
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

    /**
     * Also replaces signupMethod with Credentials carrying this password, so a Token method chosen
     * at startSignUp becomes Credentials.
     */
    fun setPassword(password: String) {
        mutableState.requireSigningUp()
        do {
            val current = mutableState.value
            val updated = (current as OnboardingState.SigningUp).copy(
                password = password,
                signupMethod = SignupMethod.Credentials(password),
            )
        } while (!mutableState.compareAndSet(current, updated))
    }

    fun setUsername(username: String) {
        mutableState.requireSigningUp()
        // Example: if setEmail lands after current is read, compareAndSet fails because current is
        // stale. The next pass copies the state that already holds the email, so both updates
        // survive.
        do {
            val current = mutableState.value
            val updated = (current as OnboardingState.SigningUp).copy(selectedUsername = username)
        } while (!mutableState.compareAndSet(current, updated))
    }

    fun setUsernames(usernames: List<String>) {
        mutableState.requireSigningUp()
        do {
            val current = mutableState.value
            val updated = (current as OnboardingState.SigningUp).copy(usernames = usernames)
        } while (!mutableState.compareAndSet(current, updated))
    }

    fun setUserType(userType: UserType) {
        mutableState.requireSigningUp()
        do {
            val current = mutableState.value
            val updated = (current as OnboardingState.SigningUp).copy(userType = userType)
        } while (!mutableState.compareAndSet(current, updated))
    }

    fun setEmail(email: String) {
        mutableState.requireSigningUp()
        do {
            val current = mutableState.value
            val updated = (current as OnboardingState.SigningUp).copy(email = email)
        } while (!mutableState.compareAndSet(current, updated))
    }

    fun setLegalConditions(legalConditions: LegalConditionsItem) {
        mutableState.requireSigningUp()
        do {
            val current = mutableState.value
            val updated = (current as OnboardingState.SigningUp).copy(legalConditions = legalConditions)
        } while (!mutableState.compareAndSet(current, updated))
    }

    fun setMarketingOptIn(marketingOptIn: Boolean) {
        mutableState.requireSigningUp()
        do {
            val current = mutableState.value
            val updated = (current as OnboardingState.SigningUp).copy(optInStatus = marketingOptIn)
        } while (!mutableState.compareAndSet(current, updated))
    }

    fun setAvatar(avatar: Avatar) {
        mutableState.requireSigningUp()
        do {
            val current = mutableState.value
            val updated = (current as OnboardingState.SigningUp).copy(avatar = avatar)
        } while (!mutableState.compareAndSet(current, updated))
    }

    /**
     * Run before every setter and completeSignUp; check throws IllegalStateException with this
     * message when the state is Empty or SignUpFinished.
     */
    private fun StateFlow<OnboardingState>.requireSigningUp() {
        check(this.value is OnboardingState.SigningUp) { "State is not Stored" }
    }

    private companion object {
        /**
         * Preference key under which the JSON-encoded OnboardingState is stored.
         */
        private const val KEY_STORED_STATE = "STORED_ONBOARDING_STATE"
    }
}
