/*
 * Holds only a completion details item for a lesson move record.
 */
package com.cydario.api.lesson

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonMoveRecordItem(
    val completion: LessonCompletionDetailsItem,
)
