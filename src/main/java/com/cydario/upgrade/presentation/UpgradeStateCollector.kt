package com.cydario.upgrade.presentation

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted UpgradeState onto view visibility, then runs that state's action. Every
 * visibility is set on every emission, so nothing depends on what the previous state left shown.
 */
internal class UpgradeStateCollector<T>(
    private val fragment: UpgradeFragment,
) : FlowCollector<UpgradeViewModel.UpgradeState> {

    override suspend fun emit(value: UpgradeViewModel.UpgradeState) {
        val upgradeState = value
        val isLoading = upgradeState is UpgradeViewModel.UpgradeState.Loading ||
                upgradeState is UpgradeViewModel.UpgradeState.Retrying
        // Fetching, Purchasing and PlansCached count as having plans, so the plan sections stay
        // visible while a refresh or a purchase runs.
        val hasMembershipPlans = upgradeState is UpgradeViewModel.UpgradeState.MembershipPlans ||
                upgradeState is UpgradeViewModel.UpgradeState.MembershipPlansUpdated ||
                upgradeState is UpgradeViewModel.UpgradeState.Purchasing ||
                upgradeState is UpgradeViewModel.UpgradeState.Fetching ||
                upgradeState is UpgradeViewModel.UpgradeState.PlansCached
        val isPurchasing = upgradeState is UpgradeViewModel.UpgradeState.Purchasing
        val hasPlatformInfo = upgradeState is UpgradeViewModel.UpgradeState.PlatformInfo ||
                upgradeState is UpgradeViewModel.UpgradeState.PlatformInfoCached

        with(fragment.binding) {
            val close = top.toolbar.close
            val closeStub = top.toolbar.closeStub

            val back = top.toolbar.back
            val backStub = top.toolbar.backStub
            // Back and close each pair with a stub, and exactly one of each pair is VISIBLE in
            // every branch below.
            when {
                // context.source is read only when hasContext is true.
                upgradeState.hasContext -> {
                    when (upgradeState.context.source) {
                        UpgradeViewModel.UpgradeSource.LOGGED_IN,
                        UpgradeViewModel.UpgradeSource.ACTIVITY,
                        -> {
                            back.visibility = View.VISIBLE

                            backStub.visibility = View.GONE

                            close.visibility = View.GONE
                            closeStub.visibility = View.VISIBLE
                        }

                        // Onboarding swaps the controls: close is shown and back is hidden.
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
                    // Without a context neither back nor close is shown, only both stubs.
                    back.visibility = View.GONE
                    backStub.visibility = View.VISIBLE

                    close.visibility = View.GONE
                    closeStub.visibility = View.VISIBLE
                }
            }

            fragment.backPressedCallback.j(upgradeState.hasContext)

            // Loading and Retrying are left out here because they show priceProgress instead.
            progress.visibility = when (upgradeState) {
                is UpgradeViewModel.UpgradeState.PurchaseInProgress,
                is UpgradeViewModel.UpgradeState.Fetching,
                is UpgradeViewModel.UpgradeState.Purchasing,
                -> View.VISIBLE

                else -> View.GONE
            }
            includeSubscriptionActive.root.visibility = if (hasPlatformInfo) View.VISIBLE else View.GONE
            manageSubscriptions.visibility = if (hasPlatformInfo) View.VISIBLE else View.GONE

            // These four sections share one condition and should change together.
            benefits?.root?.visibility = if (hasMembershipPlans || isLoading || isPurchasing) {
                View.VISIBLE
            } else {
                View.GONE
            }
            includeSubscription.root.visibility = if (hasMembershipPlans || isLoading || isPurchasing) {
                View.VISIBLE
            } else {
                View.GONE
            }
            upgradeLayout.visibility = if (hasMembershipPlans || isLoading || isPurchasing) {
                View.VISIBLE
            } else {
                View.GONE
            }
            includeSelector.root.visibility = if (hasMembershipPlans || isLoading || isPurchasing) {
                View.VISIBLE
            } else {
                View.GONE
            }
            priceProgress.visibility = if (isLoading) View.VISIBLE else View.GONE

            errorLayout.root.visibility = if (upgradeState is UpgradeViewModel.UpgradeState.PurchaseFailed) {
                View.VISIBLE
            } else {
                View.GONE
            }
            fragment.setPurchaseEnabled(hasMembershipPlans, isLoading)
        }
        // This snackbar step runs on every emission, before the when below, so showRetrySnackbar
        // always comes after it.
        fragment.snackbar?.n()
        fragment.clearSnackbar()

        // MembershipPlans, PlansCached, Fetching and MembershipPlansUpdated all rebind plans.
        // Loading, retrying and purchase-progress states only change the visibility set above.
        when (upgradeState) {
            UpgradeViewModel.UpgradeState.Idle -> {
                // Do nothing
            }

            is UpgradeViewModel.UpgradeState.MembershipPlans -> {
                fragment.bindMembershipPlan(upgradeState.plans)
            }

            is UpgradeViewModel.UpgradeState.PlatformInfo -> {
                fragment.bindPlatformInfo(upgradeState.platformInfo)
            }

            is UpgradeViewModel.UpgradeState.PlansCached -> {
                fragment.bindMembershipPlan(upgradeState.plans)
            }

            is UpgradeViewModel.UpgradeState.PlatformInfoCached -> {
                fragment.bindPlatformInfo(upgradeState.platformInfo)
            }

            is UpgradeViewModel.UpgradeState.Fetching -> {
                fragment.bindMembershipPlan(upgradeState.plans)
            }

            is UpgradeViewModel.UpgradeState.Loading -> {
                // Do nothing
            }

            is UpgradeViewModel.UpgradeState.Retrying -> {
                // Do nothing
            }

            is UpgradeViewModel.UpgradeState.MembershipPlansUpdated -> {
                fragment.bindMembershipPlan(upgradeState.plans)
            }

            is UpgradeViewModel.UpgradeState.PurchaseFailed -> {
                fragment.showPurchaseError()
            }

            is UpgradeViewModel.UpgradeState.PurchaseInProgress -> {
                // Do nothing
            }

            is UpgradeViewModel.UpgradeState.Purchasing -> {
                // Do nothing
            }

            is UpgradeViewModel.UpgradeState.RetryNeeded -> {
                fragment.showRetrySnackbar()
            }
        }
    }
}
