/*
 * Builds the scrim-hosted end-of-game popup. Content creates a remembered height state and a
 * GameEndPopupLayout that carries every constructor argument. It then runs the layout's
 * LayoutContent inside a full-size BoxWithConstraints, so the layout can read the height
 * constraint. The height state is the only state kept across recompositions: the layout writes it
 * when the dialog is measured and reads it to position the popup.
 */
package com.cydario.result

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.cydario.gamereview.quick.QuickAnalysisState
import com.cydario.utils.coach.Coach
import app.ui.AnimatedScrimScope

internal class GameEndPopupDialogContent(
    private val anchorOffset: IntOffset,
    private val anchorSize: DpSize,
    private val headerContent: (@Composable () -> Unit)?,
    private val headerOffset: IntOffset,
    private val headerSize: DpSize,
    private val onClose: () -> Unit,
    private val popupData: GameEndPopupData,
    private val analysisState: QuickAnalysisState,
    private val coach: Coach,
    private val onReviewClick: () -> Unit,
    private val onUpgradeClick: () -> Unit,
    private val onNext: () -> Unit,
    private val onDismiss: () -> Unit
) {
    @Composable
    fun AnimatedScrimScope.Content() {
        val density = LocalDensity.current
        // Starts at zero, which the layout treats as not yet measured. It is remembered so the
        // measured height survives the recompositions that the layout's own writes trigger.
        val popupHeightState = remember { mutableStateOf(0.dp) }
        // Rebuilt on every composition, which loses nothing because it holds only references and
        // the height lives in popupHeightState.
        val layout = GameEndPopupLayout(
            density = density,
            anchorOffset = anchorOffset,
            anchorSize = anchorSize,
            dialogScope = this,
            headerContent = headerContent,
            headerOffset = headerOffset,
            headerSize = headerSize,
            onClose = onClose,
            popupHeightState = popupHeightState,
            popupData = popupData,
            analysisState = analysisState,
            coach = coach,
            onReviewClick = onReviewClick,
            onUpgradeClick = onUpgradeClick,
            onNext = onNext,
            onDismiss = onDismiss
        )
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize()
        ) {
            with(layout) { LayoutContent() }
        }
    }
}
