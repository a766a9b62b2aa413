/*
 * Circular 48 dp close button with a colored shadow, a themed surface and a bold cross icon. Its
 * clicks go through a throttling wrapper.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.coloredShadow
import com.cydario.utils_ui.compose.theme.IconSizes
import com.cydario.utils_ui.compose.theme.Shadows
import com.cydario.utils_ui.compose.theme.buttonSurface
import com.cydario.utils_ui.compose.theme.checkedColor
import com.cydario.utils_ui.compose.util.rememberThrottledClick

@Composable
fun CloseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val shape = CircleShape
    // Modifier order matters here. The shadow comes before background and clip, so the circle clip
    // does not cut it off. The clip comes before clickable, so the ripple indication stays inside
    // the circle.
    Box(
        modifier = modifier
            .size(48.dp)
            .coloredShadow(shape, Shadows.color, 4.dp)
            .background(Color.buttonSurface, shape)
            .clip(shape)
            .clickable(
                interactionSource = null,
                indication = defaultRipple(),
                onClick = rememberThrottledClick(onClick),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The content description comes from a string resource, so accessibility services can
        // announce the button.
        Icon(
            painter = painterResource(R.drawable.ic_mark_bold_cross),
            contentDescription = stringResource(R.string.close),
            size = IconSizes.large,
            tint = Color.checkedColor,
        )
    }
}
