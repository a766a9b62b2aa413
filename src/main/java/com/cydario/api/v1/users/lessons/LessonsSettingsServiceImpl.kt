/*
 * Delegates to InnerLessonsSettingsService and moves result and error delivery to the Android main
 * thread. Unlike the other Impl classes here, it is public rather than internal.
 */
package com.cydario.api.v1.users.lessons

import com.cydario.api.model.LessonsSettingsItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class LessonsSettingsServiceImpl(
    private val service: InnerLessonsSettingsService,
) : LessonsSettingsService {

    override fun getSettings(userId: Long): Single<LessonsSettingsItem> =
        service.getSettings(userId)
            .observeOn(AndroidSchedulers.mainThread())

}
