/*
 * Shows a parental gate as a modal dialog whose question and answer choices come from
 * ParentalGateViewModel's state, and sends user actions and lifecycle events back to that view
 * model. ParentalGateDialog does the wiring: it sends OnDisplayed when the dialog becomes visible
 * and OnAppMinimized on pause, and it handles each Outcome side effect by calling the caller's
 * callback and hiding the dialog. The private composables only lay out the header, the prompt and
 * the answer grid. Answer taps go up as OnAnswerClicked with the tapped integer, and close taps go
 * up as OnCloseClicked. The view model decides what an answer means, and nothing here compares
 * answers itself.
 */
package com.cydario.upgrade.parentalgate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.R
import com.cydario.upgrade.parentalgate.ParentalGateViewModel.Outcome
import com.cydario.upgrade.parentalgate.ParentalGateViewModel.ParentalGateEvent
import com.cydario.upgrade.parentalgate.ParentalGateViewModel.ViewState
import com.cydario.utils_ui.compose.component.ArrowDirection
import com.cydario.utils_ui.compose.component.CloseButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.VerticalSpacer
import com.cydario.utils_ui.compose.dialog.AppDialog
import com.cydario.utils_ui.compose.theme.bodySmall
import com.cydario.utils_ui.compose.theme.bottomPadding
import com.cydario.utils_ui.compose.theme.compactWidth
import com.cydario.utils_ui.compose.theme.headerSurface
import com.cydario.utils_ui.compose.theme.heading2
import com.cydario.utils_ui.compose.theme.heading3
import com.cydario.utils_ui.compose.theme.height
import com.cydario.utils_ui.compose.theme.horizontalPadding
import com.cydario.utils_ui.compose.theme.itemSpacing
import com.cydario.utils_ui.compose.theme.space16
import com.cydario.utils_ui.compose.theme.spacing
import com.cydario.utils_ui.compose.theme.surface
import com.cydario.utils_ui.compose.theme.toneD
import com.cydario.utils_ui.compose.theme.toneE
import com.cydario.utils_ui.compose.util.screenPadding
import com.composables.core.DialogState
import com.composables.core.DialogProperties
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Fills the width and aligns its text to the top center, so the instruction sits directly under
 * the header band.
 */
@Composable
private fun ContinuePrompt(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .screenPadding(),
        contentAlignment = Alignment.TopCenter,
    ) {
        ThemedText(
            text = stringResource(R.string.to_continue_please_answer_the_following_question),
            color = Color.toneE,
            style = bodySmall.copy(textAlign = TextAlign.Center),
        )
    }
}

/**
 * Header band with rounded top corners only, using the same space16 radius as the dialog surface
 * in DialogContent so the two corners line up.
 */
@Composable
private fun AskParentsPrompt(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Color.headerSurface,
                shape = RoundedCornerShape(topStart = space16, topEnd = space16),
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.screenPadding(),
            contentAlignment = Alignment.Center,
        ) {
            ThemedText(
                text = stringResource(R.string.ask_your_parents),
                style = heading2,
            )
        }

        // The upward spacer is drawn in the surface color, which makes the transition from the
        // header color into the dialog body.
        VerticalSpacer(
            modifier = Modifier.fillMaxWidth(),
            arrowDirection = ArrowDirection.UPWARD,
            color = Color.surface,
        )
    }
}

/**
 * Stacks the header, the instruction and the question form from top to bottom, and passes onAnswer
 * through unchanged.
 */
@Composable
private fun DialogBody(
    modifier: Modifier = Modifier,
    state: ViewState,
    onAnswer: (input: Int) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        AskParentsPrompt()
        ContinuePrompt()
        QuestionForm(
            state = state,
            onAnswer = onAnswer,
        )
    }
}

@Composable
private fun DialogContent(
    modifier: Modifier = Modifier,
    state: ViewState,
    onEvent: (ParentalGateEvent) -> Unit,
) {
    // The box has a fixed compactWidth by height size, so the dialog's size does not grow or
    // shrink with the number of answers; the grid inside takes whatever room is left.
    Box(
        modifier = modifier
            .size(
                width = compactWidth,
                height = height,
            )
            .background(
                color = Color.surface,
                shape = RoundedCornerShape(space16),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Wraps each tapped integer in an event, so tapping the answer shown as 7 sends
        // OnAnswerClicked(7).
        DialogBody(
            state = state,
            onAnswer = { onEvent(ParentalGateEvent.OnAnswerClicked(it)) },
        )
        // The close button sits on the dialog's top-right corner, partly outside of it.
        CloseButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(
                    24.dp,
                    (-24).dp,
                ),
            onClick = { onEvent(ParentalGateEvent.OnCloseClicked) },
        )
    }
}

@Composable
fun ParentalGateDialog(
    sheetState: DialogState,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
) {
    // The activity names the gate's outcomes after the held checkout: solving it retries the
    // checkout load, dismissing it closes the gate.
    val state = sheetState
    val onSolved = onRetry
    val onDismiss = onCancel
    // hiltViewModel supplies the view model from the current ViewModelStoreOwner, so it keeps its
    // state across recompositions of this dialog.
    val viewModel: ParentalGateViewModel = hiltViewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // changes made in the background appear on return.
    val viewState by viewModel.stateFlow.collectAsStateWithLifecycle()
    // Tell the view model whenever the dialog becomes visible.
    LaunchedEffect(state.visible) {
        // The effect restarts each time visible changes and sends OnDisplayed only when it has
        // become true, so every false-to-true change sends it again.
        if (state.visible) {
            viewModel.dispatchEvent(ParentalGateEvent.OnDisplayed)
        }
    }
    // ON_PAUSE fires for any pause of the lifecycle owner, not only minimizing, and each one is
    // reported as OnAppMinimized.
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        viewModel.dispatchEvent(ParentalGateEvent.OnAppMinimized)
    }
    // Both outcomes call the caller's callback first and only then hide the dialog.
    viewModel.collectSideEffect {
        when (it) {
            Outcome.Solved -> {
                onSolved()
                // Setting visible to false also restarts the LaunchedEffect above, which then
                // sends nothing because visible is now false.
                state.visible = false
            }

            Outcome.Dismissed -> {
                onDismiss()
                state.visible = false
            }
        }
    }
    // Back press and outside taps are turned off, so the dialog closes only through the close
    // button or onDismissRequest. The close button sends OnCloseClicked only and leaves onDismiss
    // to a DismissedOutcome, while onDismissRequest also calls onDismiss itself.
    AppDialog(
        state = state,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
        backgroundColor = Color.surface,
        onDismiss = {
            viewModel.dispatchEvent(ParentalGateEvent.OnCloseClicked)
            onDismiss()
        },
    ) {
        // The content gets the collected view state rather than the DialogState, and it gets
        // dispatchEvent directly, so answer and close taps reach the view model by the same path.
        DialogContent(
            state = viewState,
            onEvent = viewModel::dispatchEvent,
        )
    }
}

/**
 * Shows the problem title, resolved during composition, above a grid of answer choices.
 */
@Composable
private fun QuestionForm(
    modifier: Modifier = Modifier,
    state: ViewState,
    onAnswer: (input: Int) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = horizontalPadding,
                vertical = 0.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ThemedText(
            text = state.metadata.problem.title.resolveComposable(),
            color = Color.toneD,
            style = heading3.copy(textAlign = TextAlign.Center),
        )
        // Adaptive columns fit as many as the width allows, each at least 48dp wide. Ignoring
        // spacing, 200dp of width gives four columns of 50dp; itemSpacing between columns lowers
        // that count.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = 48.dp),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                bottom = bottomPadding,
            ),
            verticalArrangement = Arrangement.spacedBy(spacing),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            // Items carry no key, so each one is identified by its position. A repeated answer
            // value appears twice, and both cells send the same integer.
            items(state.metadata.problem.answers) { answer ->
                ThemedText(
                    text = answer.toString(),
                    modifier = Modifier.clickable { onAnswer(answer) },
                )
            }
        }
    }
}
