/*
 * Turns a level's piece name into its localized label, its gold or basic icon in micro and small
 * sizes, its happy and chill art, and the left padding that lines up each icon. Each mapping
 * switches on the same piece string, and values it does not know get the pawn resources. A new
 * piece therefore needs a branch in every function. Superking shares the king art but keeps its
 * own label and micro padding.
 */
package com.cydario.utilities

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import com.cydario.R
import com.cydario.api.model.LevelData
import com.cydario.utils.user.LevelItem

/**
 * Matching uses exact, case-sensitive string equality against the level's piece field, so "Knight"
 * is not matched and gets pawn resources.
 */
const val KNIGHT = "knight"
const val QUEEN = "queen"
const val PAWN = "pawn"
const val BISHOP = "bishop"
const val ROOK = "rook"
const val KING = "king"
const val SUPERKING = "superking"
const val TAG = "LevelUtil"

fun LevelData.getStringValue(context: Context): String = getPieceStringData(piece, number, context)

/**
 * LevelItem holds the identifier as piece.piece, so both receiver types feed one lookup.
 */
fun LevelItem.getStringValue(context: Context): String = getPieceStringData(piece.piece, number, context)

/**
 * The level number is the format argument of the chosen string; a knight at number 3 formats
 * level_knight_arg with 3.
 */
private fun getPieceStringData(piece: String, number: Int, context: Context): String = when (piece) {
    KNIGHT -> context.getString(R.string.level_knight_arg, number)
    QUEEN -> context.getString(R.string.level_queen_arg, number)
    PAWN -> context.getString(R.string.level_pawn_arg, number)
    BISHOP -> context.getString(R.string.level_bishop_arg, number)
    ROOK -> context.getString(R.string.level_rook_arg, number)
    KING -> context.getString(R.string.level_king_arg, number)
    SUPERKING -> context.getString(R.string.level_super_king_arg, number)
    else -> {
        context.getString(R.string.level_pawn_arg, number)
    }
}

/**
 * isGold picks the gold drawable over the basic one; king and superking share an image.
 */
@DrawableRes
fun LevelData.getMicroIconId(isGold: Boolean): Int = when (piece) {
    KNIGHT -> when {
        isGold -> R.drawable.img_level_gold_knight_micro
        else -> R.drawable.img_level_basic_knight_micro
    }

    QUEEN -> when {
        isGold -> R.drawable.img_level_gold_queen_micro
        else -> R.drawable.img_level_basic_queen_micro
    }

    PAWN -> when {
        isGold -> R.drawable.img_level_gold_pawn_micro
        else -> R.drawable.img_level_basic_pawn_micro
    }

    BISHOP -> when {
        isGold -> R.drawable.img_level_gold_bishop_micro
        else -> R.drawable.img_level_basic_bishop_micro
    }

    ROOK -> when {
        isGold -> R.drawable.img_level_gold_rook_micro
        else -> R.drawable.img_level_basic_rook_micro
    }

    KING, SUPERKING -> when {
        isGold -> R.drawable.img_level_gold_king_micro
        else -> R.drawable.img_level_basic_king_micro
    }

    else -> {
        if (isGold) {
            R.drawable.img_level_gold_pawn_micro
        } else {
            R.drawable.img_level_basic_pawn_micro
        }
    }
}

/**
 * Same choice as the micro icon but with small drawables, in separate branches that must be kept
 * in step.
 */
@DrawableRes
fun LevelData.getSmallIconId(isGold: Boolean): Int = when (piece) {
    KNIGHT -> when {
        isGold -> R.drawable.img_level_gold_knight_small
        else -> R.drawable.img_level_basic_knight_small
    }

    QUEEN -> when {
        isGold -> R.drawable.img_level_gold_queen_small
        else -> R.drawable.img_level_basic_queen_small
    }

    PAWN -> when {
        isGold -> R.drawable.img_level_gold_pawn_small
        else -> R.drawable.img_level_basic_pawn_small
    }

    BISHOP -> when {
        isGold -> R.drawable.img_level_gold_bishop_small
        else -> R.drawable.img_level_basic_bishop_small
    }

    ROOK -> when {
        isGold -> R.drawable.img_level_gold_rook_small
        else -> R.drawable.img_level_basic_rook_small
    }

    KING, SUPERKING -> when {
        isGold -> R.drawable.img_level_gold_king_small
        else -> R.drawable.img_level_basic_king_small
    }

    else -> {
        if (isGold) {
            R.drawable.img_level_gold_pawn_small
        } else {
            R.drawable.img_level_basic_pawn_small
        }
    }
}

/**
 * There is no gold variant; superking reuses the king art and unknown pieces the pawn art.
 */
@DrawableRes
fun LevelData.getHappyDrawable(): Int = when (piece) {
    KNIGHT -> R.drawable.img_knight_happy
    QUEEN -> R.drawable.img_queen_happy
    PAWN -> R.drawable.img_pawn_happy
    BISHOP -> R.drawable.img_bishop_happy
    ROOK -> R.drawable.img_rook_happy
    KING, SUPERKING -> R.drawable.img_king_happy
    else -> {
        R.drawable.img_pawn_happy
    }
}

/**
 * Follows the same fallbacks as the happy art.
 */
@DrawableRes
fun LevelData.getChillDrawable(): Int = when (piece) {
    KNIGHT -> R.drawable.img_knight_chill
    QUEEN -> R.drawable.img_queen_chill
    PAWN -> R.drawable.img_pawn_chill
    BISHOP -> R.drawable.img_bishop_chill
    ROOK -> R.drawable.img_rook_chill
    KING, SUPERKING -> R.drawable.img_king_chill
    else -> {
        R.drawable.img_pawn_chill
    }
}

/**
 * Only the left padding varies: queen has its own dimension, king and superking share
 * default_padding_16, and the rest get 0. setPadding replaces all four sides, so any padding
 * already on the view is cleared.
 */
fun LevelData.setPaddingForSmallIcon(view: View) {
    val resources = view.context.resources
    val paddingLeft = when (piece) {
        QUEEN -> resources.getDimensionPixelSize(R.dimen.small_icon_lvl_queen_padding_left)
        KING, SUPERKING -> resources.getDimensionPixelSize(R.dimen.default_padding_16)
        else -> 0
    }
    view.setPadding(paddingLeft, 0, 0, 0)
}

fun LevelData.setPaddingForMicroIcon(view: View) {
    val resources = view.context.resources
    // One top offset applies to every piece; only the left offset depends on the piece.
    val paddingTop = resources.getDimensionPixelSize(R.dimen.micro_icon_lvl_all_padding_top)
    val paddingLeft = when (piece) {
        QUEEN -> resources.getDimensionPixelSize(R.dimen.micro_icon_lvl_queen_padding_left)
        KING -> resources.getDimensionPixelSize(R.dimen.micro_icon_lvl_king_padding_left)
        PAWN -> resources.getDimensionPixelSize(R.dimen.micro_icon_lvl_pawn_padding_left)
        ROOK -> resources.getDimensionPixelSize(R.dimen.micro_icon_lvl_rook_padding_left)
        // Superking is drawn with the king micro image, yet here it takes no left offset, while
        // the small-icon padding treats it like king.
        BISHOP, KNIGHT, SUPERKING -> 0
        else -> resources.getDimensionPixelSize(R.dimen.micro_icon_lvl_pawn_padding_left)
    }
    view.setPadding(paddingLeft, paddingTop, 0, 0)
}
