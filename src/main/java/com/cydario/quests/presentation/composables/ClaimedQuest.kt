/*
 * Shows a claimed quest's title above its 160dp icon, centred inside a box that fills the width
 * the caller's modifier allows. The caller decides the placement through that modifier.
 * QuestsScreen, for example, gives it a row weight and vertical centring. The inner column caps
 * the content width so the title and icon stay grouped on wide panels.
 */
package com.cydario.quests.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cydario.quests.model.Quest
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.AppTypography
import com.cydario.utils_ui.compose.theme.LayoutDimensions
import com.cydario.utils_ui.compose.theme.LayoutSizes

@Composable
fun ClaimedQuest(
    claimedQuest: Quest,
    modifier: Modifier
) {
    // Read once here because getTitle takes a Context rather than resolving the title itself.
    val context = LocalContext.current
    Box(modifier = modifier.fillMaxWidth(1f)) {
        // Padding comes before widthIn, so maxContentWidth caps the area inside the padding.
        // Alignment.Center then splits any space left over in the box evenly on both sides.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = LayoutDimensions.contentSpacing)
                .widthIn(max = LayoutSizes.maxContentWidth)
                .fillMaxWidth(1f),
            verticalArrangement = Arrangement.spacedBy(LayoutDimensions.contentSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ThemedText(
                text = claimedQuest.getTitle(context),
                style = AppTypography.title1.copy(textAlign = TextAlign.Center),
            )
            // A null description marks the icon as decorative for accessibility services; the
            // title above is the text that identifies the quest.
            Image(
                painter = painterResource(claimedQuest.iconRes),
                contentDescription = null,
                modifier = Modifier.size(160.dp),
            )
        }
    }
}
