package com.cydario.lessons.model

/**
 * Configuration for level overview screen content.
 */
data class LevelOverviewConfig(
    val level: LessonLevel,
    val titleResId: Int,
    val illustrationResId: Int,
    val descriptionResId: Int,
)
