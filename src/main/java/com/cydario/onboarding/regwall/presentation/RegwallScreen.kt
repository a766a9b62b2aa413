/*
 * Builds the registration wall screen as a full-screen box with a burst-rays image behind a column
 * made of a top bar, a content area and a continue button. The window width picks the layout:
 * compact screens show only the benefits list, while wider ones add a large headline and an
 * animated avatar above it. On wide screens the avatar's measured height is stored in screen state
 * and used to cut the rays image to that height. Back and continue taps reach the caller only as
 * RegwallAction values passed to onEvent.
 */
package com.cydario.onboarding.regwall.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.rive.runtime.kotlin.core.Fit
import com.cydario.R
import com.cydario.onboarding.regwall.model.RegwallAction
import com.cydario.utils_ui.compose.bottomScreenPadding
import com.cydario.utils_ui.compose.component.BackButton
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.PrimaryButton
import com.cydario.utils_ui.compose.component.RiveAnimationWithDefaults
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.TopBar
import com.cydario.utils_ui.compose.horizontalScreenPadding
import com.cydario.utils_ui.compose.theme.accentColor
import com.cydario.utils_ui.compose.theme.backgroundColor
import com.cydario.utils_ui.compose.theme.bodyStyle
import com.cydario.utils_ui.compose.theme.headlineStyle
import com.cydario.utils_ui.compose.theme.maxContentWidth
import com.cydario.utils_ui.compose.theme.spacingLarge
import com.cydario.utils_ui.compose.theme.spacingMedium
import com.cydario.utils_ui.compose.util.currentWindowSize as rememberScreenSize
import com.cydario.utils_ui.compose.util.rememberThrottledClick
import com.cydario.utils_ui.compose.util.tabletThreshold as tabletMinWidth
import com.cydario.utils_ui.compose.safeAreaPadding as withScreenInsets

@Composable
fun RegwallScreen(
    onEvent: (RegwallAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only widths strictly below the threshold count as compact, so a window exactly at the
    // threshold gets the wide layout with headline and avatar.
    val isCompact = rememberScreenSize().width < tabletMinWidth
    // Starts null and is written only by the avatar's size callback, which exists only in the wide
    // layout, so on a compact screen that has not measured an avatar it stays null and the rays
    // fill the full height.
    var avatarPadding: Dp? by remember { mutableStateOf(null) }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
    ) {
        // On wide screens the rays are only drawn once the avatar has been measured.
        if (isCompact || avatarPadding != null) {
            // Placed first in the Box so it is drawn underneath the column that follows.
            BurstRaysBackground(padding = avatarPadding)
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TopBarPanel(onBackClick = { onEvent(RegwallAction.OnClose.INSTANCE) })
            // weight(1f) gives this column all the height left between the top bar and the button,
            // and spacedBy with CenterVertically keeps its children grouped in the middle of that
            // space.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .horizontalScreenPadding()
                    .withScreenInsets(),
                verticalArrangement = Arrangement.spacedBy(spacingLarge, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (!isCompact) {
                    ThemedText(
                        text = stringResource(R.string.join_free_e),
                        style = headlineStyle.copy(fontSize = 60.sp),
                        textAlign = TextAlign.Center,
                    )
                    // remember keeps one lambda instance across recompositions; writing
                    // avatarPadding recomposes the screen, which then draws the rays at the new
                    // height.
                    val onAvatarHeightChanged: (Dp) -> Unit = remember { { height -> avatarPadding = height } }
                    val density = LocalDensity.current
                    // Within the inner column, weight(1f) gives the avatar whatever height the
                    // headline and benefits list leave over. The measured pixel height is turned
                    // into Dp with the current density, so 900 px at density 3 stores 300.dp.
                    AvatarPreviewPanel(
                        modifier = Modifier
                            .weight(1f)
                            .onSizeChanged { size ->
                                onAvatarHeightChanged(with(density) { size.height.toDp() })
                            },
                    )
                }
                BenefitsListPanel()
            }
            // widthIn comes before fillMaxWidth, so the button fills the available width but never
            // exceeds maxContentWidth.
            PrimaryButton(
                modifier = Modifier
                    .horizontalScreenPadding()
                    .bottomScreenPadding()
                    .widthIn(max = maxContentWidth)
                    .fillMaxWidth()
                    .withScreenInsets(),
                text = stringResource(R.string.continue_),
                onClick = rememberThrottledClick { onEvent(RegwallAction.OnCtaClick.INSTANCE) },
            )
        }
    }
}

@Composable
private fun BoxScope.BurstRaysBackground(padding: Dp?) {
    // With a null padding the image takes the full box height. Otherwise it is exactly as tall as
    // the avatar, and FillHeight scaling plus clipToBounds trims whatever overflows horizontally.
    Image(
        painter = painterResource(R.drawable.burst_rays_bg),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .fillMaxWidth()
            .then(if (padding == null) Modifier.fillMaxHeight() else Modifier.height(padding))
            .clipToBounds()
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .drawWithContent {
                drawContent()
                // DstIn keeps the image only where the gradient is opaque, so the rays are solid
                // at the top and fade out toward the bottom edge.
                drawRect(
                    brush = Brush.verticalGradient(listOf(Color.Black, Color.Transparent)),
                    blendMode = BlendMode.DstIn,
                )
            },
        contentScale = ContentScale.FillHeight,
    )
}

@Composable
private fun AvatarPreviewPanel(modifier: Modifier) {
    // fillMaxSize is chained after the caller's modifier, so the weight and size callback passed
    // in still apply to both branches.
    val fillModifier = modifier.fillMaxSize()
    // Rive animations cannot render in previews, so a static image stands in.
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(R.drawable.avatar_preview),
            contentDescription = null,
            modifier = fillModifier,
        )
    } else {
        // FIT_HEIGHT scales the animation to the panel's height, which the weight above decides.
        RiveAnimationWithDefaults(R.raw.avatar_outfits_loop, fillModifier, fit = Fit.FIT_HEIGHT)
    }
}

@Composable
private fun BenefitsListPanel(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.widthIn(max = maxContentWidth),
        verticalArrangement = Arrangement.spacedBy(spacingMedium),
        horizontalAlignment = Alignment.Start,
    ) {
        // Adds one icon-and-title row for each RegwallBenefit entry, in the enum's declaration
        // order.
        RegwallBenefit.entries.forEach { benefit ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(spacingMedium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(benefit.icon),
                    contentDescription = null,
                    tint = accentColor,
                )
                ThemedText(
                    text = stringResource(benefit.title),
                    style = bodyStyle,
                )
            }
        }
    }
}

@Composable
private fun TopBarPanel(onBackClick: () -> Unit) {
    // A transparent bar with an empty title lets the rays image show through, so only the back
    // button is visible.
    TopBar(
        backgroundColor = Color.Transparent,
        title = {},
        navigationIcon = { BackButton(onClick = onBackClick) },
    )
}
