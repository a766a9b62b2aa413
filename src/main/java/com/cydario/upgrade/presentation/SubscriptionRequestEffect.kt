/*
 * Shows subscription management in a checkout web view. The page opens the production server's
 * mobile subscription auth path, sends the access token in a header and adds the app's user agent.
 */
package com.cydario.upgrade.presentation

import androidx.compose.runtime.Composable
import com.cydario.api.ServerEnvironment
import com.cydario.utils_ui.compose.component.CheckoutWebView

@Composable
internal fun UpgradeWebSubManagementFragment.SubscriptionRequestEffect() {
    // Fails early when the api store has not been injected yet.
    apiStore

    // The production host is fixed here.
    val accessUrl = "${ServerEnvironment.PRODUCTION.getBaseUrl()}/auth/mobile/subscription"
    val accessHeaders = buildMap {
        put("X-Auth-Token", userTokenProvider.accessToken)
    }

    val userAgent = userAgentProvider.getUserAgent()
    CheckoutWebView(
        url = accessUrl,
        userAgentSuffix = userAgent,
        headers = accessHeaders,
        onPageLoaded = null,
    )
}
