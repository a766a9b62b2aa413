/*
 * The check is true only for number 1 with the exact, case-sensitive piece "pawn".
 */
package com.cydario.mvvm.lessons

import com.cydario.api.model.LevelData

val LevelData.isFirstLevel: Boolean
    get() = number == 1 && piece == "pawn"
