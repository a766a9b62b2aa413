/*
 * Draws a horizontal row of text items on a rounded, shadowed surface, with a highlight that
 * slides behind the selected item. While laying out, each item writes its x position and width
 * into two state maps keyed by index, and the highlight's offset and width animate toward the
 * entries for selectedIndex. A click only calls onItemSelected, so the highlight moves only once
 * the caller recomposes with a new selectedIndex. Items whose index is in selection also get a
 * badge at their top-start corner.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.zIndex
import com.cydario.utils_ui.coloredShadow
import com.cydario.utils_ui.compose.theme.ContainerPadding
import com.cydario.utils_ui.compose.theme.CornerSizes
import com.cydario.utils_ui.compose.theme.ItemHorizontalPadding
import com.cydario.utils_ui.compose.theme.ItemVerticalPadding
import com.cydario.utils_ui.compose.theme.TextBold
import com.cydario.utils_ui.compose.theme.TextSecondary
import com.cydario.utils_ui.compose.theme.highlight
import com.cydario.utils_ui.compose.theme.surface
import kotlin.math.roundToInt

@Composable
fun showSelectableList(
    items: ArrayList<String>,
    selectedIndex: Int,
    modifier: Modifier,
    height: Dp = 38.dp,
    selection: Set<Int>,
    onItemSelected: (Int) -> Unit,
) {
    // Throws IllegalStateException for any index outside the list, which includes every index when
    // the list is empty.
    check(selectedIndex in items.indices) {
        "Selected index $selectedIndex out of range ${items.indices}"
    }
    val density = LocalDensity.current

    // Values are pixels relative to the Row, which shares its origin with the highlight Box inside
    // the padded container, so they can be used as the highlight offset unchanged.
    val itemStartOffsets = remember { mutableStateMapOf<Int, Float>() }
    val itemWidths = remember { mutableStateMapOf<Int, Float>() }
    // Stays false until the user picks an item, so the initial highlight placement snaps instead of animating.
    val itemRendered = remember { mutableStateOf(false) }

    // Falls back to 0f until the selected item has been measured, so on first composition the
    // highlight sits at x = 0 with zero width, then snaps to the measured values.
    val highlightStartOffset by animateFloatAsState(
        targetValue = itemStartOffsets[selectedIndex] ?: 0f,
        animationSpec = if (itemRendered.value) tween(250) else snap(),
        label = "highlightPosition",
    )

    val highlightWidth by animateFloatAsState(
        targetValue = itemWidths[selectedIndex] ?: 0f,
        animationSpec = if (itemRendered.value) tween(250) else snap(),
        label = "highlightWidth",
    )

    val shape = RoundedCornerShape(CornerSizes.Default)

    Box(
        modifier = modifier
            .coloredShadow(shape = shape)
            .background(Color.surface, shape)
            .padding(ContainerPadding),
    ) {
        // Sits under the text (zIndex 1 against 2); the offset is rounded to whole pixels and the
        // width converted to dp, e.g. 120f px at density 2 gives 60.dp.
        Box(
            modifier = Modifier
                .offset { IntOffset(x = highlightStartOffset.roundToInt(), y = 0) }
                .width(with(density) { highlightWidth.toDp() })
                .height(height)
                .background(Color.highlight, RoundedCornerShape(CornerSizes.Default))
                .zIndex(1f)
        )
        Row(
            modifier = Modifier.zIndex(2f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Text colour switches between surface for the selected item, which sits on the
            // highlight, and TextSecondary, under the same snap-until-first-click rule.
            items.forEachIndexed { index, item ->
                val animatedColor by animateColorAsState(
                    targetValue = if (index == selectedIndex) Color.surface else TextSecondary,
                    animationSpec = if (itemRendered.value) tween(250) else snap(),
                )
                Box(
                    modifier = Modifier
                        .height(height)
                        .onGloballyPositioned {
                            // Rewritten on every layout pass, so the highlight keeps following an
                            // item whose width changes.
                            itemStartOffsets[index] = it.positionInParent().x
                            itemWidths[index] = it.size.toSize().width
                        }
                ) {
                    Box(
                        modifier = Modifier
                            .height(height)
                            .clip(shape)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = rippleIndication(),
                            ) {
                                // Set before notifying the caller, so the recomposition with the
                                // new selectedIndex already uses the 250 ms tween instead of a
                                // snap.
                                itemRendered.value = true
                                onItemSelected(index)
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        ThemedText(
                            text = item,
                            modifier = Modifier.padding(
                                horizontal = ItemHorizontalPadding,
                                vertical = ItemVerticalPadding,
                            ),
                            maxLines = 1,
                            color = animatedColor,
                            style = TextBold.copy(textAlign = TextAlign.Center),
                        )
                    }
                    // The badge goes in the outer item Box, outside the clipped clickable area, so
                    // the rounded clip does not cut it.
                    if (index in selection) {
                        IndicatorBadge(
                            modifier = Modifier.align(Alignment.TopStart),
                            size = 16.dp,
                        )
                    }
                }
            }
        }
    }
}
