/*
 * Draws a fixed-size lap badge by stacking three children in one Box: a rounded panel holding the
 * lap number, a blurred elliptic shadow and the spaceship image on top. All placement comes from
 * the dp constants, so the panel, shadow and image line up only through these shared offsets.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.coloredShadow
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.LapNumberTextStyle
import com.cydario.utils_ui.compose.theme.PanelColor
import com.cydario.utils_ui.compose.theme.PanelCornerRadius
import com.cydario.utils_ui.compose.theme.PanelEdgeColor
import com.cydario.utils_ui.compose.theme.PanelTextEndPadding
import com.cydario.utils_ui.compose.theme.PanelTextVerticalPadding

/**
 * Lap badge: the lap number on a panel, with the spaceship image above an
 * elliptic shadow.
 */
internal object WorldMapLapBadge {
    /** Size of `drawable/world_lap_spaceship`. */
    private val LapSpaceshipWidth = 150.dp
    /**
     * The outer Box uses this as its height, and the image is drawn at this size.
     */
    private val LapSpaceshipHeight = 112.dp

    /**
     * Start padding of the number inside the panel: the panel starts at 77dp, so the text begins
     * at 157dp, just right of the 150dp-wide image.
     */
    private val LapLabelWidth = 80.dp
    private val LapDigitHeight = 77.dp
    private val LapLabelHeight = 32.dp
    /**
     * Bottom padding between the two backgrounds, so the edge colour shows as a 4dp strip under
     * the panel fill.
     */
    private val PanelEdgeHeight = 4.dp

    private val OrbitBaseColor = Color(0x9998006B)
    private val OrbitTopSideWidth = 10.dp
    private val BadgeOffsetX = 24.dp
    /**
     * The shadow's top sits at 78 − 10 = 68dp and the image is raised by the same 10dp, so the
     * shadow starts 78dp below the image's top.
     */
    private val OrbitBaseOffsetY = 78.dp
    private val OrbitBaseWidth = 96.dp
    private val OrbitBaseHeight = 26.dp

    @Composable
    fun ShowLapBadge(
        lapNumber: Int,
        modifier: Modifier = Modifier,
    ) {
        Box(modifier = modifier.size(281.dp, LapSpaceshipHeight)) {
            // Modifier order matters here: the outer padding places the panel, the edge background
            // fills it, the bottom padding shrinks what follows, and the fill background covers
            // all but that strip.
            Box(
                modifier = Modifier
                    .padding(start = LapDigitHeight, top = LapLabelHeight)
                    .background(PanelEdgeColor, RoundedCornerShape(PanelCornerRadius))
                    .padding(bottom = PanelEdgeHeight)
                    .background(PanelColor, RoundedCornerShape(PanelCornerRadius)),
            ) {
                ThemedText(
                    text = lapNumber.toString(),
                    modifier = Modifier.padding(
                        PaddingValues(
                            start = LapLabelWidth,
                            top = PanelTextVerticalPadding,
                            end = PanelTextEndPadding,
                            bottom = PanelTextVerticalPadding,
                        ),
                    ),
                    color = Color.White,
                    style = LapNumberTextStyle,
                )
            }
            Spacer(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(BadgeOffsetX, OrbitBaseOffsetY - OrbitTopSideWidth)
                    .size(OrbitBaseWidth, OrbitBaseHeight)
                    .coloredShadow(
                        shape = CircleShape,
                        color = OrbitBaseColor,
                        blurRadius = 12.dp,
                        offsetY = 8.dp,
                        spread = 10.dp,
                    ),
            )
            // As the last child it draws over the shadow and panel; a null description keeps it
            // out of accessibility.
            Image(
                painter = painterResource(id = R.drawable.world_lap_spaceship),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(0.dp, -OrbitTopSideWidth)
                    .size(LapSpaceshipWidth, LapSpaceshipHeight),
            )
        }
    }
}
