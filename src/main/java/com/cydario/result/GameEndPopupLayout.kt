/*
 * Positions the end-of-game popup over a transparent scrim. An optional header box sits at a fixed
 * offset, a back button sits at the top start inside the system bar insets, and the dialog is
 * centered in the full box and then shifted down by a computed amount. That shift depends on the
 * dialog's height, which the dialog reports through onSizeChanged into the shared height state.
 * The write recomposes LayoutContent, the remembered offset is recomputed and the popup moves, and
 * until that first measurement the offset is zero.
 */
package com.cydario.result

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.cydario.gamereview.quick.QuickAnalysisState
import com.cydario.utils.coach.Coach
import com.cydario.utils_ui.compose.component.BackButton
import com.cydario.utils_ui.compose.dialog.CompositeDialog
import com.cydario.utils_ui.compose.dialog.CompositeScrim
import com.cydario.utils_ui.compose.theme.dialogPadding
import com.cydario.utils_ui.compose.theme.horizontalPadding
import com.cydario.utils_ui.compose.theme.popupMaxWidth
import com.cydario.utils_ui.compose.theme.popupMinWidth
import com.cydario.utils_ui.compose.theme.verticalPadding
import app.ui.AnimatedScrimScope

internal class GameEndPopupLayout(
    private val density: Density,
    private val anchorOffset: IntOffset,
    private val anchorSize: DpSize,
    private val dialogScope: AnimatedScrimScope,
    private val headerContent: (@Composable () -> Unit)?,
    private val headerOffset: IntOffset,
    private val headerSize: DpSize,
    private val onClose: () -> Unit,
    private val popupHeightState: MutableState<Dp>,
    private val popupData: GameEndPopupData,
    private val analysisState: QuickAnalysisState,
    private val coach: Coach,
    private val onReviewClick: () -> Unit,
    private val onUpgradeClick: () -> Unit,
    private val onNext: () -> Unit,
    private val onDismiss: () -> Unit,
) {

    @Composable
    fun BoxWithConstraintsScope.LayoutContent() {
        // Comes from the BoxWithConstraints receiver, so LayoutContent must run inside that scope.
        val boxMaxHeight = maxHeight
        val insets = WindowInsets.systemBars
        val bottomInset = insets.getBottom(density)
        val popupHeight = popupHeightState.value
        // Moves the centered popup below the anchor, but keeps its bottom above the bottom inset
        val popupOffset = remember(
            popupHeight,
            anchorOffset,
            anchorSize,
            boxMaxHeight,
            bottomInset
        ) {
            // A zero popup height means the dialog has not been measured yet, and a zero anchor
            // height means there is nothing to clear; either way the popup stays centered.
            if (popupHeight != 0.dp && anchorSize.height != 0.dp) {
                with(density) {
                    // Worked example at density 2: an anchor top of 300px and an anchor height of
                    // 160dp give 160/16 = 10dp = 20px, so minTop is 320px.
                    val minTop = anchorOffset.y + (anchorSize.height / 16f).toPx().toInt()
                    val centeredTop = (boxMaxHeight.toPx() - popupHeight.toPx()) / 2f
                    // With an 800dp box (1600px) and a 500dp popup (1000px), centeredTop is 300px,
                    // which is less than minTop, so the offset becomes 20px.
                    var offset = if (centeredTop < minTop) {
                        (minTop - centeredTop).toInt()
                    } else {
                        0
                    }
                    // Continuing the example, the popup bottom is 1000 + 300 + 20 = 1320px, and
                    // with a 96px bottom inset maxBottom is 1504px, so no pull-back happens. Had
                    // the bottom passed maxBottom, the offset would shrink by the excess.
                    val popupBottom = popupHeight.toPx() + centeredTop + offset
                    val maxBottom = boxMaxHeight.toPx() - bottomInset
                    if (popupBottom > maxBottom) {
                        offset -= (popupBottom - maxBottom).toInt()
                        // The pull-back never drops below zero, so the popup never rises above its
                        // centered position, and its bottom can then stay past maxBottom.
                        if (offset < 0) {
                            offset = 0
                        }
                    }
                    offset
                }
            } else {
                0
            }
        }
        dialogScope.CompositeScrim(null, Color.Transparent, null, null)
        headerContent?.let { header ->
            val headerOffsetLambda = remember(headerOffset) { PopupOffsetLongLambda(headerOffset) }
            Box(
                modifier = Modifier
                    .offset(headerOffsetLambda)
                    .size(headerSize.width, headerSize.height)
            ) {
                header()
            }
        }
        BackButton(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(WindowInsets.systemBars.asPaddingValues())
                .padding(
                    horizontal = horizontalPadding,
                    vertical = verticalPadding
                ),
            onClick = onClose
        )
        // The computed pixel y value is wrapped the same way, and a new wrapper is made only when
        // popupOffset changes.
        val popupOffsetLambda = remember(popupOffset) { PopupOffsetIntLambda(popupOffset) }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .offset(popupOffsetLambda),
            contentAlignment = Alignment.Center
        ) {
            dialogScope.CompositeDialog(
                modifier = Modifier
                    .padding(dialogPadding)
                    .widthIn(min = popupMinWidth, max = popupMaxWidth)
                    .onSizeChanged { size ->
                        popupHeightState.value = with(density) { size.height.toDp() }
                    }
            ) {
                GameEndPopupContent(
                    popupData,
                    analysisState,
                    coach,
                    onReviewClick,
                    onUpgradeClick,
                    onNext,
                    onDismiss
                )
            }
        }
    }
}
