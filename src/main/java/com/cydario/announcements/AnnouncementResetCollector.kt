/*
 * Clears the manager's dismissed flag whenever true arrives; false leaves it unchanged.
 */
package com.cydario.announcements

internal class AnnouncementResetCollector(private val manager: AnnouncementManager) : suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {
        if (value) manager.dismissed.value = false
    }
}
