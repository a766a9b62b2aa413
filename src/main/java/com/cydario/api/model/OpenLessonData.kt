/*
 * Pairs a lesson id with a topic id, both required.
 */
package com.cydario.api.model

data class OpenLessonData (
    val lesson_id: Long, val topic_id: Long
)
