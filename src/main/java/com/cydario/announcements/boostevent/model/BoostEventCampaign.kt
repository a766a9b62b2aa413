package com.cydario.announcements.boostevent.model

import androidx.compose.ui.graphics.Color
import com.cydario.announcements.model.AnnouncementMedia
import com.cydario.utils_ui.compose.theme.badgeArrow

/**
 * A boost event campaign the app can show: the server names the running one by [id], and the
 * popup shows [content] with the date entry's info frame on a badge of [badgeColor].
 */
data class BoostEventCampaign(
    val id: String,
    val content: AnnouncementMedia,
    val badgeColor: Color,
) {
    companion object {
        /** The known campaigns; a server campaign id outside this list shows nothing. */
        fun campaigns(): List<BoostEventCampaign> = listOf(
            BoostEventCampaign("cosmic_boost", AnnouncementMedia.AnimationContent, Color.badgeArrow),
        )
    }
}
