/*
 * Draws the search glyph for the search field's leading slot, tinted with the border color.
 */
package com.cydario.profile.friend.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.theme.border

@Composable
internal fun RowScope.SearchFieldSlot() {
    Icon(
        painter = painterResource(id = R.drawable.ic_search),
        contentDescription = null,
        tint = Color.border,
    )
}
