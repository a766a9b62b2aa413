/*
 * Draws a full-width header: a column made of a solid block and a downward arc in the header
 * colour, with an icon drawn on top in the centre of the whole area. The outer Box stacks the icon
 * over the column, and the three heights come from dimension resources.
 */
package com.cydario.settings

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.ArrowDirection
import com.cydario.utils_ui.compose.component.VerticalSpacer
import com.cydario.utils_ui.compose.theme.ColorScheme

@Composable
fun ArcHeader(
    @DrawableRes iconRes: Int,
    modifier: Modifier,
) {
    val arcHeight = dimensionResource(R.dimen.defaultArcHeight)
    val arcBodyHeight = dimensionResource(R.dimen.contentTopArcBodyHeight)
    val imageHeight = dimensionResource(R.dimen.contentTopLogoHeight)

    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Subtracting the arc height makes block plus arc equal contentTopArcBodyHeight; for
            // example, a body of 120dp and an arc of 40dp give an 80dp block.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(arcBodyHeight - arcHeight)
                    .background(ColorScheme.headerBackground)
            )
            VerticalSpacer(
                height = arcHeight,
                color = ColorScheme.headerBackground,
                arrowDirection = ArrowDirection.DOWNWARD
            )
        }
        // Centred in the outer Box, so it sits over the block and the arc together; a null
        // contentDescription leaves it out of accessibility.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(imageHeight)
                .align(Alignment.Center)
        )
    }
}
