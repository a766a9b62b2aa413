/*
 * Gives access to the two API repositories, one for FCM registration and one for user lessons,
 * each returned non-null.
 */
package com.cydario.api;

import com.cydario.api.v1.fcm.FcmRegistrationRepository;

import org.jetbrains.annotations.NotNull;

public interface ApiServices {
    @NotNull
    FcmRegistrationRepository getFcmApi();

    @NotNull
    com.cydario.api.v1.users.lessons.LessonRepository getLessonsApi();
}
