/*
 * Holds an announcement's pages in the order they are listed.
 */
package com.cydario.announcements.model

data class AnnouncementContent(
    val pages: List<AnnouncementPage>,
)
