/*
 * Draws the flat icon for a move classification, using its label as the accessibility description,
 * or draws nothing for classifications that have no icon.
 */
package com.cydario.gamereview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorvolio.compengine.Classification
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon

@Composable
fun ClassificationIcon(
    classification: Classification,
    modifier: Modifier = Modifier,
    size: Float = 24f,
) {
    val resId = when (classification) {
        Classification.BRILLIANT -> R.drawable.ic_move_brilliant_flat
        Classification.GREAT -> R.drawable.ic_move_great_flat
        Classification.BEST -> R.drawable.ic_move_best_flat
        Classification.EXCELLENT -> R.drawable.ic_move_excellent_flat
        Classification.BOOK -> R.drawable.ic_move_book_flat
        Classification.MISTAKE -> R.drawable.ic_move_mistake_flat
        Classification.MISS -> R.drawable.ic_move_miss_flat
        Classification.BLUNDER -> R.drawable.ic_move_blunder_flat
        // GOOD, INACCURACY and FORCED map to 0, meaning no drawable; the early return below then
        // skips composing any Icon for them, so callers get an empty slot rather than a
        // placeholder.
        Classification.GOOD, Classification.INACCURACY, Classification.FORCED -> 0
    }
    if (resId == 0) return
    Icon(
        painter = painterResource(id = resId),
        contentDescription = classification.getLabel().resolveComposable(),
        modifier = modifier,
        size = size.dp,
    )
}
