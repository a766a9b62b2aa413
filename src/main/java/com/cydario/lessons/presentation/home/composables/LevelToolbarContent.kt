/*
 * Returns a row-scoped lambda for a toolbar slot. It shows a 64dp level-preview icon beside a
 * column with the "level" label above the given title.
 */
package com.cydario.lessons.presentation.home.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.body
import com.cydario.utils_ui.compose.theme.heading3
import androidx.compose.ui.graphics.Color

fun LevelToolbarContent(
    levelTitle: String,
): @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The Color.Unspecified tint leaves the drawable's own colours unchanged.
        Icon(
            painterResource(R.drawable.ic_level_preview),
            null,
            size = 64.dp,
            tint = Color.Unspecified,
        )
        // The 8dp start padding separates the text column from the icon.
        Column(modifier = Modifier.padding(start = 8.dp)) {
            ThemedText(stringResource(R.string.level), style = body())
            ThemedText(levelTitle, style = heading3())
        }
    }
}
