/*
 * Shows the promotional checkout page in a WebView, then a success dialog once the page reports a
 * purchase. The first onCreate reports the "source" argument to the view model. The page then
 * answers through PromotionCheckoutInterface: "success" marks the purchase, and any other status
 * closes the screen. The purchased flag is stored in the saved state and restored on recreation,
 * so the dialog reappears after a configuration change.
 */
package com.cydario.upgrade.promotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.api.ApiDefaults
import com.cydario.api.TokenSource
import com.cydario.api.internal.UserAgentProvider
import com.cydario.internal.preferences.ApiHostStore
import com.cydario.logging.Log2
import com.cydario.upgrade.presentation.UpgradeDialog
import com.cydario.utils_ui.compose.component.CheckoutWebView
import javax.inject.Inject
import com.composables.core.rememberDialogState

/**
 * Fragment hosting the promotion checkout page in a WebView.
 */
class PromotionCheckoutFragment : HiltPromotionFragment() {

    @Inject lateinit var preferences: ApiHostStore

    @Inject lateinit var apiClient: ApiDefaults

    @Inject lateinit var userTokenProvider: TokenSource

    @Inject lateinit var userAgentProvider: UserAgentProvider

    private val viewModel: PromotionCheckoutViewModel by viewModels()

    // Built lazily once, on first access.
    private val checkoutUrl: String by lazy {
        // Appends the path segment promotionalCheckout to the SSO host from ApiHostStore.
        preferences.getSsoHost().newBuilder().addPathSegments("promotionalCheckout").build().toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Start the checkout only on first creation; on recreation restore the purchased flag.
        if (savedInstanceState == null) {
            // requireArguments throws if the fragment has no arguments; a missing "source" key is
            // sent as an empty string.
            viewModel.startCheckout(requireArguments().getString("source", ""))
        } else if (savedInstanceState.getBoolean("purchased")) {
            viewModel.markPurchased()
        }
    }

    // Compose content

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        // The auth token is passed to the WebView as a request header.
        val authHeaders = remember {
            // Because of remember, the token is read once when this content is first composed and
            // is not reread on recomposition.
            mapOf(
                "X-Auth-Token" to userTokenProvider.accessToken,
            )
        }
        val pci = remember {
            PromotionCheckoutInterface { status ->
                handleCheckoutStatus(this@PromotionCheckoutFragment, status)
            }
        }
        // Keyed on the remembered bridge, so detach runs when this content leaves composition;
        // statuses the page sends later no longer reach the view model.
        DisposableEffect(pci) {
            onDispose { pci.detach() }
        }
        CheckoutWebView(
            url = checkoutUrl,
            userAgentSuffix = userAgentProvider.getBaseUserAgent(),
            headers = authHeaders,
            checkoutInterface = pci,
            onPageLoaded = null,
        )

        // Overlay visibility follows the purchased state.
        val purchased by viewModel.purchasedState.collectAsStateWithLifecycle()
        val successAnimation = rememberDialogState()
        successAnimation.visible = purchased
        // Closing the dialog calls onClosed, which pops the back stack, the same path a
        // non-success status takes.
        UpgradeDialog(
            successAnimation,
            viewModel::onClosed,
        )
    }

    // State persistence against config changes

    override fun onSaveInstanceState(outState: Bundle) {
        // Only this flag is saved; onCreate reads it back and calls markPurchased.
        outState.putBoolean("purchased", viewModel.purchasedState.value)
    }

    companion object {
        private const val TAG = "PromotionCheckoutFragment"

        // A "success" status marks the purchase; any other status closes the checkout.
        private fun handleCheckoutStatus(fragment: PromotionCheckoutFragment, status: String) {
            Log2.debug(TAG, "Checkout finished with status: $status")

            // The match is exact and case-sensitive: "SUCCESS" or "success " calls onClosed rather
            // than markPurchased.
            if (status == "success") {
                fragment.viewModel.markPurchased()
            } else {
                fragment.viewModel.onClosed()
            }
        }
    }
}
