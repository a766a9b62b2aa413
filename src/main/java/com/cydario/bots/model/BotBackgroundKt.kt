/*
 * Maps a ratio string resource to one of a BotVisuals' three background drawables by comparing the
 * resolved string text.
 */
package com.cydario.bots.model

import android.content.Context
import androidx.annotation.StringRes

import com.cydario.R

fun BotVisuals.getBackgroundResForRatio(context: Context, @StringRes ratioRes: Int): Int {
    val ratio = context.getString(ratioRes)
    // Branches compare text in order, so the first equal string wins. A ratio that matches none of
    // them falls back to botBackgroundRes.
    return when (ratio) {
        context.getString(R.string.botBackgroundRatio),
        context.getString(R.string.botBackgroundRatioSquare),
        -> botBackgroundRes

        context.getString(R.string.botBackgroundRatioVertical) -> botBackgroundVerticalRes

        context.getString(R.string.botBackgroundRatioHorizontal),
        context.getString(R.string.botBackgroundRatioHorizontalShort),
        -> botBackgroundHorizontalRes

        else -> botBackgroundRes
    }
}
