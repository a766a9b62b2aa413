/*
 * Shows the quests screen in one of two modes chosen by selectedQuest. A non-null quest gets the
 * claimed-quest view over a header background and confetti. Null gets the calendar header above
 * the quest list. State and callbacks come from the caller and are only routed to children:
 * onDismiss goes to the claimed view, while onBack, onRefresh, onClaim and onQuestSelect go to the
 * list view.
 */
package com.cydario.quests.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cydario.R
import com.cydario.quests.model.Quest
import com.cydario.quests.presentation.QuestsViewModel
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.Palette
import com.cydario.utils_ui.compose.theme.Paddings

@Composable
fun QuestsContent(
    state: QuestsViewModel.State,
    selectedQuest: Quest?,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onClaim: () -> Unit,
    onQuestSelect: (Quest) -> Unit,
    onDismiss: () -> Unit,
) {
    // The navigation bar inset becomes the list's bottom padding, so the last item can scroll
    // clear of the system navigation bar.
    val questListBottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    if (selectedQuest != null) {
        // Claimed quest: header, confetti animation on top, then the quest details
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Palette.colorK),
        ) {
            // Children of the outer Box are drawn in order, so this header background is painted
            // first, the confetti over it, and the claimed quest content on top.
            Column {
                Box(
                    modifier = Modifier
                        .background(
                            color = Palette.headerBackground,
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomStart = Paddings.space16,
                                bottomEnd = Paddings.space16,
                            ),
                        )
                        .fillMaxWidth()
                        .height(dimensionResource(id = R.dimen.quests_header_height)),
                )
            }
            Box {
                // The composition loads from the raw resource. Until loading finishes its value is
                // null and no animation is drawn.
                val animation = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.quests_confetti))
                // iterations = 1 makes the confetti play once instead of repeating.
                val progressAnim =
                    animateLottieCompositionAsState(composition = animation.value, isPlaying = true, iterations = 1)

                // Progress is passed as a lambda that is read when the animation draws. The 2.5
                // scale enlarges the confetti around its center, so it reaches past the Box edges.
                LottieAnimation(
                    composition = animation.value,
                    progress = { progressAnim.progress },
                    modifier = Modifier
                        .fillMaxSize()
                        .scale(2.5f),
                )
            }
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // ClaimedQuest gets the same height as the header background, so it sits exactly
                // over that header.
                ClaimedQuest(
                    quest = selectedQuest,
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.quests_header_height)),
                )
                ClaimedQuestContent(
                    quest = selectedQuest,
                    isClaimPressed = !state.isClaimingInProgress,
                    onDismiss = onDismiss,
                )
            }
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            CalendarHeader(
                refreshTimerText = null,
                onBack = onBack,
            )
            // The top padding clears the status bar height plus one spacing step before the first
            // item.
            QuestsScreen(
                state = state,
                contentPadding = PaddingValues(
                    top = AppTheme.statusBarHeight + AppTheme.spacing,
                    bottom = questListBottomPadding,
                ),
                onClaim = onClaim,
                onRefresh = onRefresh,
                onQuestSelect = onQuestSelect,
            )
        }
    }
}
