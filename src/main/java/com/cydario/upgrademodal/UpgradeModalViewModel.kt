/*
 * Works out which CTA the upgrade modal shows and reports its analytics. The initial state and
 * every OnShown event build the CTA label and text from the user profile and the current upgrade
 * option. trackedContext makes the open event fire once per context until OnHidden clears it, so a
 * later show is tracked again. CTA clicks and dismissals go straight to the tracker and leave
 * state unchanged.
 */
package com.cydario.upgrademodal

import com.cydario.analytics.tracking.UpgradeTracker
import com.cydario.upgrade.model.UpgradeCtaProviderImpl
import com.cydario.utils.interfaces.UpgradeStateProvider
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.upgrade.UpgradeOption
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.mvi.CKViewModel

internal class UpgradeModalViewModel(
    private val upgradeModalTracker: UpgradeTracker,
    private val userDataStorage: UserProfile,
    private val upgradeCtaProvider: UpgradeCtaProviderImpl,
) : CKViewModel<UpgradeModalViewModel.UpgradeModalEvent, UpgradeModalViewModel.State, Nothing>(
    initialState = createInitialState(userDataStorage, upgradeCtaProvider),
) {

    /**
     * State containing:
     * @property ctaLabel Label of the CTA button to be displayed in the modal.
     * @property ctaText Text of the CTA button to be displayed in the modal.
     * @property trackedContext Context of the modal that was last tracked.
     *   It is `null` once the modal is hidden, so the next [UpgradeModalEvent.OnShown] is tracked again.
     */
    internal data class State(
        val ctaLabel: UpgradeModalButtonType,
        val ctaText: StringResource,
        val trackedContext: UpgradeModalContext?,
    )

    internal sealed class UpgradeModalEvent {
        data class OnShown(val context: UpgradeModalContext) : UpgradeModalEvent()
        data object OnHidden : UpgradeModalEvent()
        data class OnCtaClicked(val context: UpgradeModalContext, val ctaLabel: UpgradeModalButtonType) :
            UpgradeModalEvent()

        data class OnDismissed(val context: UpgradeModalContext, val method: UpgradeModalDismissType) :
            UpgradeModalEvent()
    }

    internal companion object InitialStateFactory {
        fun createInitialState(
            userDataStorage: UserProfile,
            upgradeCtaProvider: UpgradeStateProvider,
        ): State {
            // Verified users get SIGN_UP_FOR_FREE whatever the upgrade option is. Otherwise the
            // option picks the label, and trackedContext starts null so the first OnShown is
            // tracked.
            if (userDataStorage.isVerified) {
                return createCtaState(UpgradeModalButtonType.SIGN_UP_FOR_FREE)
            }

            // Reads the flow's value once, so a later change in the option is only picked up when
            // the next OnShown rebuilds the state.
            val upgradeOption = upgradeCtaProvider.getUpgradeFlow().value
            return when (upgradeOption) {
                UpgradeOption.UpgradeToGold -> {
                    createCtaState(UpgradeModalButtonType.UPGRADE_TO_GOLD)
                }

                UpgradeOption.TryForFree -> {
                    createCtaState(UpgradeModalButtonType.TRY_FOR_FREE)
                }

                is UpgradeOption.TryForZero -> {
                    // Only TryForZero carries data: its zeroPrice is passed as the format argument
                    // of the label's string resource.
                    val ctaLabel = UpgradeModalButtonType.TRY_FOR_ZERO
                    State(
                        ctaLabel = ctaLabel,
                        ctaText = StringResource.ofIdWithArgs(
                            ctaLabel.label,
                            upgradeOption.zeroPrice,
                        ),
                        trackedContext = null,
                    )
                }
            }
        }

        /**
         * Builds the text from the label's resource with no format arguments, for every case
         * except TryForZero.
         */
        private fun createCtaState(ctaLabel: UpgradeModalButtonType): State = State(
            ctaLabel = ctaLabel,
            ctaText = StringResource.ofId(ctaLabel.label),
            trackedContext = null,
        )
    }

    /**
     * The tracking branches call the tracker directly instead of running inside intent, because
     * they have no state to reduce.
     */
    override fun handleEvent(event: UpgradeModalEvent): Any =
        when (event) {
            is UpgradeModalEvent.OnShown -> intent {
                // Recomputed on every show so ctaText follows the current user and upgrade option.
                // ctaLabel is copied along with ctaText so both match the same option.
                val initialState = createInitialState(
                    userDataStorage,
                    upgradeCtaProvider,
                )
                reduce {
                    state.copy(
                        ctaLabel = initialState.ctaLabel,
                        ctaText = initialState.ctaText,
                    )
                }
                // Example: OnShown(A) twice with no OnHidden in between tracks one open, while A
                // followed by B tracks two. trackedContext is updated before tracking, so later
                // events compare against the new context.
                if (state.trackedContext != event.context) {
                    reduce { state.copy(trackedContext = event.context) }
                    upgradeModalTracker.trackUpgradeOpened(event.context.trackingValue)
                }
            }

            UpgradeModalEvent.OnHidden -> intent {
                // After this, even the same context differs from trackedContext, so its next
                // OnShown is tracked again.
                reduce { state.copy(trackedContext = null) }
            }

            is UpgradeModalEvent.OnCtaClicked -> {
                // ctaLabel comes from the composable's state when the click happens, so it names
                // the option whose text was on the button.
                upgradeModalTracker.trackUpgradeCtaClicked(
                    event.context.trackingValue,
                    event.ctaLabel.trackingValue,
                )
            }

            is UpgradeModalEvent.OnDismissed -> {
                upgradeModalTracker.trackUpgradeDismissed(
                    event.context.trackingValue,
                    event.method.trackingValue,
                )
            }
        }
}
