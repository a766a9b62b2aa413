/*
 * Queries and records a dismissal flag keyed by a string.
 */
package com.cydario.announcements;

import org.jetbrains.annotations.NotNull;

public interface AnnouncementDismissalStore {
    boolean isDismissed(@NotNull String str);

    void markDismissed(@NotNull String str);
}
