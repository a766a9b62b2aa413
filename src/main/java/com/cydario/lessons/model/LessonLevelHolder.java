/*
 * Contract for objects that expose a current lesson level and let callers replace it.
 */
package com.cydario.lessons.model;

import org.jetbrains.annotations.NotNull;

public interface LessonLevelHolder {
    @NotNull
    LessonLevel getLevel();

    void setLevel(@NotNull LessonLevel lessonLevel);
}
