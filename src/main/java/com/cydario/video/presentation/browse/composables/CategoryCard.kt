/*
 * Draws a fixed-width category card whose icon rises above the card body. A Box stacks two layers.
 * First comes a clickable column, moved down by cardPadding, that holds a spacer and the title.
 * Second comes an icon layer aligned to the top centre. The icon layer is drawn after the column,
 * so it sits on top and is not cut by the column's rounded clip.
 */
package com.cydario.video.presentation.browse.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.rippleIndication
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.Backgrounds
import com.cydario.utils_ui.compose.theme.ColorScheme
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.bodySmall
import com.cydario.utils_ui.compose.theme.toneA
import com.cydario.video.model.CategoryDisplayItem

private val cardWidth = 150.dp
private val imageSize = 66.dp
/**
 * This is the icon's drawn height. The icon starts at the Box top while the body starts
 * cardPadding lower, so the icon sticks out 9 dp above the body.
 */
private val cardHeight = 75.dp
private val cardPadding = 9.dp

@Composable
fun CategoryCard(item: CategoryDisplayItem, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(Paddings.space1)
    Box(
        modifier = modifier.width(cardWidth),
    ) {
        // A top padding of 9 dp plus a spacer of 75 − 9 = 66 dp puts the title 75 dp below the Box
        // top, just where the 75 dp icon ends.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = cardPadding)
                .clip(shape)
                .background(ColorScheme.cardBackground, shape)
                .clickable(
                    interactionSource = null,
                    indication = rippleIndication(),
                    onClick = onClick,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Reserve space for image
            Spacer(Modifier.height(cardHeight - cardPadding))
            // With minLines and maxLines both at 2, every card has the same height. Short titles
            // are padded to two lines and long ones end in an ellipsis.
            ThemedText(
                text = stringResource(item.title),
                style = TextStyle.bodySmall,
                color = Color.toneA,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(
                    horizontal = AppTheme.paddingMedium,
                    vertical = AppTheme.paddingSmall,
                ),
            )
        }
        // Image is drawn on top to make it partially outside of its parent's bounds
        Box(
            modifier = Modifier.align(Alignment.TopCenter),
            contentAlignment = Alignment.TopCenter,
        ) {
            // This 66 dp circle starts 9 dp down, level with the body's top edge. The taller icon
            // drawn over it reaches above it.
            Box(
                modifier = Modifier
                    .padding(top = cardPadding)
                    .size(imageSize)
                    .clip(CircleShape)
                    .background(Backgrounds.categoryIcon)
            )
            // Fit scales the icon to fit inside 66 × 75 dp and keeps its aspect ratio. With no
            // content description, accessibility services skip the icon and rely on the title.
            Image(
                painter = painterResource(item.icon),
                contentDescription = null,
                modifier = Modifier.size(
                    width = imageSize,
                    height = cardHeight,
                ),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
