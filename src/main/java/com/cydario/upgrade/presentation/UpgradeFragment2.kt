/*
 * Runs the membership upgrade screen. A view-binding layout holds the plan picker, the price texts
 * and the active-subscription details, and two Compose hosts draw the purchase and restore content
 * and the parental-gate and upgrade dialogs. Clicks, tab picks and back presses go to
 * UpgradeViewModel. An UpgradeStateCollector, started in onViewCreated, calls the internal bind
 * and show methods as the state changes, while both Compose hosts read the same state flow
 * themselves. onCreate initializes the view model with the "event_data" parcelable from the
 * arguments, so the fragment must be created with that argument.
 */
package com.cydario.upgrade.presentation

import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.composables.core.rememberDialogState
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.R
import com.cydario.upgrade.databinding.UpgradeContentBinding as FragmentUpgradeBinding
import com.cydario.upgrade.parentalgate.ParentalGateDialog
import com.cydario.utils.collectOnViewStarted
import com.cydario.utils.upgrade.UpgradeEventData
import com.cydario.utils.viewBinding
import com.cydario.utils.widget.setDebounceOnClickListener
import com.cydario.utils_ui.SuperscriptTextSpan
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment to display the premium membership upgrade info.
 */
@AndroidEntryPoint(Fragment::class)
class UpgradeFragment : Hilt_UpgradeFragment() {

    /**
     * Scoped to this fragment, so the collector and both Compose hosts observe the same state
     * instance.
     */
    private val viewModel: UpgradeViewModel by viewModels()

    internal val binding by viewBinding(FragmentUpgradeBinding::bind)

    /**
     * Starts disabled, so back presses go to the next handler until it is enabled. While enabled,
     * back goes to the view model instead of popping the fragment.
     */
    internal val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            viewModel.onBackClicked()
        }
    }

    /**
     * Kept so onDestroyView can dismiss the indefinite retry snackbar, which would otherwise stay
     * on screen after the view is gone.
     */
    internal var snackbar: Snackbar? = null

    private fun onBackClicked(view: View) {
        viewModel.onBackClicked()
    }

    private fun onManageClicked(view: View) {
        viewModel.onManageClicked()
    }

    private fun onCoppaNoticeClicked(view: View) {
        viewModel.onCoppaNoticeClicked()
    }

    @Composable
    private fun MembershipContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        // Purchasing is enabled only in Loaded and KidLoaded. PurchaseRequested, PurchaseSuccess
        // and PurchasePending still render the content, but with the purchase action disabled.
        val isPurchaseEnabled = state is UpgradeViewModel.UpgradeState.Loaded ||
            state is UpgradeViewModel.UpgradeState.KidLoaded
        // Only the states that carry options render membership content.
        val value = state.subscriptionOptions()
        if (value != null) {
            // Requires pricingOptions to hold an entry for the selected billingPeriod; a missing
            // entry throws during composition.
            val price = value.pricingOptions[value.billingPeriod]!!
            UpgradeContent(
                Modifier,
                price.hasFreeTrial,
                isPurchaseEnabled,
                stringResource(R.string.restore_purchases),
                { onPrimaryButtonClicked() },
                { startRestore() },
            )
        }
    }

    /**
     * Maps the five option-carrying states to their options; every other state yields null, so
     * MembershipContent draws nothing for it.
     */
    private fun UpgradeViewModel.UpgradeState.subscriptionOptions() = when (this) {
        is UpgradeViewModel.UpgradeState.Loaded -> subscriptionOptions
        is UpgradeViewModel.UpgradeState.KidLoaded -> subscriptionOptions
        is UpgradeViewModel.UpgradeState.PurchaseRequested -> subscriptionOptions
        is UpgradeViewModel.UpgradeState.PurchaseSuccess -> subscriptionOptions
        is UpgradeViewModel.UpgradeState.PurchasePending -> subscriptionOptions
        else -> null
    }

    @Composable
    private fun DialogsContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        // The dialog state survives recomposition, and its visibility is reassigned from the
        // current state on every recomposition, so closing a dialog depends on the state changing.
        val parentalGateScrim = rememberDialogState()
        // A kid's purchase waits behind the parental gate for as long as the state is KidLoaded.
        parentalGateScrim.visible = state is UpgradeViewModel.UpgradeState.KidLoaded
        ParentalGateDialog(
            parentalGateScrim,
            { onParentalGateDismiss() },
            { startPurchase() },
        )
        val dialogState = rememberDialogState()
        // The upgrade dialog is shown only while the state is UserInfoLoaded, and its gold action
        // goes back to the view model.
        dialogState.visible = state is UpgradeViewModel.UpgradeState.UserInfoLoaded
        UpgradeDialog(
            dialogState,
            { onGoldClicked() },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first argument is true only on the first creation, not after recreation from saved
        // state. Both requireArguments and the !! throw if the arguments or the "event_data" entry
        // are missing.
        viewModel.initialize(
            savedInstanceState == null,
            BundleCompat.getParcelable(requireArguments(), "event_data", UpgradeEventData::class.java)!!,
        )
    }

    private fun onPrimaryButtonClicked() {
        viewModel.onPrimaryClicked(requireActivity())
    }

    private fun onParentalGateDismiss() {
        viewModel.onParentalGateDismiss()
    }

    private fun onGoldClicked() {
        viewModel.onGoldClicked()
    }

    /**
     * Reads the combined insets of the listed system areas and turns them into root padding. For
     * example, left 0 and right 48 (a cutout in landscape) gives 48 on both sides, so the content
     * stays centered. Returning CONSUMED keeps child views from applying the same insets again.
     */
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val padding = insets.getInsets(
            WindowInsetsCompat.Type.statusBars() or
                WindowInsetsCompat.Type.navigationBars() or
                WindowInsetsCompat.Type.captionBar() or
                WindowInsetsCompat.Type.systemOverlays() or
                WindowInsetsCompat.Type.displayCutout(),
        )

        // Same horizontal padding on both sides, the larger of the two insets
        val start = maxOf(padding.left, padding.right)

        binding.root.setPadding(start, padding.top, start, padding.bottom)

        return WindowInsetsCompat.CONSUMED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and is
        // not added twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        val toolbarBinding = binding.top.toolbar
        toolbarBinding.back.setOnClickListener(::onBackClicked)
        toolbarBinding.close.setOnClickListener { viewModel.onCloseClicked() }

        binding.manageSubscriptionsButton.setDebounceOnClickListener(listenerBlock = ::onManageClicked)

        // Positions 0–2 must match the reverse mapping in bindMembershipPlan. Any other position
        // returns from onTabSelected without updating the view model.
        binding.priceSelector.root.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    viewModel.updateOption(
                        when (tab.position) {
                            0 -> UpgradeViewModel.BillingPeriod.YEAR
                            1 -> UpgradeViewModel.BillingPeriod.THREE_MONTHS
                            2 -> UpgradeViewModel.BillingPeriod.MONTHLY
                            else -> return
                        },
                    )
                }

                override fun onTabReselected(tab: TabLayout.Tab) = Unit
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            },
        )

        // Draws the savings price struck through, so it reads as the former price.
        binding.subscription.savingsPrice.paintFlags =
            binding.subscription.savingsPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        binding.subscription.coppaNotice.paintFlags =
            binding.subscription.coppaNotice.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // The debounced listener drops rapid repeat taps on the notice link.
        binding.subscription.coppaNotice.setDebounceOnClickListener(listenerBlock = ::onCoppaNoticeClicked)

        binding.composeRoot.setContent {
            DialogsContent()
        }

        binding.upgradeLayout.setContent {
            MembershipContent()
        }

        // The collector sets every section's visibility, the toolbar controls and the back
        // callback on each state, then binds that state's plans or subscription info.
        viewModel.state.collectOnViewStarted(this, UpgradeStateCollector<Unit>(this))
    }

    /**
     * Dismisses the snackbar because it is attached to the root of the view being destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.dismiss()
        snackbar = null
    }

    private fun startPurchase() {
        viewModel.purchase(requireActivity())
    }

    private fun startRestore() {
        viewModel.restore(requireActivity())
    }

    /**
     * Enabling is always applied, but disabling happens only when forced. For example, (false,
     * false) leaves the selector as it is, and (false, true) disables it.
     */
    internal fun setPurchaseEnabled(enabled: Boolean, force: Boolean) {
        if (enabled || force) {
            binding.priceSelector.root.isEnabled = enabled
        }
    }

    internal fun bindMembershipPlan(options: UpgradeViewModel.SubscriptionOptions) {
        // Same precondition as in MembershipContent: the selected period must have a pricing
        // entry.
        val price = options.pricingOptions[options.billingPeriod]!!
        binding.top.toolbar.title.text = getString(
            when {
                price.hasFreeTrial -> R.string.get_one_week_of_gold_free
                else -> R.string.membership
            },
        )

        // Selecting a different tab fires onTabSelected, which sends the same period back to the
        // view model; selecting the tab that is already selected triggers only the no-op reselect
        // handler.
        binding.priceSelector.root.selectTab(
            binding.priceSelector.root.getTabAt(
                when (options.billingPeriod) {
                    UpgradeViewModel.BillingPeriod.YEAR -> 0
                    UpgradeViewModel.BillingPeriod.THREE_MONTHS -> 1
                    UpgradeViewModel.BillingPeriod.MONTHLY -> 2
                },
            ),
            true,
        )

        // This local shadows the fragment's binding, which is why the manage button at the end is
        // reached through this.binding.
        val binding = binding.subscription

        val price1 = binding.savingsPrice
        val price2 = binding.pricePerMonth

        // Uses invisible rather than gone, so the row keeps its space when there is no title.
        price1.isInvisible = price.title == null
        price1.text = price.title?.resolve(requireContext())

        // Resolves the theme attribute to a dimension resource id, which is then read as a pixel
        // size.
        val textHeadingStyle = TypedValue().apply {
            requireActivity().theme.resolveAttribute(R.attr.textHeading, this, true)
        }
        val textHeadingSize = resources.getDimensionPixelSize(textHeadingStyle.resourceId)

        val compact = !price.isBestValue

        val savingsText = binding.actualPrice
        val annualSavings = price.info
        savingsText.isInvisible = annualSavings == null
        var savings: CharSequence? = annualSavings?.resolve(requireContext())
        val savingsHighlight = price.totalPriceString
        // Finds the total price inside the info text. For example, for the info text "Billed
        // $59.99 yearly" and the total "$59.99", the start is 7 and the span covers 7–13 at
        // heading size. If the total is not found, the start is -1 and the text is shown without
        // styling.
        val highlightStart = if (savingsHighlight != null) {
            savings?.indexOf(savingsHighlight) ?: -1
        } else {
            -1
        }
        if (savings != null && savingsHighlight != null && highlightStart >= 0) {
            savings = SpannableString(savings).apply {
                setSpan(
                    AbsoluteSizeSpan(textHeadingSize),
                    highlightStart,
                    highlightStart + savingsHighlight.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
        savingsText.text = savings

        // Plans that are not best value use the smaller body size; the best-value plan uses the
        // heading size.
        price2.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            when {
                compact -> resources.getDimension(R.dimen.textBody2)
                else -> textHeadingSize.toFloat()
            },
        )

        val priceText = price.subtitle.resolve(requireContext())
        price2.text = when {
            compact -> priceText
            else -> {
                // Text after the highlighted price is shown smaller and raised
                val pricePerMonthHighlight = price.savingsPercent
                // The span starts after the highlighted text. For example, for the subtitle
                // "$4.99/mo" and the highlight "$4.99", the end is 5, so "/mo" is drawn smaller
                // and raised.
                val end = priceText.indexOf(pricePerMonthHighlight) + pricePerMonthHighlight.length
                val textHeading3Style = TypedValue().apply {
                    requireActivity().theme.resolveAttribute(R.attr.textHeading3, this, true)
                }
                val textHeading3Size = resources.getDimensionPixelSize(textHeading3Style.resourceId)
                SpannableString(priceText).apply {
                    setSpan(
                        AbsoluteSizeSpan(textHeading3Size),
                        end,
                        priceText.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                    setSpan(
                        SuperscriptTextSpan(),
                        end,
                        priceText.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                }
            }
        }
    }

    /**
     * Each title and value row is shown only when its value is non-null. The manage-subscriptions
     * button appears only for web or Google subscriptions.
     */
    internal fun bindPlatformInfo(info: UpgradeViewModel.SubscriptionInfo) {
        val binding = binding.subscriptionActive

        val platformTitle = binding.platformTitle
        val autoRenewsText = binding.autoRenews
        val platformText = binding.platform
        val validText = binding.valid
        platformTitle.isVisible = info.platformName != null
        platformText.isVisible = info.platformName != null
        platformText.text = info.platformName?.resolve(requireContext())
        binding.validTitle.isVisible = info.expirationDate != null
        validText.isVisible = info.expirationDate != null
        validText.text = info.expirationDate
        binding.autoRenewsTitle.isVisible = info.autoRenews != null
        autoRenewsText.isVisible = info.autoRenews != null
        autoRenewsText.text = info.autoRenews?.resolve(requireContext())
        this.binding.manageSubscriptionsButton.isVisible = info.isWebOrGoogle
    }

    /**
     * Drops the reference without dismissing the snackbar, for use once it is already gone.
     */
    internal fun clearSnackbar() {
        snackbar = null
    }

    /**
     * Stays up until it is dismissed or its retry action is tapped; the retry action goes to the
     * view model.
     */
    internal fun showRetrySnackbar() {
        snackbar = Snackbar.make(
            binding.root,
            requireContext().getString(R.string.billing_error_initialization_with_retry),
            Snackbar.LENGTH_INDEFINITE,
        ).apply {
            setAction(R.string.retry) { viewModel.onRetryClicked() }
            show()
        }
    }

    /**
     * Only fills in the error layout's texts and hides its icon; showing the error section is left
     * to the caller.
     */
    internal fun showPurchaseError() {
        val error = binding.errorBinding

        error.title.setText(R.string.error)
        error.message.setText(R.string.billing_error_purchase)
        error.icon.isVisible = false
    }

    companion object
}
