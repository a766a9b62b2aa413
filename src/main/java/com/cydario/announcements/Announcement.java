/*
 * Describes an announcement by id, integer priority and a flow of states, with dismissal; the
 * display and dismissal hooks default to doing nothing.
 */
package com.cydario.announcements;

import com.cydario.announcements.model.AnnouncementState;

import org.jetbrains.annotations.NotNull;

public interface Announcement {

    @NotNull
    String getId();

    int getPriority();

    @NotNull
    kotlinx.coroutines.flow.Flow<AnnouncementState> getEvents();

    void dismiss();

    default void onDisplayed() {
    }

    default void onDismissed() {
    }
}
