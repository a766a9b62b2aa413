/*
 * Base for square feedback that pairs an icon with a text label, and passes colour, background and
 * icon size on to BoardFeedback.
 */
package com.cydario.chessboard.feedback

import androidx.compose.ui.graphics.Color
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.compose.theme.SnackbarColors

internal sealed class BadgeFeedback(
    val badgeIcon: Int,
    val badgeText: StringResource,
    color: Color,
    backgroundColor: Color = SnackbarColors.containerColor,
    badgeIconSize: BadgeIconSize = BadgeIconSize.SMALL,
) : BoardFeedback(color, backgroundColor, badgeIconSize) {

    /**
     * This is fixed for every subclass and matches the default background.
     */
    val badgeTextColor = SnackbarColors.containerColor
}
