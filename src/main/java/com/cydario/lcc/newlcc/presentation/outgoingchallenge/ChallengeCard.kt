/*
 * Wraps a caller's composables in a card: a column inset from its surroundings, clipped to rounded
 * corners, filled with the card colour and padded inside, with children centred and evenly spaced.
 */
package com.cydario.lcc.newlcc.presentation.outgoingchallenge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.theme.BoardColors

/**
 * The rounded card the outgoing-challenge dialogs show their content on, centred in a column.
 */
@Composable
fun ChallengeCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Modifier order matters: the outer padding comes before clip and background, so it stays a
    // transparent margin, while the inner padding insets the children within the coloured shape.
    Column(
        modifier = modifier
            .padding(24.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(BoardColors.cardBackground)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = content,
    )
}
