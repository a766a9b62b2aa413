package com.cydario.lessons.model

/**
 * Configuration for level overview screen content.
 */
data class LearnToPlayLevelOverviewConfig(
    val level: LessonLevel,
    val title: Int,
    val piece: Int,
    val description: Int,
)
