/*
 * Applies each emitted upgrade state to UpgradeFragment's views and actions. Each emission first
 * derives four flags from the state's type. It then sets the toolbar buttons and the back-press
 * callback from the state's context, and shows or hides the sections. After that it clears any
 * snackbar and, by state type, rebinds plans, binds platform info, shows the purchase error or
 * asks for a retry snackbar. The collector keeps no state of its own between emissions.
 */
package com.cydario.upgrade.presentation

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class UpgradeStateCollector<T>(
    private val fragment: UpgradeFragment,
) : FlowCollector<UpgradeViewModel.UpgradeState> {

    override suspend fun emit(value: UpgradeViewModel.UpgradeState) {
        val upgradeState = value
        // True only for the two states that wait for prices; it turns on priceProgress and is also
        // passed to setPurchaseEnabled.
        val isLoading = upgradeState is UpgradeViewModel.UpgradeState.Loading ||
                upgradeState is UpgradeViewModel.UpgradeState.ProductsRequested
        // PurchasePending, PurchaseRequested and KidLoaded count as having plans, so the plan sections stay
        // visible while a refresh or a purchase runs.
        val hasMembershipPlans = upgradeState is UpgradeViewModel.UpgradeState.Loaded ||
                upgradeState is UpgradeViewModel.UpgradeState.PurchaseSuccess ||
                upgradeState is UpgradeViewModel.UpgradeState.PurchaseRequested ||
                upgradeState is UpgradeViewModel.UpgradeState.PurchasePending ||
                upgradeState is UpgradeViewModel.UpgradeState.KidLoaded
        val isPurchasing = upgradeState is UpgradeViewModel.UpgradeState.PurchaseRequested
        // SubscriptionInfoLoaded and UserInfoLoaded are the states that bind platform info below;
        // they show the active-subscription block and manage button, and, being in no other flag,
        // hide the plan sections.
        val hasPlatformInfo = upgradeState is UpgradeViewModel.UpgradeState.SubscriptionInfoLoaded ||
                upgradeState is UpgradeViewModel.UpgradeState.UserInfoLoaded

        with(fragment.binding) {
            val close = top.toolbar.close
            val closeStub = top.toolbar.closeStub

            val back = top.toolbar.back
            val backStub = top.toolbar.backStub
            // Each button is always set opposite to its stub, so one of each pair is visible: back
            // shows for LOGGED_IN and ACTIVITY, close for ONBOARDING, and with no context both
            // buttons are hidden.
            when {
                // userContext.source is read only when hasContext is true.
                upgradeState.hasContext -> {
                    when (upgradeState.userContext.source) {
                        UpgradeViewModel.UpgradeSource.LOGGED_IN,
                        UpgradeViewModel.UpgradeSource.ACTIVITY,
                        -> {
                            back.visibility = View.VISIBLE

                            backStub.visibility = View.GONE

                            close.visibility = View.GONE
                            closeStub.visibility = View.VISIBLE
                        }

                        UpgradeViewModel.UpgradeSource.ONBOARDING,
                        -> {
                            back.visibility = View.GONE
                            backStub.visibility = View.VISIBLE

                            close.visibility = View.VISIBLE

                            closeStub.visibility = View.GONE
                        }
                    }
                }

                else -> {
                    back.visibility = View.GONE
                    backStub.visibility = View.VISIBLE

                    close.visibility = View.GONE
                    closeStub.visibility = View.VISIBLE
                }
            }

            // The back-press callback follows hasContext, so it is disabled in exactly the cases
            // where both toolbar buttons are hidden.
            fragment.backPressedCallback.isEnabled = upgradeState.hasContext

            // Loading and ProductsRequested are left out here because they show priceProgress instead.
            progress.visibility = when (upgradeState) {
                is UpgradeViewModel.UpgradeState.BasicMember,
                is UpgradeViewModel.UpgradeState.PurchasePending,
                is UpgradeViewModel.UpgradeState.PurchaseRequested,
                -> View.VISIBLE

                else -> View.GONE
            }
            subscriptionActive.root.visibility = if (hasPlatformInfo) View.VISIBLE else View.GONE
            manageSubscriptionsButton.visibility = if (hasPlatformInfo) View.VISIBLE else View.GONE

            // The four plan sections share one condition. For Loading, isLoading shows them along
            // with priceProgress while progress stays hidden. BasicMember sets no flag, so they
            // hide while progress shows. Ready sets none either, leaving only the error view.
            // benefits is nullable, so this assignment is skipped when it is null.
            benefits?.root?.visibility = if (hasMembershipPlans || isLoading || isPurchasing) {
                View.VISIBLE
            } else {
                View.GONE
            }
            subscription.root.visibility = if (hasMembershipPlans || isLoading || isPurchasing) {
                View.VISIBLE
            } else {
                View.GONE
            }
            upgradeLayout.visibility = if (hasMembershipPlans || isLoading || isPurchasing) {
                View.VISIBLE
            } else {
                View.GONE
            }
            priceSelector.root.visibility = if (hasMembershipPlans || isLoading || isPurchasing) {
                View.VISIBLE
            } else {
                View.GONE
            }
            priceProgress.visibility = if (isLoading) View.VISIBLE else View.GONE

            errorBinding.root.visibility = if (upgradeState is UpgradeViewModel.UpgradeState.Ready) {
                View.VISIBLE
            } else {
                View.GONE
            }
            fragment.setPurchaseEnabled(hasMembershipPlans, isLoading)
        }
        // Any snackbar from an earlier emission is removed whatever the new state; the
        // BillingError branch runs after this, so its retry snackbar is requested after the
        // clearing.
        fragment.snackbar?.dismiss()
        fragment.clearSnackbar()

        // Loaded, KidLoaded, PurchasePending and PurchaseSuccess all rebind plans.
        // Loading, retrying and purchase-progress states only change the visibility set above.
        when (upgradeState) {
            // For Idle every flag is false, so the plan sections, progress bars and error view are
            // all hidden; only the toolbar setup above applies.
            UpgradeViewModel.UpgradeState.Idle -> {
                // Do nothing
            }

            is UpgradeViewModel.UpgradeState.Loaded -> {
                fragment.bindMembershipPlan(upgradeState.subscriptionOptions)
            }

            is UpgradeViewModel.UpgradeState.SubscriptionInfoLoaded -> {
                fragment.bindPlatformInfo(upgradeState.subscriptionInfo)
            }

            is UpgradeViewModel.UpgradeState.KidLoaded -> {
                fragment.bindMembershipPlan(upgradeState.subscriptionOptions)
            }

            is UpgradeViewModel.UpgradeState.UserInfoLoaded -> {
                fragment.bindPlatformInfo(upgradeState.subscriptionInfo)
            }

            is UpgradeViewModel.UpgradeState.PurchasePending -> {
                fragment.bindMembershipPlan(upgradeState.subscriptionOptions)
            }

            is UpgradeViewModel.UpgradeState.Loading -> {
                // Do nothing
            }

            is UpgradeViewModel.UpgradeState.ProductsRequested -> {
                // Do nothing
            }

            is UpgradeViewModel.UpgradeState.PurchaseSuccess -> {
                fragment.bindMembershipPlan(upgradeState.subscriptionOptions)
            }

            is UpgradeViewModel.UpgradeState.Ready -> {
                fragment.showPurchaseError()
            }

            is UpgradeViewModel.UpgradeState.BasicMember -> {
                // Do nothing
            }

            is UpgradeViewModel.UpgradeState.PurchaseRequested -> {
                // Do nothing
            }

            is UpgradeViewModel.UpgradeState.BillingError -> {
                // BillingError sets no flag and is neither Ready nor a progress state, so every
                // section and the error view are hidden; besides the toolbar, the user sees only
                // the retry snackbar.
                fragment.showRetrySnackbar()
            }
        }
    }
}
