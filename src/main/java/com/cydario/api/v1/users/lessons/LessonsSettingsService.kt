/*
 * Public contract for fetching a user's lesson settings by numeric user id.
 */
package com.cydario.api.v1.users.lessons

import com.cydario.api.model.LessonsSettingsItem
import io.reactivex.Single

interface LessonsSettingsService {

    fun getSettings(userId: Long): Single<LessonsSettingsItem>
}
