/*
 * Loads level data for the user's current level, or for a given id, by running the database query
 * on the I/O scheduler and delivering on the main scheduler. The schedulers are constructor
 * parameters; the two-argument constructor supplies RxJava's I/O and Android's main-thread ones.
 */
package com.cydario.utilities

import androidx.annotation.CheckResult
import com.cydario.api.model.LevelData
import com.cydario.statics.AppData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class LevelUtilImpl(
    private val appData: AppData,
    private val databaseUtil: DatabaseUtil,
    private val ioThread: Scheduler,
    private val mainThread: Scheduler,
) : LevelUtil {

    constructor(appData: AppData, databaseUtil: DatabaseUtil) :
        this(appData, databaseUtil, Schedulers.io(), AndroidSchedulers.mainThread())

    @CheckResult
    override fun getCurrentLessonLevel(): Single<LevelData> {
        // The level id is read when this method is called, so a later change to the user's level
        // reaches only later calls.
        return databaseUtil.getLevelFromLevelId(appData.userData.levelId)
            .subscribeOn(ioThread)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
    }

    @CheckResult
    override fun getPreviousLessonLevel(): Single<LevelData> {
        val currentLessonLevel =
            databaseUtil.getLevelFromLevelId(appData.userData.levelId)
                .subscribeOn(ioThread)
                .observeOn(mainThread)

        // The previous level is the one directly before the current one in sort order
        return currentLessonLevel.flatMap { currentLevel ->
            databaseUtil.getLevelFromSortOrder(currentLevel.order - 1)
        }
    }

    @CheckResult
    override fun getCurrentLessonLevel(levelId: Long): Single<LevelData> {
        // Same pipeline, keyed by the caller's id instead of the stored one.
        return databaseUtil.getLevelFromLevelId(levelId)
            .subscribeOn(ioThread)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
    }
}
