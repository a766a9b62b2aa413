/*
 * Holds a user's progress on a lesson: level, stars, counts, percentages, pass flags, the next
 * question and an optional video.
 */
package com.cydario.api.model

/**
 * Only user_level lacks a default, so callers must always supply it.
 */
data class LessonData(
    val user_level: LevelData,
    val user_stars: Int = 0,
    val lesson_id: Long = 0,
    val category_id: Int = 0,
    val name: String? = null,
    val description: String? = null,
    val authors: String? = null,
    val lessons_count: Int = 0,
    val is_live: Boolean = false,
    val user_id: Long = 0,
    val create_date: Long = 0,
    val completed_lessons: Int = 0,
    val passed_percentage_for_level: Int = 0,
    val total_score_percentage: Int = 0,
    val level_percentage: Int = 0,
    val is_lesson_passed: Boolean = false,
    val is_lessons_completed: Boolean = false,
    val next_question_id: Long = 0,
    val video: VideoData? = null
)
