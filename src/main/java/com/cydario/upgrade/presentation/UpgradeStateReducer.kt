/*
 * Turns each event of the upgrade screen into a new state plus a list of effects for the caller to
 * carry out, and itself only builds values and writes error logs. Everything goes through reduce:
 * it switches first on the event and then on the current state, and in most branches a state the
 * event does not expect is returned unchanged with no effects. The private helpers build values
 * stored in states or effects: display info for a current subscription, per-period pricing built
 * from Play Billing product details, and the effect that launches billing for the selected option.
 * The currency formatter is shared, and buildPricingOption sets its currency and rounding mode on
 * every call before formatting.
 */
package com.cydario.upgrade.presentation

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.cydario.R
import com.cydario.logging.Log2
import com.cydario.upgrade.model.CurrentSubscriptionDetails
import com.cydario.upgrade.presentation.UpgradeViewModel.BillingPeriod
import com.cydario.upgrade.presentation.UpgradeViewModel.PricingOption
import com.cydario.upgrade.presentation.UpgradeViewModel.SubscriptionInfo
import com.cydario.upgrade.presentation.UpgradeViewModel.SubscriptionOptions
import com.cydario.upgrade.presentation.UpgradeViewModel.UpgradeEffect
import com.cydario.upgrade.presentation.UpgradeViewModel.UpgradeEvent
import com.cydario.upgrade.presentation.UpgradeViewModel.UpgradeSource
import com.cydario.upgrade.presentation.UpgradeViewModel.UpgradeState
import com.cydario.utils.appendAction
import com.cydario.utils.appendOptional
import com.cydario.utils.noActions
import com.cydario.utils.withActionsVararg
import com.cydario.utils.withOptionalActions
import com.cydario.utils.user.MembershipLevel
import com.cydario.api.model.UserSubscriptionPlatform
import com.cydario.utils.user.UserType
import com.cydario.utils_ui.StringResource
import java.lang.ref.WeakReference
import java.math.RoundingMode
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Date

/**
 * Keeps no state of its own apart from the two injected formatters. The currency formatter is
 * changed in place each time pricing is built, so its settings after a call reflect the last offer
 * priced.
 */
class UpgradeStateReducer(
    private val dateFormatter: DateFormat,
    private val currencyNumberFormatter: NumberFormat,
) {

    /**
     * Leaves the state as it is in every case. A logged-out state gets no effects, and a logged-in
     * one gets exactly one tracking effect chosen by the screen source. The when has no else, so
     * any new UpgradeSource value needs its own branch here before this compiles.
     */
    private fun resetToUserState(state: UpgradeState): Pair<UpgradeState, List<UpgradeEffect>> {
        return if (!state.isLoggedIn) state.noActions() else when (state.userContext.source) {
            UpgradeSource.LOGGED_IN -> state.withActionsVararg(UpgradeEffect.TrackLoggedIn)
            UpgradeSource.ONBOARDING -> state.withActionsVararg(UpgradeEffect.TrackOnboarding)
            UpgradeSource.ACTIVITY -> state.withActionsVararg(UpgradeEffect.TrackActivity)
        }
    }

    /**
     * Used by SourceDetected so screens opened from ACTIVITY never store a source. Any other
     * screen source takes the given value, even null, replacing what was there. Loaded gets the
     * same rule inline when it is first built.
     */
    private fun SubscriptionOptions.withSourceUnlessActivity(source: String?, state: UpgradeState) =
        copy(source = if (state.userContext.source == UpgradeSource.ACTIVITY) null else source)

    /**
     * isWebOrGoogle is true only for the Play Store and web platforms. A null platform gives a
     * null display name. Expiration and auto-renew text are both null when the details id equals
     * ABSENT_VALUE.
     */
    private fun buildSubscriptionInfo(details: CurrentSubscriptionDetails): SubscriptionInfo {
        val platform = details.subscriptionPlatform
        val isWebOrGoogle = platform == UserSubscriptionPlatform.GOOGLE_PLAY_STORE ||
            platform == UserSubscriptionPlatform.WEB
        val platformResource = when (platform) {
            UserSubscriptionPlatform.GOOGLE_PLAY_STORE -> StringResource.ofId(R.string.google_app)
            UserSubscriptionPlatform.WEB -> StringResource.ofId(R.string.web_app)
            UserSubscriptionPlatform.APPLE_APP_STORE -> StringResource.ofId(R.string.apple_app)
            null -> null
        }
        // The id marker gates both the expiration and auto-renew values, so a details object
        // carrying the marker shows neither.
        val expiration = details.takeUnless { it.id == ABSENT_VALUE }?.let {
            // endTime is treated as seconds and scaled to the milliseconds Date expects:
            // 1_700_000_000 becomes 1_700_000_000_000. Multiplying by a Long literal keeps the
            // product in Long range.
            Date(it.endTime * 1000L).run(dateFormatter::format)
        }
        val autoRenews = details.takeUnless { it.id == ABSENT_VALUE }?.let {
            if (it.autoRenews) StringResource.ofId(R.string.yes) else StringResource.ofId(R.string.no)
        }
        return SubscriptionInfo(
            platform = platform,
            platformName = platformResource,
            expirationDate = expiration,
            autoRenews = autoRenews,
            isWebOrGoogle = isWebOrGoogle,
        )
    }

    /**
     * getValue throws if the selected period has no entry. Every Loaded state is built with one
     * entry per BillingPeriod, and the later states copy those options, so the lookup finds the
     * currently selected period.
     */
    private fun buildPurchaseAction(
        options: SubscriptionOptions,
        userId: String,
        activity: WeakReference<Activity>,
    ): UpgradeEffect.LaunchBilling {
        val pricingOption = options.pricingOptions.getValue(options.billingPeriod)
        val offerDetails = pricingOption.offerDetails
        return UpgradeEffect.LaunchBilling(
            userId = userId,
            productDetails = options.productDetails,
            offerToken = offerDetails.offerToken,
            activity = activity,
            basePlanId = offerDetails.basePlanId,
            hasFreeTrial = pricingOption.hasFreeTrial,
        )
    }

    /**
     * Builds the display values for one billing period. monthlyPriceMicros is the monthly plan's
     * paid price and is the same for all three calls, so the longer plans can show it for
     * comparison.
     */
    private fun buildPricingOption(
        offerDetail: ProductDetails.SubscriptionOfferDetails,
        billingPeriod: BillingPeriod,
        monthlyPriceMicros: Long,
    ): PricingOption {
        // Skips free-trial phases. first throws NoSuchElementException if every phase of the offer
        // is free.
        val paidPhase = offerDetail.pricingPhases.pricingPhaseList.first { it.priceAmountMicros > 0 }
        // Both settings are written on every call because the formatter is shared, so a previous
        // call's currency must not carry over to the next one.
        currencyNumberFormatter.currency = Currency.getInstance(paidPhase.priceCurrencyCode)
        // DOWN truncates instead of rounding: a quarterly price of 29_990_000 micros, split over
        // three months, gives 9.996666 and is shown as 9.99 in a two-decimal currency, not 10.00.
        currencyNumberFormatter.roundingMode = RoundingMode.DOWN

        val monthlyPriceAmount = monthlyPriceMicros / 1_000_000.0
        val monthlyPriceString = currencyNumberFormatter.format(monthlyPriceAmount)

        // Any zero-priced phase marks the offer as having a free trial, wherever that phase sits
        // in the list.
        val hasFreeTrial = offerDetail.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L }
        // For the longer periods this is the price of the whole period, not of one month.
        val pricePerPeriodMicros = paidPhase.priceAmountMicros

        val perMonthAmount: Double
        val savingsPercentDouble: Double
        // The per-month figure divides the period price in whole micros before scaling. A yearly
        // price of 99_990_000 becomes 8_332_500 micros, which is 8.3325 and displays as 8.33.
        when (billingPeriod) {
            BillingPeriod.MONTHLY -> {
                perMonthAmount = monthlyPriceAmount
                // In every branch this value equals the per-month amount, and it is later cut to a
                // whole number for savingsPercent.
                savingsPercentDouble = monthlyPriceAmount
            }
            BillingPeriod.THREE_MONTHS -> {
                perMonthAmount = pricePerPeriodMicros / 3 / 1_000_000.0
                savingsPercentDouble = perMonthAmount
            }
            BillingPeriod.YEAR -> {
                perMonthAmount = pricePerPeriodMicros / 12 / 1_000_000.0
                savingsPercentDouble = perMonthAmount
            }
        }
        val perMonthString = currencyNumberFormatter.format(perMonthAmount)
        // toInt truncates toward zero, so 8.3325 becomes "8" and 9.996666 becomes "9".
        val savingsPercent = savingsPercentDouble.toInt().toString()
        // The total is the full period price for the longer plans. For monthly it reuses the
        // monthly string, and that value is later dropped by the null check before PricingOption
        // is built.
        val totalPriceString = when (billingPeriod) {
            BillingPeriod.MONTHLY -> monthlyPriceString
            else -> currencyNumberFormatter.format(pricePerPeriodMicros / 1_000_000.0)
        }

        // Only the longer plans get a title, and it shows the monthly plan's price per month next
        // to their own per-month subtitle.
        val title: StringResource? = when (billingPeriod) {
            BillingPeriod.MONTHLY -> null
            else -> StringResource.ofIdWithArgs(R.string.price_per_month, monthlyPriceString)
        }
        val subtitle = StringResource.ofIdWithArgs(R.string.price_per_month, perMonthString)

        // Billing note that names the full charge per quarter or per year. Monthly has none.
        val info: StringResource? = when (billingPeriod) {
            BillingPeriod.MONTHLY -> null
            BillingPeriod.THREE_MONTHS ->
                StringResource.ofIdWithArgs(R.string.billed_quarterly_price_quarter, totalPriceString)
            BillingPeriod.YEAR ->
                StringResource.ofIdWithArgs(R.string.billed_annually_price_year, totalPriceString)
        }

        // Only the longer plans expose a total price. Monthly keeps it null.
        val get = if (billingPeriod != BillingPeriod.MONTHLY) totalPriceString else null
        // isBestValue is true for both the quarterly and yearly options, so two options can carry
        // the flag at once.
        return PricingOption(
            offerDetails = offerDetail,
            title = title,
            savingsPercent = savingsPercent,
            subtitle = subtitle,
            info = info,
            totalPriceString = get,
            isBestValue = billingPeriod != BillingPeriod.MONTHLY,
            hasFreeTrial = hasFreeTrial,
        )
    }

    /**
     * Callers should store the returned state and run the effects in list order. Apart from Log2
     * calls, nothing is changed outside the returned pair. Branches that leave a state unchanged
     * still return a fresh pair with no effects.
     */
    fun reduce(state: UpgradeState, event: UpgradeEvent): Pair<UpgradeState, List<UpgradeEffect>> {
        return when (event) {
            is UpgradeEvent.UserLoaded -> when (state) {
                // Only a first UserLoaded from Idle starts loading. A repeat arriving in any later
                // state is ignored. FetchProducts comes first, and ShowOnboarding follows only
                // when the event asks for it.
                UpgradeState.Idle -> {
                    UpgradeState.Loading(event.userContext)
                        .withActionsVararg(UpgradeEffect.FetchProducts)
                        .appendOptional(event.showOnboarding) { UpgradeEffect.ShowOnboarding(event.userContext) }
                }
                else -> state.noActions()
            }
            is UpgradeEvent.MembershipChanged -> when (state) {
                is UpgradeState.Loading ->
                    if (event.membershipLevel == MembershipLevel.BASIC) {
                        // A BASIC member goes to BasicMember. Any other level keeps the
                        // subscription details for display.
                        UpgradeState.BasicMember(state.userContext) to listOf(UpgradeEffect.ShowBasicMembership)
                    } else {
                        UpgradeState.SubscriptionInfoLoaded(
                            userContext = state.userContext,
                            subscriptionInfo = buildSubscriptionInfo(event.subscriptionDetails),
                        ).noActions()
                    }
                is UpgradeState.PurchasePending -> {
                    // Membership news while a purchase is pending. Going back to BASIC lands on
                    // Ready and also finishes onboarding if the screen came from onboarding. Any
                    // other level shows the current subscription.
                    val result: Pair<UpgradeState, List<UpgradeEffect>> = when (event.membershipLevel) {
                        MembershipLevel.BASIC -> UpgradeState.Ready(state.userContext).withOptionalActions(
                            state.userContext.source == UpgradeSource.ONBOARDING,
                        ) { listOf(UpgradeEffect.FinishOnboarding) }
                        else -> UpgradeState.UserInfoLoaded(
                            userContext = state.userContext,
                            subscriptionInfo = buildSubscriptionInfo(event.subscriptionDetails),
                        ).noActions()
                    }
                    // UpdateMembership is added on both paths and comes after FinishOnboarding
                    // when that is present.
                    result.appendAction(UpgradeEffect.UpdateMembership(event.membershipLevel, event.accessLevel))
                }
                else -> state.noActions()
            }
            // Acts only when subscription info is shown. Play Store and web subscriptions open
            // their management surface, while Apple or an unknown platform gives no effect.
            UpgradeEvent.PlatformResolved -> when (state) {
                is UpgradeState.SubscriptionInfoLoaded ->
                    when (state.subscriptionInfo.platform) {
                        UserSubscriptionPlatform.GOOGLE_PLAY_STORE -> state.withActionsVararg(UpgradeEffect.OpenGooglePlay)
                        UserSubscriptionPlatform.WEB -> state.withActionsVararg(UpgradeEffect.OpenWeb)
                        UserSubscriptionPlatform.APPLE_APP_STORE -> state.noActions()
                        null -> state.noActions()
                    }
                else -> state.noActions()
            }
            is UpgradeEvent.BillingSetupFailed -> when (state) {
                is UpgradeState.BasicMember -> {
                    // Only a BasicMember state reacts. An OK response code here moves to
                    // ProductsRequested with ShowError, and every other code moves to BillingError
                    // and is logged.
                    if (event.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        UpgradeState.ProductsRequested(state.userContext) to listOf(UpgradeEffect.ShowError)
                    } else {
                        UpgradeState.BillingError(state.userContext).noActions<UpgradeState, UpgradeEffect>().also {
                            Log2.error(
                                LOG_TAG,
                                "Billing setup error. Code - ${event.billingResult.responseCode}. " +
                                    "Message - ${event.billingResult.debugMessage}",
                            )
                        }
                    }
                }
                else -> state.noActions()
            }
            // Never emits effects. Idle stays Idle, and Loading or Ready becomes Ready. Any other
            // state, Loaded and the purchase states included, becomes BillingError.
            UpgradeEvent.BillingConnected -> when (state) {
                UpgradeState.Idle -> state
                is UpgradeState.Loading, is UpgradeState.Ready -> UpgradeState.Ready(state.userContext)
                else -> UpgradeState.BillingError(state.userContext)
            }.noActions()
            is UpgradeEvent.ProductDetailsLoaded -> when (state) {
                is UpgradeState.ProductsRequested -> {
                    // All three base plan ids must be present among the product's offers, or no
                    // options are built.
                    val monthlyBasePlanId = "gold-membership-monthly"
                    val quarterlyBasePlanId = "gold-membership-quarterly"
                    val yearlyBasePlanId = "gold-membership-annual"
                    // The product is matched by exact id, and find takes the first match if
                    // several share it.
                    val goldMembership = event.productDetails.find { it.productId == "gold_membership" }
                    val offerDetails = goldMembership?.subscriptionOfferDetails
                    // A non-OK response, a missing product or a product with no offers each lead
                    // to the Ready fallback and the error log below.
                    if (event.billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                        goldMembership != null &&
                        !offerDetails.isNullOrEmpty()
                    ) {
                        // Each base plan only needs at least one offer. Extra offers or extra base
                        // plans are allowed.
                        val hasAllPricingOptions =
                            offerDetails.any { it.basePlanId == monthlyBasePlanId } &&
                                offerDetails.any { it.basePlanId == quarterlyBasePlanId } &&
                                offerDetails.any { it.basePlanId == yearlyBasePlanId }
                        val pricingOptions: Map<BillingPeriod, PricingOption> =
                            if (hasAllPricingOptions) {
                                // Prefer the trial offer of each base plan, falling back to any offer of it.
                                val monthlyOfferDetail =
                                    offerDetails.find { it.basePlanId == monthlyBasePlanId && it.offerId == "gold-membership-monthly-trial" }
                                        ?: offerDetails.first { it.basePlanId == monthlyBasePlanId }
                                val quarterlyOfferDetail =
                                    offerDetails.find { it.basePlanId == quarterlyBasePlanId && it.offerId == "gold-membership-quarterly-trial" }
                                        ?: offerDetails.first { it.basePlanId == quarterlyBasePlanId }
                                val yearlyOfferDetail =
                                    offerDetails.find { it.basePlanId == yearlyBasePlanId && it.offerId == "gold-membership-annual-trial" }
                                        ?: offerDetails.first { it.basePlanId == yearlyBasePlanId }
                                // The monthly price comes from the first paid phase of the chosen
                                // monthly offer, and it is passed to all three options. This
                                // throws if that offer has no paid phase.
                                val monthlyPriceMicros = monthlyOfferDetail.pricingPhases.pricingPhaseList
                                    .first { it.priceAmountMicros > 0 }
                                    .priceAmountMicros
                                // The map always holds exactly three entries, one per
                                // BillingPeriod, which is what later getValue lookups rely on.
                                mapOf(
                                    BillingPeriod.MONTHLY to buildPricingOption(
                                        offerDetail = monthlyOfferDetail,
                                        billingPeriod = BillingPeriod.MONTHLY,
                                        monthlyPriceMicros = monthlyPriceMicros,
                                    ),
                                    BillingPeriod.THREE_MONTHS to buildPricingOption(
                                        offerDetail = quarterlyOfferDetail,
                                        billingPeriod = BillingPeriod.THREE_MONTHS,
                                        monthlyPriceMicros = monthlyPriceMicros,
                                    ),
                                    BillingPeriod.YEAR to buildPricingOption(
                                        offerDetail = yearlyOfferDetail,
                                        billingPeriod = BillingPeriod.YEAR,
                                        monthlyPriceMicros = monthlyPriceMicros,
                                    ),
                                )
                            } else {
                                emptyMap()
                            }

                        // The map is non-empty only when all three base plans were found.
                        if (pricingOptions.isNotEmpty()) {
                            // YEAR is selected first. The source follows the same ACTIVITY rule as
                            // withSourceUnlessActivity.
                            UpgradeState.Loaded(
                                userContext = state.userContext,
                                subscriptionOptions = SubscriptionOptions(
                                    pricingOptions = pricingOptions,
                                    billingPeriod = BillingPeriod.YEAR,
                                    productDetails = goldMembership,
                                    source = if (state.userContext.source == UpgradeSource.ACTIVITY) null else event.source,
                                ),
                            ).noActions()
                        } else {
                            // Ready is reached here only when the product exists but lacks one of
                            // the three base plans. The whole product list is logged.
                            UpgradeState.Ready(state.userContext).noActions<UpgradeState, UpgradeEffect>().also {
                                Log2.error(
                                    LOG_TAG,
                                    "Can't create subscriptions map from productDetails. " +
                                        "${event.productDetails}",
                                )
                            }
                        }
                    } else {
                        // Logs the response code, debug message and product list together.
                        UpgradeState.Ready(state.userContext).noActions<UpgradeState, UpgradeEffect>().also {
                            Log2.error(
                                LOG_TAG,
                                "Subscriptions details acquisition error. Code - ${event.billingResult.responseCode}. " +
                                    "Message - ${event.billingResult.debugMessage}. ProductDetails - ${event.productDetails}.",
                            )
                        }
                    }
                }
                else -> state.noActions()
            }
            is UpgradeEvent.SourceChanged -> when (state) {
                is UpgradeState.Loaded -> state.copy(subscriptionOptions = state.subscriptionOptions.copy(billingPeriod = event.billingPeriod)).noActions()
                else -> state.noActions()
            }
            is UpgradeEvent.SubscribeClicked -> when (state) {
                is UpgradeState.Loaded -> {
                    // Reads the trial flag of the period selected at the time of the click.
                    val options = state.subscriptionOptions
                    val userContext = state.userContext
                    // Uses the same getValue lookup as buildPurchaseAction, which finds the
                    // selected period as long as the map has all three entries.
                    val hasFreeTrial = options.pricingOptions.getValue(options.billingPeriod).hasFreeTrial
                    val result: Pair<UpgradeState, List<UpgradeEffect>> = when (userContext.userType) {
                        // Kid accounts stop at KidLoaded without launching billing. A later
                        // KidSubscribeClicked starts the purchase, and KidContinued returns to
                        // Loaded.
                        UserType.KID -> {
                            UpgradeState.KidLoaded(
                                userContext = userContext,
                                subscriptionOptions = options,
                            ).noActions()
                        }
                        else -> {
                            // Every other user type launches billing at once for the selected
                            // period. The activity reference is passed along to the effect
                            // unchanged.
                            UpgradeState.PurchaseRequested(
                                userContext = userContext,
                                subscriptionOptions = options,
                            ).withActionsVararg(buildPurchaseAction(options, userContext.userId, event.activity))
                        }
                    }
                    // The trial tracking effect is added after the click on both the kid path and
                    // the purchase path, whenever the selected option has a free-trial phase.
                    result.appendOptional(hasFreeTrial) { UpgradeEffect.TrackFreeTrialStarted }
                }
                else -> state.noActions()
            }
            is UpgradeEvent.KidSubscribeClicked -> when (state) {
                is UpgradeState.KidLoaded -> {
                    // Launches billing with the options stored at the first click. No free-trial
                    // tracking is added here because the first click already added it.
                    val userContext = state.userContext
                    val options = state.subscriptionOptions
                    UpgradeState.PurchaseRequested(
                        userContext = userContext,
                        subscriptionOptions = options,
                    ).withActionsVararg(buildPurchaseAction(options, userContext.userId, event.activity))
                }
                else -> state.noActions()
            }
            // Returns to the options screen with the same selected period and source.
            UpgradeEvent.KidContinued -> when (state) {
                is UpgradeState.KidLoaded ->
                    UpgradeState.Loaded(
                        userContext = state.userContext,
                        subscriptionOptions = state.subscriptionOptions,
                    ).noActions()
                else -> state.noActions()
            }
            is UpgradeEvent.PurchaseResult -> when (state) {
                is UpgradeState.PurchaseRequested -> {
                    // Success needs an OK code, a non-empty list and a last purchase in the
                    // PURCHASED state. After the first check the compiler treats purchases as
                    // non-null, which allows the last() calls.
                    val purchases = event.purchases
                    when {
                        event.billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                            purchases?.firstOrNull() != null &&
                            purchases.last().purchaseState == Purchase.PurchaseState.PURCHASED -> {
                            // The last purchase is used, and the last product id within it.
                            val purchase = purchases.last()
                            val productId = purchase.products.last()
                            val purchaseToken = purchase.purchaseToken
                            val userContext = state.userContext
                            val eventData = userContext.eventData
                            // Acknowledgement is left to the effect, and the state keeps the
                            // options so a later BillingFlowCompleted can carry them into
                            // PurchasePending.
                            UpgradeState.PurchaseSuccess(
                                userContext = userContext,
                                productId = productId,
                                subscriptionOptions = state.subscriptionOptions,
                            ).withActionsVararg(UpgradeEffect.AcknowledgePurchase(productId, purchaseToken, eventData))
                        }
                        // A cancel by the user goes back to the options screen unchanged and is
                        // not logged.
                        event.billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                            UpgradeState.Loaded(
                                userContext = state.userContext,
                                subscriptionOptions = state.subscriptionOptions,
                            ).noActions()
                        }
                        else -> UpgradeState.Ready(state.userContext).noActions<UpgradeState, UpgradeEffect>().also {
                            // Every other outcome goes to Ready and is logged, including an OK
                            // code whose last purchase is not PURCHASED.
                            Log2.error(
                                LOG_TAG,
                                "Purchase error. Code - ${event.billingResult.responseCode}. " +
                                    "Message - ${event.billingResult.debugMessage}",
                            )
                        }
                    }
                }
                else -> state.noActions()
            }
            // A success moves on to pending and fetches products again. Idle stays Idle, and every
            // other state is reset to Ready.
            UpgradeEvent.BillingFlowCompleted -> when (state) {
                is UpgradeState.PurchaseSuccess ->
                    UpgradeState.PurchasePending(
                        userContext = state.userContext,
                        subscriptionOptions = state.subscriptionOptions,
                    ).withActionsVararg(UpgradeEffect.FetchProducts)
                // Idle is kept as is, the same as for ErrorDismissed.
                UpgradeState.Idle -> state.noActions()
                else -> UpgradeState.Ready(state.userContext).noActions()
            }
            // Only the post-purchase info state reloads. It also finishes onboarding when the
            // screen came from onboarding.
            UpgradeEvent.Reload -> when (state) {
                is UpgradeState.UserInfoLoaded ->
                    UpgradeState.SubscriptionInfoLoaded(
                        userContext = state.userContext,
                        subscriptionInfo = state.subscriptionInfo,
                    ).withOptionalActions(
                        state.userContext.source == UpgradeSource.ONBOARDING,
                    ) { listOf(UpgradeEffect.FinishOnboarding) }
                else -> state.noActions()
            }
            // Any state other than Idle is reset to Ready with its user context, with no effects.
            UpgradeEvent.ErrorDismissed -> when (state) {
                UpgradeState.Idle -> state.noActions()
                else -> UpgradeState.Ready(state.userContext).noActions()
            }
            // Retry only leaves BillingError. It returns to Loading and fetches products again, as
            // at start.
            UpgradeEvent.BillingRetry -> when (state) {
                is UpgradeState.BillingError ->
                    UpgradeState.Loading(state.userContext).withActionsVararg(UpgradeEffect.FetchProducts)
                else -> state.noActions()
            }
            // Works in every state, Idle included, and never changes the state.
            UpgradeEvent.CloseClicked -> state.withActionsVararg(UpgradeEffect.Dismiss())
            // Start and resume both run the same tracking, so each resume emits a tracking effect
            // again.
            UpgradeEvent.ScreenStarted -> resetToUserState(state)
            UpgradeEvent.ScreenResumed -> resetToUserState(state)
            is UpgradeEvent.SourceDetected -> when (state) {
                is UpgradeState.Loaded -> state.copy(
                    subscriptionOptions = state.subscriptionOptions.withSourceUnlessActivity(event.source, state),
                ).noActions()
                is UpgradeState.KidLoaded -> state.copy(
                    subscriptionOptions = state.subscriptionOptions.withSourceUnlessActivity(event.source, state),
                ).noActions()
                is UpgradeState.PurchaseRequested -> state.copy(
                    subscriptionOptions = state.subscriptionOptions.withSourceUnlessActivity(event.source, state),
                ).noActions()
                is UpgradeState.PurchasePending -> state.copy(
                    subscriptionOptions = state.subscriptionOptions.withSourceUnlessActivity(event.source, state),
                ).noActions()
                is UpgradeState.PurchaseSuccess -> state.copy(
                    subscriptionOptions = state.subscriptionOptions.withSourceUnlessActivity(event.source, state),
                ).noActions()
                else -> state.noActions()
            }
            // Finish is emitted only from the options screen, and every other state ignores Done.
            UpgradeEvent.Done -> when (state) {
                is UpgradeState.Loaded -> state.withActionsVararg(UpgradeEffect.Finish)
                else -> state.noActions()
            }
            // From the options screen this enters PurchasePending and fetches products, the same
            // as after a completed billing flow, but without a PurchaseSuccess step.
            UpgradeEvent.PurchaseFinished -> when (state) {
                is UpgradeState.Loaded ->
                    UpgradeState.PurchasePending(
                        userContext = state.userContext,
                        subscriptionOptions = state.subscriptionOptions,
                    ).withActionsVararg(UpgradeEffect.FetchProducts)
                else -> state.noActions()
            }
        }
    }

    companion object {
        /**
         * Tag shared by every error log in reduce.
         */
        private const val LOG_TAG = "UpgradeStateReducer"
        /**
         * Subscription details whose id equals this value get no expiration date or auto-renew
         * text.
         */
        private const val ABSENT_VALUE = "ABSENT"
    }
}
