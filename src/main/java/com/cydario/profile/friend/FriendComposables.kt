/*
 * Provides shared friend-screen layout pieces: a measure policy that lets a child be wider than
 * its slot by twice the theme's horizontal padding, and a row content that draws the burger icon.
 */
package com.cydario.profile.friend

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Constraints
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.theme.horizontalPadding
import com.cydario.utils_ui.compose.theme.iconSize
import com.cydario.utils_ui.compose.theme.iconTint

// Lets the content grow past the parent's horizontal padding on both sides
val BleedLayout: MeasureScope.(Measurable, Constraints) -> MeasureResult = { measurable, constraints ->
    val searchTextLayoutPaddings = horizontalPadding.roundToPx()
    val placeable = measurable.measure(
        constraints.copy(
            maxWidth = searchTextLayoutPaddings * 2 + constraints.maxWidth,
        ),
    )
    layout(placeable.width, placeable.height) {
        // Compose clamps an oversized layout and centers it. With 16px padding and maxWidth 300,
        // the child is 332px wide and overhangs 16px on each side.
        placeable.place(0, 0)
    }
}

/**
 * The null contentDescription keeps the icon out of accessibility announcements.
 */
val BurgerPillContent: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(
            id = R.drawable.ic_mark_bold_burger,
        ),
        contentDescription = null,
        size = iconSize,
        tint = Color.iconTint,
    )
}
