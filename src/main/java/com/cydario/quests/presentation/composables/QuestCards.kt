/*
 * Compose pieces for the quests screen. QuestsList filters the view model's quests, maps each
 * Quest into a QuestProgressState and draws it with QuestCard inside a pull-to-refresh lazy
 * column, adding a claim button after the cards when a reward is claimable. Refresh, claim and
 * selection leave only through its three callbacks, and the list's state changes only in the view
 * model. QuestSectionHeader and ChestOpeningAnimation stand alone and share nothing with the list.
 */
package com.cydario.quests.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cydario.R
import com.cydario.quests.model.Quest
import com.cydario.quests.model.QuestType
import com.cydario.quests.presentation.QuestsViewModel
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.AppTypography
import com.cydario.utils_ui.compose.theme.LayoutDimensions
import com.cydario.utils_ui.compose.theme.cardBackground

/** A section title with a line of detail under it, such as the weekly challenge's time left. */
@Composable
fun QuestSectionHeader(title: String, subtitle: String, modifier: Modifier = Modifier) {
    // Both lines are centered across the full width the caller gives.
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        ThemedText(text = title, style = AppTypography.title1)
        ThemedText(text = subtitle)
    }
}

/**
 * One quest: its icon and chest above its title, and while it is in progress its progress bar. The title takes
 * the card's whole width, so it reads in whole words in a narrow pane. Taps reach [onClick] only when the state
 * allows them.
 */
@Composable
fun QuestCard(state: QuestProgressState, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Background and clickable come before padding, so the rounded fill and the tap area both
    // cover the padded edge of the card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.cardBackground, RoundedCornerShape(LayoutDimensions.contentSpacing))
            .clickable(enabled = state.clickEnabled, onClick = onClick)
            .padding(LayoutDimensions.contentSpacing),
        verticalArrangement = Arrangement.spacedBy(LayoutDimensions.itemSpacing),
    ) {
        // With SpaceBetween a single child sits at the start, so a quest without an icon shows its
        // chest on the left rather than the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The icon is optional; a null icon leaves only the chest in the row.
            state.icon?.let { Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(48.dp)) }
            Image(painter = painterResource(state.progressIcon), contentDescription = null, modifier = Modifier.size(32.dp))
        }
        ThemedText(text = state.title)
        // The bar shows only while the quest is in progress; finished or unstarted quests show the
        // title and label alone.
        if (state.progressSectionVisible) {
            val progress = state.progressState
            // Reads a fraction in 0..1. For example, 3f of 5f gives 0.6, and a maxProgress of 0
            // gives 0f instead of dividing by zero.
            LinearProgressIndicator(
                progress = { if (progress.maxProgress > 0f) progress.progress / progress.maxProgress else 0f },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The label is independent of the progress section, so it can appear whether or not the
        // bar does.
        state.progressLabel?.let { ThemedText(text = stringResource(it)) }
    }
}

/**
 * The quest list, pulled down to refresh through [onTertiary]. While a reward waits to be claimed a
 * button claims it through [onSecondary]; a tap on a quest goes to [onSelect].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuestsList(
    state: QuestsViewModel.State,
    showWeeklyQuest: Boolean,
    backgroundColor: Color,
    contentPadding: PaddingValues,
    onTertiary: () -> Unit,
    onSecondary: () -> Unit,
    onSelect: (Quest) -> Unit,
) {
    // getTitle takes a Context, so titles are resolved from the current context at composition.
    val context = LocalContext.current
    // Hiding the weekly challenge removes only WEEKLY quests and keeps the rest in their order.
    val quests = if (showWeeklyQuest) state.quests else state.quests.filter { it.questType != QuestType.WEEKLY }
    // The spinner follows state.refreshing, so it stays until the view model clears the flag;
    // onTertiary only asks for a refresh.
    PullToRefreshBox(
        isRefreshing = state.refreshing,
        onRefresh = onTertiary,
        modifier = Modifier.fillMaxSize().background(backgroundColor),
    ) {
        // The horizontal padding stays fixed, while contentPadding is applied inside the list and
        // scrolls with the items.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = LayoutDimensions.spacing),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(LayoutDimensions.spacing),
        ) {
            // Keys are quest ids, so cards keep their place and state when the list changes.
            // Duplicate ids in one list make LazyColumn throw. Every card is built clickable, so
            // each tap reaches onSelect.
            items(quests, key = { it.id }) { quest ->
                QuestCard(
                    state = QuestProgressState(
                        title = quest.getTitle(context),
                        icon = quest.iconRes,
                        progressIcon = quest.getChestIconRes(),
                        progressState = quest.toProgress(),
                        progressLabel = quest.getDoneLabelRes(),
                        clickEnabled = true,
                        progressSectionVisible = quest.isInProgress(),
                    ),
                    onClick = { onSelect(quest) },
                )
            }
            // The claim button is the last list item, so it scrolls with the quests instead of
            // staying pinned.
            if (state.hasClaimableQuest()) {
                item {
                    // Disabled while a claim is in progress, so repeated taps cannot send another
                    // claim until the view model clears the flag.
                    TextButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.claim_reward),
                        enabled = !state.claimingInProgress,
                        onClick = onSecondary,
                    )
                }
            }
        }
    }
}

/** The chest opening once over the [stars] just won. */
@Composable
fun ChestOpeningAnimation(stars: Int, modifier: Modifier = Modifier) {
    // The composition loads asynchronously and is null until ready. Until then nothing is drawn,
    // while the star text already shows.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.quests_chest_opening))
    // iterations = 1 plays the animation once and holds it on its last frame.
    val progress by animateLottieCompositionAsState(composition = composition, iterations = 1)
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        LottieAnimation(composition = composition, progress = { progress }, modifier = Modifier.size(200.dp))
        // Declared after the animation, so the Box draws the star count centered on top of the
        // chest.
        ThemedText(text = "+$stars", style = AppTypography.title1)
    }
}
