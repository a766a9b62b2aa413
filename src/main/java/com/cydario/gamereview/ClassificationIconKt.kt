package com.cydario.gamereview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dorvolio.compengine.Classification
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon

@Composable
fun ClassificationIcon(
    classification: Classification,
    modifier: Modifier = Modifier,
    size: Float = 24f,
) {
    // Exhaustive over Classification, so adding a value fails compilation until this mapping
    // handles it.
    val resId = when (classification) {
        Classification.BRILLIANT -> R.drawable.ic_brilliant
        Classification.GREAT -> R.drawable.ic_great
        Classification.BEST -> R.drawable.ic_best
        Classification.EXCELLENT -> R.drawable.ic_excellent
        Classification.BOOK -> R.drawable.ic_book
        Classification.MISTAKE -> R.drawable.ic_mistake
        Classification.MISS -> R.drawable.ic_miss
        Classification.BLUNDER -> R.drawable.ic_blunder
        Classification.GOOD, Classification.INACCURACY, Classification.FORCED -> 0
    }
    Icon(
        painter = painterResource(id = resId),
        contentDescription = classification.label().asString(),
        modifier = modifier,
        size = size,
    )
}
