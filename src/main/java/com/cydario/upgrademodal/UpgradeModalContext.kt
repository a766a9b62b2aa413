/*
 * Seven contexts, each giving a tracking string and a title. Every entry keeps the default promo
 * label and image and has no animation, since none passes those arguments. The two bots entries
 * share one title and differ only in their tracking value.
 */
package com.cydario.upgrademodal

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.cydario.R

/**
 * Where an upgrade modal is shown: its illustration, texts, and the source name it is tracked
 * under.
 */
enum class UpgradeModalContext(
    val trackingValue: String,
    @StringRes val titleRes: Int,
    @StringRes val promoLabelRes: Int = R.string.upgrade_to_gold,
    @DrawableRes val imageRes: Int = R.drawable.img_upgrade_modal,
    @RawRes val animationRes: Int? = null,
) {
    BOTS_LOGGED_IN("bots_logged_in", R.string.upgrade_modal_bots),
    BOTS_LOGGED_OUT("bots_logged_out", R.string.upgrade_modal_bots),
    GAME_REVIEW_LOGGED_IN("game_review_logged_in", R.string.upgrade_modal_game_review),
    LESSONS_AND_VIDEOS_LOGGED_OUT("lessons_and_videos_logged_out", R.string.upgrade_modal_lessons_and_videos),
    LESSONS_LOGGED_IN("lessons_logged_in", R.string.upgrade_modal_lessons),
    PUZZLES_LOGGED_OUT("puzzles_logged_out", R.string.upgrade_modal_puzzles),
    VIDEOS_LOGGED_IN("videos_logged_in", R.string.upgrade_modal_videos),
}
