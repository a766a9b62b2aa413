/*
 * Draws one level row: a full-width rounded card holding the level's token followed by its title.
 * Clicking is disabled only when tokenStatus is Locked; with any other status the row calls
 * onClick.
 */
package com.cydario.lessons.presentation.home.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.lessons.presentation.home.LessonLevelTokenStatus
import com.cydario.lessons.presentation.home.LevelPreviewDisplayItem
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.itemTitle

@Composable
fun LevelPreviewItem(
    item: LevelPreviewDisplayItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. clip comes before background and clickable, so the fill and the
    // ripple are rounded. clickable comes before padding, so the 8dp padded edge is tappable too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.surface))
            .clickable(enabled = item.tokenStatus != LessonLevelTokenStatus.Locked, onClick = onClick)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LevelToken(item.level.piece,
            item.level.number,
            item.tokenStatus)
        // weight(1f) gives the title all the width left after the token.
        ThemedText(
            item.levelTitle,
            Modifier
                .padding(start = 8.dp)
                .weight(1f),
            style = itemTitle(),
        )
    }
}
