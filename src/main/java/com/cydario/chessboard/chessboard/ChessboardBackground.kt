package com.cydario.chessboard.chessboard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** The screen's background image, cropped to fill the area that [modifier] gives it. */
@Composable
internal fun showBoard(modifier: Modifier, background: Painter) {
    Image(
        painter = background,
        contentDescription = null,
        modifier = modifier,
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.Crop,
    )
}
