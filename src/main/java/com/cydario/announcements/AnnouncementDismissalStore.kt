/*
 * Records dismissed announcement ids and answers whether a given id was dismissed.
 */
package com.cydario.announcements

interface AnnouncementDismissalStore {
    fun isAnnouncementDismissed(announcementId: String): Boolean
    fun dismissAnnouncement(announcementId: String)
}
