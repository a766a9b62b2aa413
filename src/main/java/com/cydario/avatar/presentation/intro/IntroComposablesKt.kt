/*
 * Builds an intro screen on an accent-coloured background, with a scrolling body of illustrated
 * steps above a bottom bar that holds a continue button. IntroScreen gives the body all the height
 * the bottom bar leaves free. The body stacks a title, the chess row, the gems row and the avatar
 * block, separated by spacers. Each row pairs an icon and a caption with an arrow. Icon, arrow and
 * avatar sizes all come from rememberIntroSizes, which picks a small or large set from the
 * window's device type and orientation.
 */
package com.cydario.avatar.presentation.intro

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.avatar.presentation.intro.BottomBarContent
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.contentPadding
import com.cydario.utils_ui.compose.theme.accent
import com.cydario.utils_ui.compose.theme.body
import com.cydario.utils_ui.compose.theme.cornerRadius
import com.cydario.utils_ui.compose.theme.secondaryBackground
import com.cydario.utils_ui.compose.theme.space16
import com.cydario.utils_ui.compose.theme.spaceMedium
import com.cydario.utils_ui.compose.theme.spaceSmall
import com.cydario.utils_ui.compose.theme.title5
import com.cydario.utils_ui.compose.util.ColumnSpacer
import com.cydario.utils_ui.compose.util.DeviceType
import com.cydario.utils_ui.compose.util.WindowOrientation
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

/**
 * onClick is handed unchanged to IntroContinueButton inside the bottom bar and is the screen's
 * only callback.
 */
@Composable
fun IntroScreen(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = Color.accent)
    ) {
        // weight(1f) gives the body only the height left after BottomBarContent is measured. This
        // keeps the bar pinned at the bottom while a long body scrolls instead of pushing the bar
        // off screen.
        IntroBody(
            modifier = Modifier.weight(1f)
        )

        BottomBarContent(
            content = {
                IntroContinueButton(
                    onClick = onClick,
                )
            }
        )
    }
}
@Composable
private fun IntroBody(modifier: Modifier) {
    // Remembering the scroll state keeps the scroll position across recompositions.
    val scrollState = rememberScrollState()

    // fillMaxSize comes before verticalScroll, so the column is at least as tall as the viewport.
    // Short content is therefore centred by Arrangement.Center, and taller content scrolls.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .contentPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ThemedText(
            text = stringResource(R.string.avatars_are_here_e),
            style = title5,
        )

        ColumnSpacer()

        PlayChessSection()

        ColumnSpacer()

        GemsSection()

        ColumnSpacer()

        AvatarSection()
    }
}

@Composable
private fun PlayChessSection(
    modifier: Modifier = Modifier,
) {
    // The arrow comes after the icon column, so it sits to the right and is not mirrored.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(space16),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            DrawableIcon(
                iconRes = R.drawable.ic_play_chess,
            )

            CaptionText(stringResource(R.string.play_chess))
        }

        ArrowIcon()
    }
}

@Composable
private fun GemsSection(
    modifier: Modifier = Modifier,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // The mirrored arrow comes first, so it sits to the left, on the opposite side from the
        // arrow in PlayChessSection.
        ArrowIcon(mirrored = true)

        Column(
            verticalArrangement = Arrangement.spacedBy(space16),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            DrawableIcon(
                iconRes = R.drawable.ic_get_gems,
            )

            CaptionText(stringResource(R.string.earns_stars_amp_gems_e))
        }
    }
}

@Composable
private fun AvatarSection(
    modifier: Modifier = Modifier,
) {
    // This is 250.dp on phones, tablets and landscape large tablets, and 380.dp only on portrait
    // large tablets.
    val avatarHeight = rememberIntroSizes().avatarHeight

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(avatarHeight),
        contentAlignment = Alignment.Center,
    ) {
        // Crop fills the whole box and trims overflow, while TopCenter keeps the top edge of the
        // background visible.
        Image(
            painter = painterResource(R.drawable.intro_background),
            contentDescription = null,
            modifier = modifier.fillMaxSize(),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = modifier
                .fillMaxHeight()
                .padding(bottom = space16),
            verticalArrangement = Arrangement.spacedBy(space16),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives the avatar whatever height remains after the caption, the 16.dp
            // spacing and the bottom padding. FillHeight then scales the image to that height
            // while keeping its aspect ratio.
            Image(
                painter = painterResource(R.drawable.intro_avatar),
                contentDescription = null,
                modifier = Modifier
                    .weight(1f),
                contentScale = ContentScale.FillHeight,
            )

            CaptionText(stringResource(R.string.get_cool_outfits_e))
        }
    }
}

@Composable
private fun DrawableIcon(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
) {
    // This is 100.dp in the small set and 168.dp in the large set, applied to both width and
    // height.
    val iconSize = rememberIntroSizes().iconSize

    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = modifier.size(iconSize),
    )
}

@Composable
private fun ArrowIcon(
    modifier: Modifier = Modifier,
    mirrored: Boolean = false,
) {
    // Only the height is fixed, at 70.dp or 90.dp; the width follows the drawable's proportions.
    val arrowHeight = rememberIntroSizes().arrowHeight

    Image(
        painter = painterResource(R.drawable.ic_intro_arrow),
        contentDescription = null,
        // A negative horizontal scale mirrors the arrow
        modifier = modifier
            .height(arrowHeight)
            .scale(scaleX = if (mirrored) -1f else 1f, scaleY = 1f),
    )
}

@Composable
private fun CaptionText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The 180.dp minimum width makes short captions share a common width. Padding is applied after
    // the background, so it insets the text inside the rounded box rather than outside it.
    Box(
        modifier = modifier
            .widthIn(min = 180.dp)
            .background(
                color = secondaryBackground,
                shape = RoundedCornerShape(cornerRadius),
            )
            .padding(horizontal = spaceMedium, vertical = spaceSmall),
        contentAlignment = Alignment.Center,
    ) {
        ThemedText(
            text = text,
            style = body,
        )
    }
}

@Composable
private fun rememberIntroSizes(): IntroSizings {
    // The window configuration is the only input, so sizing depends on the window and not on any
    // caller argument.
    val windowConfiguration = rememberWindowConfiguration()
    val smallSizings = IntroSizings(
        iconSize = 100.dp,
        arrowHeight = 70.dp,
        avatarHeight = 250.dp,
    )
    val largeSizings = IntroSizings(
        iconSize = 168.dp,
        arrowHeight = 90.dp,
        avatarHeight = 380.dp,
    )

    // Keying remember on windowConfiguration means a sizing set is chosen again only when the
    // configuration changes, for example on rotation. Both sets are still built on every call, but
    // only one is returned.
    return remember(windowConfiguration) {
        when (windowConfiguration.deviceType) {
            DeviceType.PHONE, DeviceType.TABLET -> smallSizings
            // Only large tablets depend on orientation. A large tablet in portrait gets 168/90/380
            // dp, and the same tablet rotated to landscape falls back to 100/70/250 dp.
            DeviceType.LARGE_TABLET -> {
                when (windowConfiguration.orientation) {
                    WindowOrientation.LANDSCAPE -> smallSizings
                    WindowOrientation.PORTRAIT -> largeSizings
                }
            }
        }
    }
}
