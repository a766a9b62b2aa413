package com.cydario.analytics.tracking

import com.cydario.analytics.event.AnalyticsEvent
import com.cydario.logging.Log2
import com.cydario.utils.analytics.IdentifierProvider
import com.cydario.utils.analytics.SessionStore
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.user.AccessLevel
import com.cydario.utils.user.MembershipLevel
import com.cydario.utils.user.UserType
import dh.a_2
import oa.b_2
import wa.c_2

/**
 * Pushes events and user properties to the client held in amplitude; every tracked event is also
 * handed to each EventTracker in the injected set.
 */
class AmplitudeTracker internal constructor(
    private val amplitude: b_2,
    private val userDataStorage: UserProfile,
    private val bucketingIdStorage: SessionStore,
    private val appsFlyerUidProvider: IdentifierProvider,
    private val trackableEventListeners: a_2<Set<EventTracker>>,
) {

    init {
        amplitude.x(bucketingIdStorage.getSessionToken())

        // User properties are only pushed when a username is stored; with an empty username
        // construction sends nothing beyond the session token.
        if (userDataStorage.username.isNotEmpty()) {
            updateUserProperties()
        }
    }

    private companion object {
        const val TAG = "AmplitudeTracker"
    }

    /**
     * Rebuilds the whole property set from the current profile, so call it again after the profile
     * changes.
     */
    fun updateUserProperties() {
        Log2.debug(TAG, "updateUserProperties")

        val locale = userDataStorage.locale
        amplitude.y(locale)

        val identify = c_2().apply {
            c("username", userDataStorage.username)
            c("membershipLevel", userDataStorage.membershipLevel.level)
            c("accessLevel", userDataStorage.accessLevel.level)
            c("userType", userDataStorage.userType.type)
            e(
                mapOf(
                    "id" to userDataStorage.level3.id,
                    "code" to userDataStorage.level3.levelCode.value,
                    "number" to userDataStorage.level3.number,
                ),
            )

            d("isKid", userDataStorage.userType == UserType.KID)
            d("isParent", userDataStorage.userType == UserType.PARENT)
            d("isGoldMember", userDataStorage.accessLevel == AccessLevel.GOLD)
            d("isStaff", userDataStorage.membershipLevel == MembershipLevel.STAFF)
            d("hasActiveSubscription", userDataStorage.membershipLevel == MembershipLevel.GOLD)
            // The appsFlyerUID key is only added when the provider returns a non-null id;
            // otherwise it is left out of this batch.
            appsFlyerUidProvider.analyticsId?.let { appsFlyerUid ->
                c(
                    "appsFlyerUID",
                    appsFlyerUid,
                )
            }
        }
        amplitude.u(identify)
    }

    fun resetUserProperties() {
        Log2.debug(TAG, "resetUserProperties")

        // The keys below mirror those written by updateUserProperties and updateStarsAndGems; a
        // key added there needs adding here too.
        amplitude.F()
        amplitude.x(bucketingIdStorage.getSessionToken())
        val identify = c_2().apply {
            g("username")
            g("membershipLevel")
            g("accessLevel")
            g("userType")
            g("level")
            g("isKid")
            g("isParent")
            g("isGoldMember")
            g("isStaff")
            g("hasActiveSubscription")
            g("appsFlyerUID")
            g("totalStars")
            g("totalGems")
        }
        amplitude.u(identify)
    }

    fun trackEvent(event: AnalyticsEvent) {
        // Booleans are sent with a capitalized first letter ("True" / "False")
        val properties = with(event) {
            // Every value is sent as a string, e.g. mapOf("win" to false, "moves" to 12) becomes
            // {win=False, moves=12}.
            properties.mapValues { (_, value) ->
                when (value) {
                    is Boolean -> value.toString().replaceFirstChar { it.uppercase() }
                    else -> value.toString()
                }
            }
        }

        Log2.debug(TAG, "trackEvent \"${event.eventName}\" $properties")
        amplitude.z(event.eventName, properties)
        // Listeners get the original event, so they see the raw property values rather than the
        // stringified map.
        trackableEventListeners.get().forEach { it.track(event) }
    }

    fun updateStarsAndGems(stars: Int, gems: Int) {
        // Skipped when no username is stored, matching the guard in init.
        if (userDataStorage.username.isNotEmpty()) {
            Log2.debug(TAG, "updateStarsAndGems stars: $stars, gems: $gems")
            val identify = c_2().apply {
                b("totalStars", stars)
                b("totalGems", gems)
            }
            amplitude.u(identify)
        }
    }
}
