/*
 * Analytics event for an updated avatar. It sends the avatar's own map plus "isCharacterAvatar",
 * which is always true, and that key wins over any matching key from toMap.
 */
package com.cydario.analytics.event.avatar

import com.cydario.analytics.event.AnalyticsEvent
import com.cydario.utils.user.BasicAvatar

internal data class AvatarUpdatedEvent(
    private val avatar: BasicAvatar,
) : AnalyticsEvent {
    override val eventName: String
        get() = "Account - AvatarUpdated"

    override val properties: Map<String, Any>
        get() = buildMap {
            putAll(avatar.toMap())
            put("isCharacterAvatar", true)
        }
}
