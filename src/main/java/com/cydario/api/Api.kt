package com.cydario.api

import com.cydario.api.v1.LevelsService
import com.cydario.api.v1.UserService
import com.cydario.api.v1.fcm.FcmService
import com.cydario.api.v1.users.lessons.LessonsService
import com.cydario.api.v1.users.lessons.LessonsSettingsService

/** The REST services that [CydaRioApi] builds and [ApiModule] hands out one by one. */
interface Api {
    val levelsService: LevelsService
    val userService: UserService
    val fcmService: FcmService
    val lessonsSettingsService: LessonsSettingsService
    val lessonsService: LessonsService
}
