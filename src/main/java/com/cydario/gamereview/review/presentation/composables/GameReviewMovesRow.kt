package com.cydario.gamereview.review.presentation.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorvolio.compengine.Classification
import com.cydario.R
import com.cydario.gamereview.ClassificationDisplayMode
import com.cydario.gamereview.ClassificationIcon
import com.cydario.gamereview.ClassificationRow
import com.cydario.gamereview.getColor
import com.cydario.gamereview.review.model.GameReviewClassificationSummary
import com.cydario.gamereview.review.model.GameReviewPlayer
import com.cydario.gamereview.review.model.GameReviewSummaryMetadata
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.bodyBold
import com.cydario.utils_ui.compose.theme.checkedColor
import com.cydario.utils_ui.compose.theme.surface
import com.cydario.utils_ui.compose.theme.withShape

@Composable
internal fun GameReviewSummary(
    summary: GameReviewSummaryMetadata,
    player: GameReviewPlayer,
    opponent: GameReviewPlayer,
    modifier: Modifier = Modifier,
    height: Float,
) {
    // Starts collapsed: the middle group of classification rows stays hidden until the effect
    // below or a chevron tap expands it.
    val isExpanded = remember { mutableStateOf(false) }
    // True when the whole summary fits without a toggle; in that case no chevron is drawn and the
    // list stays expanded.
    val visibleOnLoad = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(Paddings.spaceLarge)
    val scrollState = rememberScrollState()
    // Runs again whenever the height or the scrollable extent changes, and decides whether the
    // content fits. For example, height 200 gives a limit of 640, so a maxValue of 500 expands the
    // list and hides the chevron. A NaN height leaves both flags as they were.
    LaunchedEffect(height.dp, scrollState.maxValue) {
        if (!height.isNaN()) {
            if (scrollState.maxValue < height * 3.2) {
                visibleOnLoad.value = true
                isExpanded.value = true
            } else {
                visibleOnLoad.value = false
                isExpanded.value = false
            }
        }
    }
    // A height cap and vertical scrolling are applied only when height is a number. With a NaN
    // height the column takes whatever height its content needs.
    Column(
        modifier
            .widthIn(max = 382.dp)
            .fillMaxWidth()
            .background(Color.surface, shape)
            .withShape(shape)
            .then(if (!height.isNaN()) Modifier
                .heightIn(max = height.dp)
                .verticalScroll(scrollState) else Modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            Modifier.padding(
                horizontal = AppTheme.horizontalPadding,
                vertical = AppTheme.itemSpacing
            ),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing)
        ) {
            // Each panel is flagged as winner when its player's color equals summary.winner. The
            // last argument is true while the list is collapsed.
            GameReviewPlayerPanel(
                player,
                summary.playerAccuracy,
                player.color == summary.winner,
                Modifier.weight(1F),
                !isExpanded.value,
            )
            GameReviewPlayerPanel(
                opponent,
                summary.opponentAccuracy,
                opponent.color == summary.winner,
                Modifier.weight(1F),
                !isExpanded.value,
            )
        }
        MovesTruncatedList(
            list = summary.classifications,
            showAll = isExpanded.value
        )
        // The chevron appears only when the content did not fit on load. It shows "down" while
        // collapsed, and each tap flips isExpanded, which shows or hides the middle group.
        if (!visibleOnLoad.value) {
            Icon(
                painter = painterResource(
                    if (!isExpanded.value) {
                        R.drawable.ic_mark_chevron_down
                    } else {
                        R.drawable.ic_mark_chevron_up
                    }
                ),
                contentDescription = null,
                size = 32.dp,
                tint = Color.checkedColor,
            ) {
                isExpanded.value = !isExpanded.value
            }
        } else {
            // Takes the chevron's place so the column still ends with bottom spacing.
            Spacer(modifier = Modifier.height(AppTheme.itemSpacing))
        }
    }
}

@Composable
fun GameReviewMovesList(
    list: List<GameReviewClassificationSummary>,
    showAll: Boolean = true,
) {
    // Each row gets a spacer after it, except the last row when showAll is false. For example,
    // three items with showAll false get spacers only after indices 0 and 1.
    list.forEachIndexed { index, summary ->
        GameReviewMoveRow(
            summary.playerCount,
            summary.opponentCount,
            classification = summary.classification,
        )
        // If showing all, or index before last, add spacing
        if (showAll || index < list.size - 1) {
            Spacer(Modifier.height(AppTheme.itemSpacing))
        }
    }
}

@Composable
fun MovesTruncatedList(
    modifier: Modifier = Modifier,
    list: List<GameReviewClassificationSummary>,
    showAll: Boolean,
) {
    // Splits the list into the first three items, then up to three items from the rest, and the
    // last two items are shown after them.
    val maxTopSize = 3
    val topList = list.take(maxTopSize)
    val maxBottomSize = 3
    // Drops every item equal to one in topList. With eight distinct items, the top group is 0–2,
    // the bottom group is 3–5 and the trailing group is 6–7.
    val bottomSourceList = list.filter { it !in topList }
    val bottomList = bottomSourceList.take(maxBottomSize)
    val mappedBottomList = bottomList


    Column(modifier) {
        // Uses the default showAll = true, so a spacer follows its last row and separates it from
        // the next group.
        GameReviewMovesList(
            topList
        )
        // Only the middle group is hidden when collapsed, and it animates in and out as showAll
        // changes.
        AnimatedVisibility(visible = showAll) {
            Column {
                GameReviewMovesList(
                    mappedBottomList
                )
            }
        }
        // showAll = false leaves out the spacer after the final row, so nothing trails the list.
        GameReviewMovesList(
            list.takeLast(2),
            showAll = false
        )
    }

}

@Composable
fun GameReviewMoveRow(
    playerCount: Int,
    opponentCount: Int,
    modifier: Modifier = Modifier,
    classification: Classification,
) {
    // Fixed 220×24 dp row, mirrored around the label: the player count and an icon on the left,
    // the opponent count and an icon on the right.
    Row(
        Modifier
            .width(220.dp)
            .height(24.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        MoveNumberLabel(playerCount, classification = classification)
        Spacer(Modifier.width(AppTheme.iconSpacing))
        ClassificationIcon(classification = classification)
        // The weighted box takes the width left between the two sides, so the label stays centered
        // between the mirrored icons.
        Box(
            Modifier
                .weight(1f)
                .padding(horizontal = AppTheme.labelPadding)
        ) {
            ClassificationRow(
                classification = classification,
                displayMode = ClassificationDisplayMode.LABEL_ONLY,
            )
        }
        ClassificationIcon(classification = classification)
        Spacer(Modifier.width(AppTheme.iconSpacing))
        MoveNumberLabel(opponentCount, classification = classification)
    }
}

@Composable
private fun MoveNumberLabel(
    moveNumber: Int,
    modifier: Modifier = Modifier,
    classification: Classification,
) {
    // The 24 dp box gives both counts the same footprint, so the rows line up. The text color
    // comes from the classification.
    Box(Modifier.size(24.dp)) {
        ThemedText(
            text = moveNumber.toString(),
            color = classification.getColor(),
            style = bodyBold,
        )
    }
}
