/*
 * Draws an avatar as a rounded square of the given AvatarSize, with a theme-coloured border and a
 * drop shadow around a clipped box that stacks a profile background image under the avatar image.
 */
package com.cydario.utils_ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils.chess.AvatarSource
import com.cydario.utils_ui.compose.theme.blackAvatarBorder
import com.cydario.utils_ui.compose.theme.goldAvatarBorder
import com.cydario.utils_ui.compose.theme.sliderA
import com.cydario.utils_ui.compose.theme.sliderB
import com.cydario.utils_ui.dropShadow

@Composable
fun UserAvatar(
    modifier: Modifier = Modifier,
    avatar: AvatarSource,
    size: AvatarSize,
    color: ThemeColor = ThemeColor.GreenThemeColor,
) {
    // Each ThemeColor maps to one border colour, and because the when has no else branch, a new
    // ThemeColor value needs a branch here.
    val colorId =
        when (color) {
            ThemeColor.BlackThemeColor -> Color.blackAvatarBorder
            ThemeColor.GoldThemeColor -> Color.goldAvatarBorder
            ThemeColor.GreenThemeColor -> Color.sliderA
            ThemeColor.WhiteThemeColor -> Color.sliderB
        }
    val shape = RoundedCornerShape(size.cornerRadius)

    // clip comes after border and dropShadow, so only the children are cut to the shape, while the
    // border and shadow stay outside the clip.
    Box(
        modifier = modifier
            .size(size.size)
            .border(size.borderWidth, colorId, shape)
            .dropShadow(shape, offsetX = 0.44.dp, offsetY = 0.44.dp)
            .clip(shape),
        contentAlignment = Alignment.Center,
    ) {
        // The background is drawn first and fills the whole box, so it lies under the avatar
        // image.
        Image(
            painter = painterResource(R.drawable.bg_user_profile),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
        )
        AvatarImage(null, avatar, size.size, size.cornerRadius)
    }
}
