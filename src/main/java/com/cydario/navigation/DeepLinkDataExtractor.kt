/*
 * Turns incoming deep links and install-time deferred links into in-app navigation. A received URL
 * is reduced to a hash, which the DeeplinkService resolves into a web URL (on first run the
 * service is asked without a hash). routeTo then maps that URL's normalized path to a
 * DeepLinkDestination, sends an attribution event and hands the destination to the router on the
 * main thread. The service calls run in coroutines on the injected scope, so both public methods
 * return at once, and service failures are only logged.
 */
package com.cydario.navigation

import app.api.proto.DeeplinkService
import app.api.proto.GetLinkDataOnSignupRequest
import app.api.proto.GetLinkDataRequest
import com.cydario.analytics.event.attribution.AttributionLinkOpenedEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.logging.Log2
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.rethrowIfCancellation
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeepLinkDataExtractor(
    private val scope: CoroutineScope,
    private val deepLinkService: DeeplinkService,
    private val deepLinkRouter: DeepLinkRouter,
    private val deepLinkWebUrlMapper: WebUrlNormalizer,
    private val amplitudeTracker: Lazy<AmplitudeTracker>,
    private val userDataStorage: UserProfile,
) {

    fun onDeepLinkReceived(url: String) {
        Log2.debug(TAG, "Deep link received: $url")
        val path = UrlUtils.extractPath(url)
        // The hash is the last path segment, or the whole path when it has no slash: "/l/abc123"
        // gives "abc123" and "abc" stays "abc", while a trailing slash such as "/l/" gives an
        // empty hash, which stops here.
        val hash = path.substringAfterLast('/', path)
        if (hash.isEmpty()) {
            Log2.warn(TAG, "Deep link $url carries no hash to resolve")
            return
        }

        scope.launch {
            runCatching { deepLinkService.getLinkData(GetLinkDataRequest(hash = hash), emptyMap()) }
                .onSuccess { data ->
                    Log2.debug(TAG, "Deep link extracted data: $data")
                    val webUrl = data.web_url
                    // An empty web_url is logged as unresolved, while a non-empty URL that routeTo
                    // rejects is logged with its normalized path.
                    if (!routeTo(webUrl)) {
                        if (webUrl.isEmpty()) {
                            Log2.warn(TAG, "Deep link $url did not resolve to a url")
                        } else {
                            logNoDestination(webUrl)
                        }
                    }
                }
                .onFailure { e ->
                    e.rethrowIfCancellation()
                    // runCatching also catches CancellationException, so it is rethrown first to
                    // let cancellation of the scope end the coroutine rather than be logged as a
                    // failure.
                    Log2.errorWithThrowable(TAG, e, "Failed to extract the data from a deep link $url")
                }
        }
    }

    fun onFirstRunAfterInstall() {
        Log2.debug(TAG, "First run after install, asking for the link that led here")
        scope.launch {
            runCatching { deepLinkService.getLinkDataOnSignup(GetLinkDataOnSignupRequest(), emptyMap()) }
                .onSuccess { data ->
                    Log2.debug(TAG, "Deferred deep link data: $data")
                    val webUrl = data.webUrl
                    if (!routeTo(webUrl)) {
                        if (webUrl.isEmpty()) Log2.debug(TAG, "No deferred deep link for this install")
                        else logNoDestination(webUrl)
                    }
                }
                .onFailure { e ->
                    e.rethrowIfCancellation()
                    Log2.errorWithThrowable(TAG, e, "Failed to ask for the link that led to this install")
                }
        }
    }

    /**
     * Maps [webUrl] to a destination and, if it is one we handle, fires the matching navigation and
     * analytics event. Returns whether it was handled.
     */
    private suspend fun routeTo(webUrl: String): Boolean {
        // Only the normalized path decides the destination, so "/membership/promo/SPRING/x" yields
        // Promotion("SPRING"), and any unmatched path returns false without tracking or
        // navigating.
        val destination = when (val path = deepLinkWebUrlMapper.normalize(webUrl)) {
            "/membership" -> DeepLinkDestination.Membership
            "/play/computer" -> DeepLinkDestination.PlayVsBot
            else -> when {
                path.startsWith("/membership/promo/") -> {
                    DeepLinkDestination.Promotion(path.substringAfter("/membership/promo/").substringBefore('/'))
                }

                else -> null
            }
        } ?: return false

        // The event is sent before navigation and uses the path and query parameters of the raw
        // webUrl, not the normalized path; the Lazy tracker is obtained only once a link matches.
        val amplitude = amplitudeTracker.get()
        amplitude.trackEvent(
            AttributionLinkOpenedEvent(
                path = UrlUtils.extractPath(webUrl),
                isAuthenticated = userDataStorage.isVerified,
                parameters = LinkedHashMap<String, Any>(UrlUtils.parseQueryParams(webUrl)),
            ),
        )
        // true is returned only after handleDeepLink has run on the main dispatcher.
        withContext(Dispatchers.Main) {
            deepLinkRouter.handleDeepLink(destination)
        }
        return true
    }

    private fun logNoDestination(url: String) {
        Log2.warn(TAG, "No destination for a deep link to ${deepLinkWebUrlMapper.normalize(url)}")
    }

    private companion object {
        const val TAG = "DeepLinkDataExtractor"
    }
}
