/*
 * Shows the screen after a quest is claimed: a headline with the star count, a chest-opening
 * animation in the middle, and a full-width continue button at the bottom. The outer box fills the
 * screen and centers the column. The column caps the content width and spaces its three children
 * evenly apart.
 */
package com.cydario.quests.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cydario.R
import com.cydario.quests.model.Quest
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.LayoutDimensions
import com.cydario.utils_ui.compose.theme.Typography

/**
 * When onContinue is null, the button still follows enabled but a click does nothing, because an
 * empty lambda takes its place.
 */
@Composable
fun ClaimedQuestContent(
    claimedQuest: Quest,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onContinue: (() -> Unit)?,
) {
    // Keep the content clear of the system navigation bar
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    Box(
        modifier =
        modifier
            .fillMaxSize()
            .padding(bottom = bottomPadding),
        contentAlignment = Alignment.Center,
    ) {
        // The horizontal padding comes before widthIn, so the cap limits the content inside the
        // padding. The whole column can therefore be up to maxContentWidth plus two spacingLarge
        // wide. The top and bottom padding come after fillMaxSize, so they sit inside the filled
        // height.
        Column(
            modifier = Modifier
                .padding(horizontal = AppTheme.spacingLarge)
                .widthIn(max = LayoutDimensions.maxContentWidth)
                .fillMaxSize()
                .padding(top = AppTheme.spacingLarge)
                .padding(bottom = AppTheme.spacingXLarge),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacingLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // stars is passed twice: first as the count that picks the plural form, then as the
            // format argument. For example, 1 picks the singular text, and 3 picks the plural text
            // with 3 filled in.
            ThemedText(
                text = pluralStringResource(
                    id = R.plurals.you_got_number_stars,
                    claimedQuest.stars,
                    claimedQuest.stars
                ),
                modifier = Modifier.padding(top = AppTheme.spacingSmall),
                style = Typography.title1.copy(textAlign = TextAlign.Center)
            )
            // weight(1f) gives this box all the height that the title and button leave over. This
            // keeps the button pinned to the bottom and centers the animation in the gap.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                // The animation gets the same star count that the headline shows.
                ChestOpeningAnimation(
                    claimedQuest.stars,
                    modifier = Modifier
                        .padding(top = AppTheme.spacingLarge)
                )
            }
            TextButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(id = R.string.continue_),
                style = ButtonStyle.PRIMARY,
                enabled = enabled,
                onClick = onContinue ?: {}
            )
        }
    }
}
