/*
 * Lays out an onboarding screen as a top bar over a stacked box holding, in drawing order, the
 * caller's content padded down by spacing, the banner and the header image, each painted over the
 * previous one. Content receives an onScroll callback built from the density, the requested image
 * height and a state holding the image's current height. The image reads its height from that
 * state, so it follows whatever value the state holds.
 */
package com.cydario.onboarding.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.component.HeaderEdge
import com.cydario.utils_ui.compose.component.TopBar
import com.cydario.utils_ui.compose.theme.BackgroundColor
import com.cydario.utils_ui.compose.theme.HeaderColor
import com.cydario.utils_ui.compose.theme.screenHorizontalPadding
import com.cydario.utils_ui.compose.util.DeviceType
import com.cydario.utils_ui.compose.util.isPhoneLandscape
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

/**
 * Top margin of the screen content and height of the header band.
 */
private val spacing = 32.dp

/**
 * Onboarding screen with a top bar, a header image and [content] below it.
 * [content] receives a callback for its scroll position.
 */
@Composable
fun OnboardingScaffold(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    imageOffsetX: Int = 0,
    imageHeight: Dp = rememberWindowConfiguration().let { configuration ->
        when {
            // Phone landscape is tested first, so a landscape phone gets 80dp rather than 140dp;
            // only LARGE_TABLET reaches 180dp.
            configuration.isPhoneLandscape() -> 80.dp
            configuration.deviceType != DeviceType.LARGE_TABLET -> 140.dp
            else -> 180.dp
        }
    },
    actions: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable BoxScope.(onScroll: (Int) -> Unit) -> Unit,
) {
    // Created once without keys, so it keeps its first value even if imageHeight later differs.
    val currentImageHeight = remember { mutableStateOf(imageHeight) }
    val density = LocalDensity.current
    // Keyed on density and imageHeight, so the same callback is reused across recompositions and
    // rebuilt only when either changes.
    val onScroll = remember(density, imageHeight) {
        HeaderImageHeightUpdater(density, imageHeight, currentImageHeight)
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(BackgroundColor),
    ) {
        TopBar(actions = actions)
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = spacing)
                    .align(Alignment.Center),
            ) {
                content(onScroll)
            }
            // Placed after content in the Box, so the band paints over content scrolling beneath
            // it.
            Banner()
            // Remembered per imageOffsetX, so recomposition reuses the same offset function
            // instance.
            val imageOffset = remember(imageOffsetX) { IntOffsetFunction(imageOffsetX) }
            // Drawn last, above banner and content; with FillHeight the image width follows its
            // height, and the offset shifts it right by imageOffsetX pixels after centering.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(screenHorizontalPadding)
                    .height(currentImageHeight.value)
                    .align(Alignment.TopCenter)
                    .offset(imageOffset),
                contentScale = ContentScale.FillHeight,
            )
        }
    }
}

/** Colored band with an edge below it, drawn at the top behind the header image. */
@Composable
private fun Banner() {
    Column {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(spacing)
                .background(HeaderColor),
        )
        // The 24dp edge extends below the spacing-high band, so it overlaps the top of the content
        // area.
        HeaderEdge(modifier = Modifier.fillMaxWidth().height(24.dp), color = HeaderColor)
    }
}
