/*
 * An announcement is still loading, unavailable, or available with its content.
 */
package com.cydario.announcements.model

sealed interface AnnouncementState {
    data object Loading : AnnouncementState
    data object Unavailable : AnnouncementState
    data class Available(
        val content: AnnouncementContent,
    ) : AnnouncementState
}
