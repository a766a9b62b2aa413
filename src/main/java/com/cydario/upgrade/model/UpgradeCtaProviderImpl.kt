/*
 * Chooses the upgrade call-to-action by combining trial eligibility with the try-for-zero
 * experiment variant into a StateFlow of UpgradeOption that is shared eagerly in the given scope.
 * Experiment states pass through ExperimentFilterFlow and then ExperimentMapFlow, so Loading
 * states are dropped and unmatched segments become CONTROL. The init block refreshes the
 * experiment each time eligibility turns true, and sound changes trigger the same refresh, which
 * is skipped for users who are not eligible.
 */
package com.cydario.upgrade.model

import com.cydario.experiments.ExperimentsManager
import com.cydario.experiments.model.Experiment
import com.cydario.experiments.model.ExperimentVariant
import com.cydario.utils.interfaces.AppStateListener
import com.cydario.utils.interfaces.Eligibility
import com.cydario.utils.interfaces.UpgradeStateProvider
import com.cydario.utils.upgrade.UpgradeOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class UpgradeCtaProviderImpl(
    private val trialEligibilityStorage: TrialEligibilityProvider,
    private val experimentsManager: ExperimentsManager,
    scope: CoroutineScope,
) : UpgradeStateProvider, AppStateListener {

    /**
     * Until both the eligibility flow and the experiment have emitted a non-Loading state, this
     * flow holds the initial UpgradeToGold.
     */
    private val upgradeOptionFlow: StateFlow<UpgradeOption> =
        trialEligibilityStorage.trialEligibilityFlow
            .combine(
                ExperimentMapFlow(
                    ExperimentFilterFlow(experimentsManager.stateOf(Experiment.ANDROID_TRY_FOR_ZERO))
                )
            ) { eligible, segment ->
                when (eligible) {
                    // Users who are not eligible get UpgradeToGold whatever the experiment variant
                    // is.
                    Eligibility.NotEligible -> UpgradeOption.UpgradeToGold
                    is Eligibility.Eligible -> {
                        when (segment) {
                            ExperimentVariant.CONTROL -> UpgradeOption.TryForFree
                            ExperimentVariant.TRY_FOR_ZERO -> UpgradeOption.TryForZero(eligible.zeroPrice)
                        }
                    }
                }
            }
            .stateIn(
                scope,
                SharingStarted.Eagerly,
                UpgradeOption.UpgradeToGold
            )

    override fun getUpgradeFlow(): StateFlow<UpgradeOption> = upgradeOptionFlow

    init {
        // Because of distinctUntilChanged followed by filter, a refresh fires only when
        // eligibility changes to true, not on repeated eligible values.
        TrialBooleanFlow(trialEligibilityStorage.trialEligibilityFlow)
            .distinctUntilChanged()
            .filter { it }
            .onEach { refreshIfEligible() }
            .launchIn(scope)
    }

    override fun onSoundChanged(isSoundOn: Boolean) =
        refreshIfEligible()

    internal fun refreshIfEligible() {
        // only refresh the experiment if the user is eligible for the trial
        if (trialEligibilityStorage.isEligible()) {
            experimentsManager.refreshIfStale(Experiment.ANDROID_TRY_FOR_ZERO)
        }
    }
}
