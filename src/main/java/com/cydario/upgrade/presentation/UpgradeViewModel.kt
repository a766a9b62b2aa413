/*
 * Handlers, coroutine results and Play Billing callbacks all become UpgradeEvent values passed to
 * onEvent, which asks the reducer for the next UpgradeState, publishes it on state and then runs
 * the returned effects in order. Effects call Play Billing, the subscription API, the user profile
 * or the navigator, and results of asynchronous work come back as new events rather than writing
 * state. The billing client is built only when an effect first uses it and, if built, is
 * disconnected when the view model is cleared. The nested types define the states, events and
 * effects and the values that states carry.
 */
package com.cydario.upgrade.presentation

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.cydario.api.model.UserSubscriptionPlatform
import com.cydario.logging.Log2
import com.cydario.upgrade.model.CurrentSubscriptionDetails
import com.cydario.upgrade.model.UpgradeApiClient
import com.cydario.upgrade.navigation.UpgradeNavigator
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.rethrowIfCancellation
import com.cydario.utils.upgrade.UpgradeEventData
import com.cydario.utils.user.AccessLevel
import com.cydario.utils.user.MembershipLevel
import com.cydario.utils.user.UserType
import com.cydario.utils_ui.StringResource
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.NumberFormat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Runs the upgrade screen: [UpgradeStateReducer] turns each event into the next state and the
 * effects that this view model carries out against Play Billing, the subscription API, the user's
 * profile and the navigator.
 */
class UpgradeViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userProfile: UserProfile,
    private val upgradeApiClient: UpgradeApiClient,
    private val navigator: UpgradeNavigator,
) : ViewModel() {

    /**
     * Both formatters are fixed to the default locale at the moment the view model is built, so a
     * later locale change doesn't reach the reducer's copies.
     */
    private val reducer = UpgradeStateReducer(DateFormat.getDateInstance(), NumberFormat.getCurrencyInstance())

    /**
     * Starts as Idle. onEvent is the only writer, so every change goes through the reducer, and
     * initialize can treat Idle as "not yet started".
     */
    private val _state = MutableStateFlow<UpgradeState>(UpgradeState.Idle)
    val state: StateFlow<UpgradeState> = _state.asStateFlow()

    /**
     * The Lazy itself is kept, not just used as a delegate, so onCleared can check isInitialized
     * and avoid creating a client only to close it. The callback forwards each billing result and
     * purchase list unchanged as a PurchaseResult event.
     */
    private val billingClientLazy = lazy {
        BillingClientFactory(context).createBillingClient { result, purchases ->
            onEvent(UpgradeEvent.PurchaseResult(result, purchases))
        }
    }
    private val billingClient: BillingClient by billingClientLazy

    /**
     * A fresh start always proceeds; a recreated screen (isFreshStart false) keeps any non-Idle
     * state, so the flow isn't restarted. Example: isFreshStart false with state Loading returns
     * at once, and isFreshStart false with state Idle still loads. Onboarding event data gives the
     * ONBOARDING source and any other data gives LOGGED_IN; ACTIVITY is never picked here.
     */
    fun initialize(isFreshStart: Boolean, eventData: UpgradeEventData) {
        if (!isFreshStart && _state.value != UpgradeState.Idle) return
        val source = if (eventData is UpgradeEventData.Onboarding) UpgradeSource.ONBOARDING else UpgradeSource.LOGGED_IN
        // Profile fields are copied once here, so later profile changes don't reach this context.
        val userContext = UserContext(
            userId = userProfile.username,
            userType = userProfile.userType,
            source = source,
            eventData = eventData,
            isLoggedIn = !userProfile.isVerified,
        )
        onEvent(UpgradeEvent.UserLoaded(userContext, showOnboarding = false))
    }

    /**
     * Back and close send the same event, so the reducer can't tell them apart.
     */
    fun onBackClicked() = onEvent(UpgradeEvent.CloseClicked)

    fun onCloseClicked() = onEvent(UpgradeEvent.CloseClicked)

    fun onManageClicked() = onEvent(UpgradeEvent.PlatformResolved)

    /**
     * Goes straight to the navigator with no event, so the state is unchanged.
     */
    fun onCoppaNoticeClicked() = navigator.showWebSubManagement()

    fun onPrimaryClicked(activity: Activity) = onEvent(UpgradeEvent.SubscribeClicked(WeakReference(activity)))

    fun purchase(activity: Activity) = onEvent(UpgradeEvent.KidSubscribeClicked(WeakReference(activity)))

    fun restore(activity: Activity) = onEvent(UpgradeEvent.PurchaseFinished)

    fun onParentalGateDismiss() = onEvent(UpgradeEvent.KidContinued)

    fun onGoldClicked() = onEvent(UpgradeEvent.Reload)

    fun onRetryClicked() = onEvent(UpgradeEvent.BillingRetry)

    fun updateOption(billingPeriod: BillingPeriod) = onEvent(UpgradeEvent.SourceChanged(billingPeriod))

    /**
     * The new state is published before any effect runs, so an effect that fires another event
     * synchronously, or a callback that reads _state, starts from the updated state. Effects run
     * in the order the reducer returns them. Example: UpdateMembership writes the profile before
     * the next effect in the same list runs.
     */
    fun onEvent(event: UpgradeEvent) {
        val (next, effects) = reducer.reduce(_state.value, event)
        _state.value = next
        effects.forEach(::run)
    }

    /**
     * Coroutine work runs in viewModelScope, so it is cancelled together with the view model.
     * ShowOnboarding and the Track effects are only logged at debug level here.
     */
    private fun run(effect: UpgradeEffect) {
        when (effect) {
            UpgradeEffect.FetchProducts -> viewModelScope.launch { loadMembership() }
            UpgradeEffect.ShowBasicMembership -> billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    onEvent(UpgradeEvent.BillingSetupFailed(billingResult))
                }

                override fun onBillingServiceDisconnected() {
                    onEvent(UpgradeEvent.BillingConnected)
                }
            })
            UpgradeEffect.ShowError -> queryProducts()
            is UpgradeEffect.LaunchBilling -> launchBilling(effect)
            is UpgradeEffect.AcknowledgePurchase -> viewModelScope.launch { acknowledge(effect) }
            is UpgradeEffect.UpdateMembership -> {
                // Writes the reducer's levels to the shared profile; loadMembership reads the
                // membership level back from there on its next run.
                userProfile.membershipLevel = effect.membershipLevel
                userProfile.accessLevel = effect.accessLevel
            }
            UpgradeEffect.OpenGooglePlay -> navigator.openSubscriptions(context.packageName)
            UpgradeEffect.OpenWeb -> navigator.showWebSubManagement()
            UpgradeEffect.FinishOnboarding -> navigator.navigateHome()
            is UpgradeEffect.Dismiss -> navigator.popBackStack()
            UpgradeEffect.Finish -> navigator.finish()
            is UpgradeEffect.ShowOnboarding,
            UpgradeEffect.TrackLoggedIn,
            UpgradeEffect.TrackOnboarding,
            UpgradeEffect.TrackActivity,
            UpgradeEffect.TrackFreeTrialStarted -> Log2.debug(LOG_TAG, "Upgrade screen: $effect")
        }
    }

    /**
     * BASIC members get empty default details with no network call. Other levels fetch the current
     * subscription and fall back to defaults when the API returns null or throws. An exception
     * that rethrowIfCancellation lets through is logged and swallowed, so MembershipChanged still
     * follows. The membership level is read before the fetch and the access level only after it.
     */
    private suspend fun loadMembership() {
        val level = userProfile.membershipLevel
        val details = if (level == MembershipLevel.BASIC) {
            CurrentSubscriptionDetails()
        } else {
            try {
                upgradeApiClient.fetchCurrentSubscription() ?: CurrentSubscriptionDetails()
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                Log2.errorWithThrowable(LOG_TAG, e, "Error when loading the subscription details")
                CurrentSubscriptionDetails()
            }
        }
        onEvent(UpgradeEvent.MembershipChanged(level, userProfile.accessLevel, details))
    }

    /**
     * Queries the single subscription product PRODUCT_ID. The callback takes the source from the
     * state that is current when it runs, not when the query started: only a ProductsRequested
     * state yields its event name, and any other state gives a null source.
     */
    private fun queryProducts() {
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PRODUCT_ID)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                ),
            )
            .build()
        billingClient.queryProductDetailsAsync(params) { result, details ->
            val source = (_state.value as? UpgradeState.ProductsRequested)?.userContext?.eventData?.eventName
            onEvent(UpgradeEvent.ProductDetailsLoaded(result, details, source))
        }
    }

    /**
     * When the weak activity reference has been cleared, nothing is launched and no event is sent.
     * The user id is passed as the flow's account id. The purchase outcome comes back later
     * through the callback given to the billing client at creation, as PurchaseResult.
     */
    private fun launchBilling(effect: UpgradeEffect.LaunchBilling) {
        val activity = effect.activity.get() ?: return
        val params = BillingFlowParams.newBuilder()
            .setObfuscatedAccountId(effect.userId)
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(effect.productDetails)
                        .setOfferToken(effect.offerToken)
                        .build(),
                ),
            )
            .build()
        billingClient.launchBillingFlow(activity, params)
    }

    /**
     * The tracking properties get a source entry holding the event name, and Map plus a pair
     * replaces an existing key: {source=a, k=b} becomes {source=eventName, k=b}. Exceptions that
     * rethrowIfCancellation lets through are only logged, and BillingFlowCompleted follows either
     * way, so the flow moves on even when the backend call fails.
     */
    private suspend fun acknowledge(effect: UpgradeEffect.AcknowledgePurchase) {
        try {
            upgradeApiClient.acknowledgePurchase(
                subscriptionId = effect.productId,
                token = effect.purchaseToken,
                trackingEventProperties = effect.eventData.eventProperties + ("source" to effect.eventData.eventName),
            )
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            Log2.errorWithThrowable(LOG_TAG, e, "Error when sending ${effect.productId} details to the backend")
        }
        onEvent(UpgradeEvent.BillingFlowCompleted)
    }

    override fun onCleared() {
        if (billingClientLazy.isInitialized()) billingClient.endConnection()
    }

    enum class UpgradeSource { LOGGED_IN, ONBOARDING, ACTIVITY }

    enum class BillingPeriod { MONTHLY, THREE_MONTHS, YEAR }

    data class UserContext(
        val userId: String,
        val userType: UserType,
        val source: UpgradeSource,
        val eventData: UpgradeEventData,
        val isLoggedIn: Boolean,
    )

    data class PricingOption(
        val offerDetails: ProductDetails.SubscriptionOfferDetails,
        val title: StringResource?,
        val savingsPercent: String,
        val subtitle: StringResource,
        val info: StringResource?,
        val totalPriceString: String?,
        val isBestValue: Boolean,
        val hasFreeTrial: Boolean,
    )

    /**
     * pricingOptions is a plain map that need not cover every BillingPeriod, so a lookup by
     * billingPeriod yields a nullable PricingOption.
     */
    data class SubscriptionOptions(
        val pricingOptions: Map<BillingPeriod, PricingOption>,
        val billingPeriod: BillingPeriod,
        val productDetails: ProductDetails,
        val source: String?,
    )

    data class SubscriptionInfo(
        val platform: UserSubscriptionPlatform?,
        val platformName: StringResource?,
        val expirationDate: String?,
        val autoRenews: StringResource?,
        val isWebOrGoogle: Boolean,
    )

    /**
     * Read userContext only when hasContext is true, because Idle's getter throws
     * IllegalStateException. isLoggedIn makes this check itself and returns false for Idle.
     */
    sealed class UpgradeState {
        /** Every state but [Idle] belongs to a loaded user. */
        open val userContext: UserContext
            get() = throw IllegalStateException("No user is loaded yet")

        val isLoggedIn: Boolean
            get() = this !is Idle && userContext.isLoggedIn

        val hasContext: Boolean
            get() = this !is Idle

        data object Idle : UpgradeState()
        data class Loading(override val userContext: UserContext) : UpgradeState()
        data class BasicMember(override val userContext: UserContext) : UpgradeState()
        data class ProductsRequested(override val userContext: UserContext) : UpgradeState()
        data class Ready(override val userContext: UserContext) : UpgradeState()
        data class BillingError(override val userContext: UserContext) : UpgradeState()
        data class SubscriptionInfoLoaded(
            override val userContext: UserContext,
            val subscriptionInfo: SubscriptionInfo,
        ) : UpgradeState()
        data class UserInfoLoaded(
            override val userContext: UserContext,
            val subscriptionInfo: SubscriptionInfo,
        ) : UpgradeState()
        data class Loaded(
            override val userContext: UserContext,
            val subscriptionOptions: SubscriptionOptions,
        ) : UpgradeState()
        data class KidLoaded(
            override val userContext: UserContext,
            val subscriptionOptions: SubscriptionOptions,
        ) : UpgradeState()
        data class PurchaseRequested(
            override val userContext: UserContext,
            val subscriptionOptions: SubscriptionOptions,
        ) : UpgradeState()
        data class PurchaseSuccess(
            override val userContext: UserContext,
            val productId: String,
            val subscriptionOptions: SubscriptionOptions,
        ) : UpgradeState()
        data class PurchasePending(
            override val userContext: UserContext,
            val subscriptionOptions: SubscriptionOptions,
        ) : UpgradeState()
    }

    /**
     * Each event goes to onEvent and is interpreted only by the reducer; this class never branches
     * on an event itself.
     */
    sealed class UpgradeEvent {
        data class UserLoaded(val userContext: UserContext, val showOnboarding: Boolean) : UpgradeEvent()
        data class MembershipChanged(
            val membershipLevel: MembershipLevel,
            val accessLevel: AccessLevel,
            val subscriptionDetails: CurrentSubscriptionDetails,
        ) : UpgradeEvent()
        data object PlatformResolved : UpgradeEvent()
        data class BillingSetupFailed(val billingResult: BillingResult) : UpgradeEvent()
        data object BillingConnected : UpgradeEvent()
        data class ProductDetailsLoaded(
            val billingResult: BillingResult,
            val productDetails: List<ProductDetails>,
            val source: String?,
        ) : UpgradeEvent()
        data class SourceChanged(val billingPeriod: BillingPeriod) : UpgradeEvent()
        /**
         * Holds the activity weakly, so a retained event doesn't keep a destroyed activity from
         * being collected.
         */
        data class SubscribeClicked(val activity: WeakReference<Activity>) : UpgradeEvent()
        data class KidSubscribeClicked(val activity: WeakReference<Activity>) : UpgradeEvent()
        data object KidContinued : UpgradeEvent()
        data class PurchaseResult(val billingResult: BillingResult, val purchases: List<Purchase>?) : UpgradeEvent()
        data object BillingFlowCompleted : UpgradeEvent()
        data object Reload : UpgradeEvent()
        data object ErrorDismissed : UpgradeEvent()
        data object BillingRetry : UpgradeEvent()
        data object CloseClicked : UpgradeEvent()
        data object ScreenStarted : UpgradeEvent()
        data object ScreenResumed : UpgradeEvent()
        data class SourceDetected(val source: String?) : UpgradeEvent()
        data object Done : UpgradeEvent()
        data object PurchaseFinished : UpgradeEvent()
    }

    /**
     * The when in run lists every effect, so a new subclass needs a branch there. Each effect is
     * run once, in the order the reducer returns it.
     */
    sealed class UpgradeEffect {
        data object TrackLoggedIn : UpgradeEffect()
        data object TrackOnboarding : UpgradeEffect()
        data object TrackActivity : UpgradeEffect()
        data object TrackFreeTrialStarted : UpgradeEffect()
        data object FetchProducts : UpgradeEffect()
        data class ShowOnboarding(val userContext: UserContext) : UpgradeEffect()
        data object ShowBasicMembership : UpgradeEffect()
        data object ShowError : UpgradeEffect()
        data object FinishOnboarding : UpgradeEffect()
        data class UpdateMembership(val membershipLevel: MembershipLevel, val accessLevel: AccessLevel) : UpgradeEffect()
        data object OpenGooglePlay : UpgradeEffect()
        data object OpenWeb : UpgradeEffect()
        /**
         * launchBilling returns without launching when this activity reference has been cleared.
         */
        data class LaunchBilling(
            val userId: String,
            val productDetails: ProductDetails,
            val offerToken: String,
            val activity: WeakReference<Activity>,
            val basePlanId: String,
            val hasFreeTrial: Boolean,
        ) : UpgradeEffect()
        data class AcknowledgePurchase(
            val productId: String,
            val purchaseToken: String,
            val eventData: UpgradeEventData,
        ) : UpgradeEffect()
        /**
         * Unlike its siblings, this is a plain class: instances are equal only to themselves and
         * have no data-class toString, and run matches it by type.
         */
        class Dismiss : UpgradeEffect()
        data object Finish : UpgradeEffect()
    }

    private companion object {
        const val LOG_TAG = "UpgradeViewModel"
        const val PRODUCT_ID = "gold_membership"
    }
}
