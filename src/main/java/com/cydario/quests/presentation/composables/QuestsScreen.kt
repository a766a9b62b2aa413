/*
 * Renders the quests screen in one of two layouts, chosen by whether claimedQuest is null. With a
 * claimed quest it shows a celebration: a two-tone background, a one-shot confetti animation, then
 * the quest beside its content panel. Otherwise it shows a side panel with a back button, a
 * calendar image and the weekly quest card next to the rest of the quest list. Both layouts split
 * the width 0.45 to 0.55. The screen keeps no state of its own beyond the error dialog state: it
 * reads QuestsViewModel.State and reports every user action through the callbacks.
 */
package com.cydario.quests.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cydario.R
import com.cydario.quests.model.Quest
import com.cydario.quests.model.findWeekly
import com.cydario.quests.presentation.QuestsViewModel
import com.cydario.utils_ui.compose.component.BackButton
import com.cydario.utils_ui.compose.sidePanelStyle
import com.cydario.utils_ui.compose.dialog.ErrorDialog
import com.composables.core.rememberDialogState
import com.cydario.utils_ui.compose.theme.LayoutDimensions
import com.cydario.utils_ui.compose.theme.Palette
import com.cydario.utils_ui.compose.theme.backButton
import com.cydario.utils_ui.compose.theme.cardBackground
import com.cydario.utils_ui.compose.theme.cardShadow
import com.cydario.utils_ui.compose.theme.contentBackground
import com.cydario.utils_ui.dropShadow

@Composable
fun QuestsScreen(
    state: QuestsViewModel.State,
    claimedQuest: Quest?,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    onTertiary: () -> Unit,
    onSelect: (Quest) -> Unit,
    onDismiss: () -> Unit,
    onErrorDismiss: () -> Unit,
) {
    // The dialog state is remembered, but its visibility is overwritten from state.hasError on
    // every recomposition, so the view model decides when the dialog shows. If hasError stays true
    // after onErrorDismiss, the dialog reappears on the next recomposition.
    val errorDialogState = rememberDialogState(false)
    errorDialogState.visible = state.hasError
    ErrorDialog(dialogState = errorDialogState, onDismiss = onErrorDismiss)
    val context = LocalContext.current
    val layoutDirection = LocalLayoutDirection.current
    // The system bar insets become padding values. Start and end are resolved against the layout
    // direction, so in a right-to-left layout "start" is the right edge. Only the list layout uses
    // them: the side panel takes the start inset and the list takes the top, end and bottom
    // insets. The claimed layout ignores them.
    val insetsPadding = WindowInsets.systemBars.asPaddingValues()
    val bottomPadding = insetsPadding.calculateBottomPadding()
    val topPadding = insetsPadding.calculateTopPadding()
    val startPadding = insetsPadding.calculateStartPadding(layoutDirection)
    val endPadding = insetsPadding.calculateEndPadding(layoutDirection)
    if (claimedQuest != null) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Palette.colorK)
        ) {
            // Two-tone background matching the split of the content row below
            Row {
                // This half has no background of its own, so Palette.colorK from the enclosing box
                // shows through. Only the 0.55 half is painted with the panel colour.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(0.45f)
                )
                Box(
                    modifier = Modifier
                        .background(Palette.panelBackground)
                        .fillMaxHeight()
                        .weight(0.55f)
                )
            }
            // Children of a box are drawn in order, so the confetti sits above the two-tone
            // background and below the quest content row that follows.
            Box {
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.quests_confetti))
                // iterations = 1 plays the confetti once per entry into this layout. The
                // composition is null until it has loaded, and nothing is drawn until then.
                val animationState = animateLottieCompositionAsState(
                    composition = composition,
                    isPlaying = true,
                    iterations = 1,
                )
                LottieAnimation(
                    composition = composition,
                    progress = { animationState.progress },
                    modifier = Modifier
                        .fillMaxSize()
                        .scale(scaleX = 2.5f, scaleY = 2.5f),
                )
            }
            Row(modifier = Modifier.fillMaxSize()) {
                ClaimedQuest(
                    claimedQuest = claimedQuest,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.45f)
                )
                // The content is disabled while claimingInProgress is true. Its continue action
                // maps to onDismiss, which is expected to clear claimedQuest and bring back the
                // list layout.
                ClaimedQuestContent(
                    claimedQuest = claimedQuest,
                    enabled = !state.claimingInProgress,
                    modifier = Modifier.weight(0.55f),
                    onContinue = onDismiss
                )
            }
        }
    } else {
        Row(modifier = Modifier.fillMaxSize()) {
            // The shadow and background come before the start padding, so the panel's colour
            // reaches under the start system bar while its content stays inset from it.
            Box(
                modifier = Modifier
                    .weight(0.45f)
                    .fillMaxHeight()
                    .dropShadow(color = Color.cardShadow, blurRadius = 4.dp, offsetY = 2.dp)
                    .background(Color.cardBackground)
                    .sidePanelStyle()
                    .padding(start = startPadding)
            ) {
                // The back button and the full-size column are layered: the button is pinned at
                // the top-start, and the column centres its content vertically regardless of the
                // button.
                Box {
                    BackButton(
                        modifier = Modifier.padding(
                            start = LayoutDimensions.screenPadding,
                            top = LayoutDimensions.spacing
                        ),
                        color = Color.backButton,
                        onClick = onPrimary
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(LayoutDimensions.screenPadding),
                        verticalArrangement = Arrangement.Center,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.quests_challenge_calendar),
                            contentDescription = null,
                            modifier = Modifier
                                .size(128.dp)
                                .align(Alignment.CenterHorizontally),
                        )
                        // When no weekly quest is found, the panel shows only the calendar image,
                        // with no header or card.
                        val weeklyQuest = state.quests.findWeekly()
                        if (weeklyQuest != null) {
                            Spacer(modifier = Modifier.height(LayoutDimensions.spacing))
                            QuestSectionHeader(
                                title = stringResource(R.string.weekly_challenge),
                                subtitle = weeklyQuest.describeQuestProgress(),
                            )
                            Spacer(modifier = Modifier.height(LayoutDimensions.spacing))
                            // The card is clickable only once the quest is completed, and its
                            // progress section is shown only while the quest is in progress. A
                            // click hands this weekly quest to onSelect.
                            QuestCard(
                                state = QuestProgressState(
                                    title = weeklyQuest.getTitle(context),
                                    icon = weeklyQuest.iconRes,
                                    progressIcon = weeklyQuest.getChestIconRes(),
                                    progressState = weeklyQuest.toProgress(),
                                    progressLabel = weeklyQuest.getDoneLabelRes(),
                                    clickEnabled = weeklyQuest.isCompleted,
                                    progressSectionVisible = weeklyQuest.isInProgress(),
                                ),
                                onClick = { onSelect(weeklyQuest) },
                            )
                        }
                    }
                }
            }
            Box(
                modifier = Modifier
                    .weight(0.55f)
                    .fillMaxHeight()
            ) {
                // showWeeklyQuest is false because the weekly quest already appears in the side
                // panel. The list sits at the end side, so it takes the end inset plus the top and
                // bottom insets, each added to the normal spacing.
                QuestsList(
                    state = state,
                    showWeeklyQuest = false,
                    backgroundColor = Color.contentBackground,
                    contentPadding = PaddingValues(
                        top = LayoutDimensions.spacing + topPadding,
                        end = endPadding,
                        bottom = LayoutDimensions.spacing + bottomPadding,
                    ),
                    onTertiary = onTertiary,
                    onSecondary = onSecondary,
                    onSelect = onSelect,
                )
            }
        }
    }
}
