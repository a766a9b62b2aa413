package com.cydario.upgrade.model

/**
 * Refreshes the upgrade CTA each time a value is received.
 */
internal class UpgradeCtaRefreshContinuation(
    private val upgradeCtaProvider: UpgradeCtaProviderImpl,
) : suspend (Boolean) -> Unit {
    /**
     * The value itself is ignored. Every emission, true or false, triggers a refresh.
     */
    override suspend fun invoke(isVerified: Boolean) {
        upgradeCtaProvider.refreshIfEligible()
    }
}
