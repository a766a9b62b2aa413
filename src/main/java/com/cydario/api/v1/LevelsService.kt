/*
 * Abstraction for loading all levels as one asynchronous LevelItems result.
 */
package com.cydario.api.v1

import com.cydario.api.model.LevelItems
import io.reactivex.Single

interface LevelsService {

    fun getLevels(): Single<LevelItems>
}
