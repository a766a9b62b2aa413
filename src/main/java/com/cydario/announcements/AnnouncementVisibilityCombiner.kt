/*
 * True only while the splash shows on the main page.
 */
package com.cydario.announcements

internal class AnnouncementVisibilityCombiner : suspend (Boolean, Boolean) -> Boolean {

    override suspend fun invoke(isShowingSplash: Boolean, isMainPage: Boolean): Boolean =
        isShowingSplash && isMainPage
}
