/*
 * Gives each move classification its review presentation: colour, icon, label, sort rank and board
 * feedback. It also folds classification counts into the categories that are shown. GOOD,
 * INACCURACY and FORCED are neutral throughout, getting a transparent colour, icon id 0, an empty
 * label, rank Int.MAX_VALUE and no feedback. filterNonNeutral holds that same neutral set, so
 * changing it means updating every when branch to match.
 */
@file:JvmName("MoveClassificationsKt")

package com.cydario.gamereview

import androidx.annotation.DrawableRes
import com.dorvolio.chessboard.Square
import com.dorvolio.compengine.Classification
import com.cydario.R
import com.cydario.chessboard.feedback.BadgeMoveFeedback
import com.cydario.chessboard.feedback.BoardFeedback
import com.cydario.chessboard.feedback.BrilliantSquareFeedback
import com.cydario.chessboard.feedback.FullSquareMoveFeedback
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.compose.theme.moveBest
import com.cydario.utils_ui.compose.theme.moveBlunder
import com.cydario.utils_ui.compose.theme.moveBook
import com.cydario.utils_ui.compose.theme.moveBrilliant
import com.cydario.utils_ui.compose.theme.moveExcellent
import com.cydario.utils_ui.compose.theme.moveGreat
import com.cydario.utils_ui.compose.theme.moveMiss
import com.cydario.utils_ui.compose.theme.moveMistake
import androidx.compose.ui.graphics.Color

/**
 * Drops the neutral classifications, counting good moves as excellent and inaccuracies as mistakes.
 */
fun Map<Classification, Int>.applyBonuses(): Map<Classification, Int> {
    // A missing GOOD or INACCURACY key counts as 0, so it adds nothing.
    val goodMovesBonus = this.getOrDefault(Classification.GOOD, 0)
    val inaccuracyBonus = this.getOrDefault(Classification.INACCURACY, 0)
    val nonNeutral = Classification.filterNonNeutral()
    // Example: {EXCELLENT=3, GOOD=2, MISTAKE=1, INACCURACY=4, FORCED=1} becomes {EXCELLENT=5,
    // MISTAKE=5}, and the FORCED count is dropped without being added anywhere.
    return this
        .filterKeys { it in nonNeutral }
        .mapValues {
            // mapValues visits only keys already in the map, so with GOOD=2 and no EXCELLENT key
            // the result has no EXCELLENT entry and those 2 moves are not carried over.
            when (it.key) {
                Classification.EXCELLENT -> it.value + goodMovesBonus
                Classification.MISTAKE -> it.value + inaccuracyBonus
                else -> it.value
            }
        }
}

fun Classification.Companion.filterNonNeutral(): List<Classification> {
    // Keeps the enum's declaration order, minus the three neutral values.
    return Classification.entries.filterNot { it == Classification.GOOD || it == Classification.INACCURACY || it == Classification.FORCED }
}

fun Classification.getColor(): Color {
    return when (this) {
        Classification.BRILLIANT -> Color.moveBrilliant
        Classification.GREAT -> Color.moveGreat
        Classification.BEST -> Color.moveBest
        Classification.EXCELLENT -> Color.moveExcellent
        Classification.BOOK -> Color.moveBook
        Classification.MISTAKE -> Color.moveMistake
        Classification.MISS -> Color.moveMiss
        Classification.BLUNDER -> Color.moveBlunder
        Classification.GOOD, Classification.INACCURACY, Classification.FORCED -> Color.Transparent
    }
}

@DrawableRes
fun Classification.getIconRes(): Int {
    return when (this) {
        Classification.BRILLIANT -> R.drawable.ic_move_brilliant_flat
        Classification.GREAT -> R.drawable.ic_move_great_flat
        Classification.BEST -> R.drawable.ic_move_best_flat
        Classification.EXCELLENT -> R.drawable.ic_move_excellent_flat
        Classification.BOOK -> R.drawable.ic_move_book_flat
        Classification.MISTAKE -> R.drawable.ic_move_mistake_flat
        Classification.MISS -> R.drawable.ic_move_miss_flat
        Classification.BLUNDER -> R.drawable.ic_move_blunder_flat
        // Android never issues 0 as a resource id, so neutral values have no drawable to load.
        Classification.GOOD, Classification.INACCURACY, Classification.FORCED -> 0
    }
}

fun Classification.getLabel(): StringResource {
    return when (this) {
        Classification.BRILLIANT -> StringResource.ofId(R.string.move_classification_brilliant)
        Classification.GREAT -> StringResource.ofId(R.string.move_classification_great)
        Classification.BEST -> StringResource.ofId(R.string.move_classification_best)
        Classification.EXCELLENT -> StringResource.ofId(R.string.move_classification_excellent)
        Classification.BOOK -> StringResource.ofId(R.string.move_classification_book)
        Classification.MISTAKE -> StringResource.ofId(R.string.move_classification_mistake)
        Classification.MISS -> StringResource.ofId(R.string.move_classification_miss)
        Classification.BLUNDER -> StringResource.ofId(R.string.move_classification_blunder)
        // Neutral values get an empty text rather than null.
        Classification.GOOD, Classification.INACCURACY, Classification.FORCED -> StringResource.ofText("")
    }
}

// Lower ranks come first; neutral classifications sort last.
fun Classification.getRank(): Int {
    return when (this) {
        Classification.BRILLIANT -> 1
        Classification.GREAT -> 2
        Classification.BEST -> 3
        Classification.EXCELLENT -> 4
        Classification.BOOK -> 5
        Classification.MISTAKE -> 6
        Classification.MISS -> 7
        Classification.BLUNDER -> 8
        // All three neutral values share Int.MAX_VALUE, so their order among themselves comes from
        // the sort used, not from the rank.
        Classification.GOOD, Classification.INACCURACY, Classification.FORCED -> Int.MAX_VALUE
    }
}

fun Classification.createFeedback(square: Square): BoardFeedback? {
    return when (this) {
        // BRILLIANT takes only the square, and none of the colour, icon or label lookups are
        // passed to it.
        Classification.BRILLIANT -> BrilliantSquareFeedback(square)
        // GREAT is the only case whose feedback also carries the text label.
        Classification.GREAT -> FullSquareMoveFeedback(
            square = square,
            icon = this.getIconRes(),
            text = this.getLabel(),
            color = this.getColor()
        )

        // These get a badge with an icon and a colour but no label.
        Classification.BEST,
        Classification.EXCELLENT,
        Classification.BOOK,
        Classification.MISTAKE,
        Classification.MISS,
        Classification.BLUNDER -> BadgeMoveFeedback(
            square = square,
            icon = this.getIconRes(),
            color = this.getColor()
        )

        // Neutral moves produce no board feedback at all.
        Classification.GOOD, Classification.INACCURACY, Classification.FORCED -> null
    }
}
