/*
 * Each entry pairs one drawable id with one string id, kept private so callers reach them only
 * through the two accessors below.
 */
package com.cydario.chessboard.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cydario.R

/**
 * An item of the in-game settings sheet, with the icon and label the sheet shows for it.
 */
enum class BoardSetting(@DrawableRes private val iconRes: Int, @StringRes private val labelRes: Int) {
    RESIGN(R.drawable.ic_flag, R.string.resign),
    OFFER_DRAW(R.drawable.ic_draw, R.string.board_setting_offer_draw),
    DISABLE_SOUND(R.drawable.ic_board_sound_off, R.string.board_setting_disable_sound),
    ENABLE_SOUND(R.drawable.ic_board_sound_on, R.string.board_setting_enable_sound),
    BACK(R.drawable.ic_board_back, R.string.board_setting_back),
    /**
     * Uses the same icon as BACK, so only the label tells the two entries apart.
     */
    BACK_TO_MAP(R.drawable.ic_board_back, R.string.board_setting_back_to_map),
    CHANGE_PUZZLE(R.drawable.ic_board_change_puzzle, R.string.board_setting_change_puzzle),
    ;

    /**
     * Returns a resource id, which callers resolve through Android resources to get the drawable.
     */
    @DrawableRes
    fun icon(): Int = iconRes

    @StringRes
    fun label(): Int = labelRes
}
