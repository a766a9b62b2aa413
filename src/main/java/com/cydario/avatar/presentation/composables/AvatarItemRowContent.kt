/*
 * Draws a row of category icons, accenting the one at selectedIndex and giving the primary text
 * color to the rest. Any category in selectedItems gets a small badge on top of its icon. Clicking
 * an icon passes its category to onItemClick.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cydario.avatar.model.AvatarCategory
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.NumberBadge
import com.cydario.utils_ui.compose.theme.accent
import com.cydario.utils_ui.compose.theme.primaryText

class AvatarItemRowContent(
    private val items: List<AvatarCategory>,
    private val selectedIndex: Int,
    private val onItemClick: (AvatarCategory) -> Unit,
    private val selectedItems: Set<AvatarCategory>
) {
    @Composable
    operator fun invoke() {
        val iconSize = 40.dp
        // Emits one 40dp Box per item with no container of its own, so the caller's layout places
        // them.
        items.forEachIndexed { index, item ->
            Box(modifier = Modifier.size(iconSize)) {
                // An index outside the list, such as -1, leaves every icon unaccented.
                val tint = if (index == selectedIndex) Color.accent else Color.primaryText

                Icon(
                    painterResource(id = item.iconRes),
                    contentDescription = null,
                    size = iconSize,
                    tint = tint,
                    onClick = { onItemClick(item) },
                )

                // Badge in the top-start corner for marked items
                if (selectedItems.contains(item)) {
                    // The -8dp offset is half the 16dp size, so the badge is centered on the Box's
                    // corner.
                    NumberBadge(
                        modifier = Modifier.offset((-8).dp, (-8).dp),
                        size = 16.dp,
                    )
                }
            }
        }
    }
}
