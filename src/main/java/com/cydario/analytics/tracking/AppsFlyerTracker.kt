/*
 * Sends signup events to AppsFlyer and keeps its customer user id in step with the stored profile.
 * initialize must run first: it starts the SDK with the dev key from resources, disables
 * advertising identifiers and sets the customer id before start. Afterwards onStop and
 * onMuteChanged re-apply the customer id, and analyticsId exposes the AppsFlyer UID for other
 * trackers to attach.
 */
package com.cydario.analytics.tracking

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.cydario.R
import com.cydario.analytics.event.AnalyticsEvent
import com.cydario.analytics.event.onboarding.SignupCompleteEvent
import com.cydario.analytics.event.onboarding.SignupStartEvent
import com.cydario.logging.Log2
import com.cydario.utils.analytics.IdentifierProvider
import com.cydario.utils.analytics.SessionStore
import com.cydario.utils.interfaces.AppStateListener
import com.cydario.utils.interfaces.UserProfile

class AppsFlyerTracker(
    private val context: Context,
    private val userDataStorage: UserProfile,
    private val bucketingIdStorage: SessionStore,
) : IdentifierProvider, EventTracker, AppStateListener {

    private val appsFlyerLib: AppsFlyerLib
        get() = AppsFlyerLib.getInstance()

    override val analyticsId: String?
        get() = appsFlyerLib.getAppsFlyerUID(context)

    private companion object {
        const val TAG = "AppsFlyerTracker"
    }

    fun initialize() {
        Log2.debug(TAG, "initialize")
        appsFlyerLib.init(context.getString(R.string.appsflyer_dev_key), null, context)
        onSessionReady()
    }

    private fun setCustomerUserId2() {
        // Verified profiles report the bucketing id; all others report the stored user uuid.
        val userId = if (userDataStorage.isVerified) {
            bucketingIdStorage.bucketingId
        } else {
            userDataStorage.userUuid
        }
        Log2.debug(TAG, "setCustomerUserId $userId")
        appsFlyerLib.setCustomerUserId(userId)
    }

    override fun onStop() {
        setCustomerUserId2()
    }

    override fun onMuteChanged(mute: Boolean) {
        // The mute value is ignored; the change only triggers a customer id refresh.
        setCustomerUserId2()
    }

    override fun track(event: AnalyticsEvent) {
        // Only the two signup events pass; their properties go to AppsFlyer as raw values, unlike
        // the stringified map sent to Amplitude.
        if (event is SignupStartEvent || event is SignupCompleteEvent) {
            val properties = event.properties
            Log2.debug(TAG, "trackEvent \"${event.eventName}\" $properties")
            appsFlyerLib.logEvent(context, event.eventName, properties)
        }
    }

    private fun onSessionReady() = with(appsFlyerLib) {
        Log2.debug(TAG, "session ready")
        setDisableAdvertisingIdentifiers(true)
        setCustomerUserId2()
        start(context)
    }
}
