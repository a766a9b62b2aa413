/*
 * Draws one full-width row with an optional leading icon, a single-line label and an expand arrow
 * at the end whose direction follows expandedState.
 */
package com.cydario.utils_ui.compose.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.cydario.R
import com.cydario.utils_ui.compose.theme.bodyTextStyle
import com.cydario.utils_ui.compose.theme.contentSpacing
import com.cydario.utils_ui.compose.theme.primaryTextColor
import app.ui.b1_2

@Composable
fun WeightedIconRow(
    @DrawableRes iconRes: Int,
    label: String,
    expandedState: b1_2,
) {
    // contentSpacing serves as both the outer padding and the gap between the children.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(contentSpacing),
        horizontalArrangement = Arrangement.spacedBy(contentSpacing, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A zero resource id means the row has no leading icon
        if (iconRes != 0) Icon(painter = painterResource(id = iconRes), contentDescription = null)

        // weight(1f) gives the label all the width left after the icons, so a long label is cut
        // with an ellipsis instead of pushing the arrow out of the row.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = bodyTextStyle.copy(color = primaryTextColor)
        )

        // When b() returns true the up arrow is drawn, otherwise the down arrow.
        val expandArrow = if (expandedState.b()) R.drawable.ic_up else R.drawable.ic_down
        Icon(painter = painterResource(id = expandArrow), contentDescription = null)
    }
}
