/*
 * Identifies a lesson level by its piece name and number.
 */
package com.cydario.mvvm.lessons

data class LessonLevelData(
    val piece: String,

    val number: Int
)
