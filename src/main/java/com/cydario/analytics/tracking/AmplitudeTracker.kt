/*
 * Mirrors the stored user profile into Amplitude and sends analytics events to it. Construction
 * pins the device id to the shared bucketing id and pushes the profile when a username exists.
 * updateUserProperties and resetUserProperties set and clear the same keys, and the reset also
 * clears the star and gem totals written by updateStarsAndGems. trackEvent sends each event to
 * Amplitude with stringified properties, then hands the original event to every listener.
 */
package com.cydario.analytics.tracking

import com.cydario.analytics.event.AnalyticsEvent
import com.cydario.logging.Log2
import com.cydario.utils.analytics.IdentifierProvider
import com.cydario.utils.analytics.SessionStore
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.user.AccessLevel
import com.cydario.utils.user.MembershipLevel
import com.cydario.utils.user.UserType
import com.amplitude.android.Amplitude
import com.amplitude.core.events.Identify
import dagger.Lazy

class AmplitudeTracker internal constructor(
    private val amplitude: Amplitude,
    private val userDataStorage: UserProfile,
    private val bucketingIdStorage: SessionStore,
    private val appsFlyerUidProvider: IdentifierProvider,
    private val trackableEventListeners: Lazy<Set<EventTracker>>,
) {

    init {
        // The device id is set before any identify call, so the first profile push is already tied
        // to the shared bucketing id.
        amplitude.setDeviceId(bucketingIdStorage.sharedBucketingId)

        // User properties are only pushed when a username is stored; with an empty username
        // construction sends nothing beyond the shared bucketing id.
        if (userDataStorage.username.isNotEmpty()) {
            updateUserProperties()
        }
    }

    private companion object {
        const val TAG = "AmplitudeTracker"
    }

    fun updateUserProperties() {
        Log2.debug(TAG, "updateUserProperties")

        val userUuid = userDataStorage.userUuid
        // The user id is set before identify so the properties below land on this user's profile.
        amplitude.setUserId(userUuid)

        val identify = Identify().apply {
            set("username", userDataStorage.username)
            set("membershipLevel", userDataStorage.membershipLevel.level)
            set("accessLevel", userDataStorage.accessLevel.level)
            set("userType", userDataStorage.userType.type)
            set(
                "level",
                mapOf(
                    "id" to userDataStorage.lessonsLevel.id,
                    "code" to userDataStorage.lessonsLevel.piece.piece,
                    "number" to userDataStorage.lessonsLevel.number,
                ),
            )

            set("isKid", userDataStorage.userType == UserType.KID)
            set("isParent", userDataStorage.userType == UserType.PARENT)
            set("isGoldMember", userDataStorage.accessLevel == AccessLevel.GOLD)
            set("isStaff", userDataStorage.membershipLevel == MembershipLevel.STAFF)
            set("hasActiveSubscription", userDataStorage.membershipLevel == MembershipLevel.GOLD)
            // The AppsFlyer UID is set only when the provider returns one; a null leaves any
            // earlier value on the profile untouched.
            appsFlyerUidProvider.analyticsId?.let { appsFlyerUid ->
                set(
                    "appsFlyerUID",
                    appsFlyerUid,
                )
            }
        }
        amplitude.identify(identify)
    }

    fun resetUserProperties() {
        Log2.debug(TAG, "resetUserProperties")

        // reset clears the user id and gives the device a fresh device id, so the shared bucketing
        // id is set again right after. The unset list must cover every key written by
        // updateUserProperties and updateStarsAndGems, or stale values stay on the profile.
        amplitude.reset()
        amplitude.setDeviceId(bucketingIdStorage.sharedBucketingId)
        val identify = Identify().apply {
            unset("username")
            unset("membershipLevel")
            unset("accessLevel")
            unset("userType")
            unset("level")
            unset("isKid")
            unset("isParent")
            unset("isGoldMember")
            unset("isStaff")
            unset("hasActiveSubscription")
            unset("appsFlyerUID")
            unset("totalStars")
            unset("totalGems")
        }
        amplitude.identify(identify)
    }

    fun trackEvent(event: AnalyticsEvent) {
        // Booleans are sent with a capitalized first letter ("True" / "False")
        val properties = with(event) {
            // Example: {"premium" to true, "count" to 3} becomes {"premium" to "True", "count" to
            // "3"}; every value goes through toString, not just Booleans.
            properties.mapValues { (_, value) ->
                when (value) {
                    is Boolean -> value.toString().replaceFirstChar { it.uppercase() }
                    else -> value.toString()
                }
            }
        }

        Log2.debug(TAG, "trackEvent \"${event.eventName}\" $properties")
        amplitude.track(event.eventName, properties)
        // Listeners run after Amplitude and receive the original event, not the stringified map;
        // the set is resolved on first use, not at construction.
        trackableEventListeners.get().forEach { it.track(event) }
    }

    fun updateStarsAndGems(stars: Int, gems: Int) {
        // Uses the same username guard as the constructor, so with no stored username no totals
        // are sent.
        if (userDataStorage.username.isNotEmpty()) {
            Log2.debug(TAG, "updateStarsAndGems stars: $stars, gems: $gems")
            val identify = Identify().apply {
                set("totalStars", stars)
                set("totalGems", gems)
            }
            amplitude.identify(identify)
        }
    }
}
