/*
 * Draws a pill-shaped "see more" chip of caption text that calls onShowMoreClicked when tapped.
 */
package com.cydario.utils_ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.rippleIndication
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.AppColors
import com.cydario.utils_ui.compose.theme.Dimens
import com.cydario.utils_ui.compose.theme.TextStyles

@Composable
fun SeeMoreButton(onShowMoreClicked: () -> Unit) {
    // 50 percent corners give full half-circle ends at any chip height.
    val chipShape = RoundedCornerShape(50)

    // Order matters: clip comes before clickable so the ripple stays inside the pill, and padding
    // comes after clickable so the whole padded chip is tappable. A null interactionSource lets
    // clickable create its own.
    ThemedText(
        text = stringResource(R.string.see_more),
        modifier = Modifier
            .background(AppColors.chipBackground, chipShape)
            .clip(chipShape)
            .clickable(
                interactionSource = null,
                indication = rippleIndication(),
                onClick = onShowMoreClicked
            )
            .padding(horizontal = Dimens.horizontal_edge_16dp)
            .padding(vertical = Dimens.vertical_item_space_4dp),
        style = TextStyles.caption2,
    )
}
