/*
 * Describes one announcement page: media, title, message, button text, an optional badge and its
 * color.
 */
package com.cydario.announcements.model

import androidx.compose.ui.graphics.Color

import com.cydario.utils_ui.StringResource

data class AnnouncementPage(
    val media: AnnouncementMedia,
    val title: StringResource,
    val message: StringResource,
    val buttonText: StringResource,
    val badge: StringResource?,
    val badgeColor: Color,
)
