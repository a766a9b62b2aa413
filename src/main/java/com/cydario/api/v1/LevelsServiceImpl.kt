/*
 * Wraps InnerLevelsService, switching delivery of the fetched levels to the Android main thread
 * for its observers.
 */
package com.cydario.api.v1

import com.cydario.api.model.LevelItems
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class LevelsServiceImpl(private val service: InnerLevelsService) : LevelsService {
    override fun getLevels(): Single<LevelItems> =
        service
            .getAllLevels()
            .observeOn(AndroidSchedulers.mainThread())
}
