/*
 * Draws a 40dp-tall level badge: a piece icon pinned to the start edge overlaps a pill that shows
 * either the level number or a padlock. The status sets the pill's background color. Locked is the
 * only status that swaps the number for a padlock and uses the alternate padding dimensions. The
 * icon is declared after the pill, so it is painted over the pill's start.
 */
package com.cydario.lessons.presentation.home.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.lessons.presentation.home.LessonLevelTokenStatus
import com.cydario.utils.user.LevelPiece
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.bodyBold
import com.cydario.lessons.presentation.getPieceColorRes
import com.cydario.lessons.presentation.getPieceIconRes
import com.cydario.lessons.presentation.home.LessonLevelTokenStatus.Active
import com.cydario.lessons.presentation.home.LessonLevelTokenStatus.Locked
import com.cydario.lessons.presentation.home.LessonLevelTokenStatus.Passed
import androidx.compose.ui.graphics.Color

@Composable
fun LevelToken(
    piece: LevelPiece,
    index: Int,
    status: LessonLevelTokenStatus,
    modifier: Modifier = Modifier,
) {
    // This one flag picks both the pill content and the inner padding dimensions below.
    val locked = status == Locked

    // Pill background color. Active is matched by type and takes the piece's own color, while
    // Passed and Locked use fixed colors. The when has no else branch, so a new status must be
    // handled here and in fill.
    val stroke = when (status) {
        Passed -> colorResource(R.color.levelPassedColor)
        is Active -> colorResource(piece.getPieceColorRes())
        Locked -> colorResource(R.color.semiWhite)
    }

    // Used only as the number's text color. The Locked branch is never drawn, because locked
    // badges show the padlock instead.
    val fill = when (status) {
        Passed, is Active -> colorResource(R.color.white)
        Locked -> colorResource(R.color.surface)
    }

    Box(
        modifier = modifier.height(40.dp),
    ) {
        // The first padding offsets the pill from the icon side and the far edge before it is
        // clipped and colored, so the color covers only the pill. The padding after background
        // spaces the content inside the colored area. Only the end corners are rounded because the
        // start sits under the icon.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    start = dimensionResource(R.dimen.levelViewTextMarginIcon),
                    end = dimensionResource(R.dimen.levelViewTextMarginEdge),
                )
                .height(dimensionResource(R.dimen.levelViewTextHeight))
                .clip(RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp))
                .background(stroke)
                .padding(
                    start = dimensionResource(
                        if (locked) R.dimen.levelViewTextPaddingIconWhenIcon else R.dimen.levelViewTextPaddingIcon
                    ),
                    end = dimensionResource(
                        if (locked) R.dimen.levelViewTextPaddingEdgeWhenIcon else R.dimen.levelViewTextPaddingEdge
                    ),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // A 16dp padlock with a 3dp end nudge replaces the number.
            if (locked) {
                Icon(
                    painter = painterResource(R.drawable.ic_level_locked),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 3.dp),
                    size = 16.dp,
                )
            } else {
                // The index is shown exactly as passed in, so index 3 shows "3", with no offset
                // added here.
                ThemedText(
                    text = index.toString(),
                    style = bodyBold,
                    color = fill,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // Unspecified tint keeps the drawable's own colors instead of recoloring it.
        Icon(
            painter = painterResource(piece.getPieceIconRes()),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterStart),
            size = dimensionResource(R.dimen.levelViewIconSize),
            tint = Color.Unspecified,
        )
    }
}
