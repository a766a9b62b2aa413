package com.cydario.announcements.model

import androidx.annotation.RawRes

/**
 * What the top of an announcement page shows: a bundled image, or the bundled animation.
 */
sealed interface AnnouncementMedia {
    data class ImageContent(@RawRes val resourceId: Int) : AnnouncementMedia

    data object AnimationContent : AnnouncementMedia
}
