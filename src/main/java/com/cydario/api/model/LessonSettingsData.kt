/*
 * Holds one user's lesson settings and progress, with a Moshi adapter generated from the
 * annotation. The first five fields have no default, so JSON missing any of them fails to parse.
 * Every later field falls back to false or zero when absent.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonSettingsData(
    val user_id: Long,
    val level_id: Int,
    val game_piece_style_id: Int,
    val game_board_color_id: Int,
    val last_date: Long,
    val is_touch_move: Boolean = false,
    val has_visited_settings: Boolean = false,
    val is_white_on_bottom: Boolean = false,
    val show_coordinates: Boolean = false,
    val rating: Int = 0,
    val rd: Float = 0f,
    val last_lesson_id: Long = 0,
    val available_seconds: Long = 0,
    val show_legal_moves: Boolean = false,
    val total_seconds: Long = 0,
    val level_chosen: Int = 0,
    val level_welcome_shown: Boolean = false,
    val level_earn_stars_shown: Boolean = false,
    val level_levelup: Boolean = false,
    val level_upgrade: Boolean = false,
)
