/*
 * Builds a drop-down selector that keeps only its open state. A tap on the field opens it, and a
 * dismiss or a pick closes it. The picked value goes out through onSelect without being stored, so
 * the shown text changes only when the caller passes a new selected.
 */
package com.cydario.utils_ui.compose.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A field showing [selected] with [iconRes] before it; a tap opens a drop-down of [options], and
 * picking one calls [onSelect] with it.
 */
@Composable
fun Menu(
    modifier: Modifier,
    selected: String,
    options: List<String>,
    @DrawableRes iconRes: Int,
    onSelect: (String) -> Unit,
) {
    // This uses plain remember, not saveable state, so the menu comes back closed after the
    // activity is recreated.
    var expanded by remember { mutableStateOf(false) }
    // The Box anchors the DropdownMenu, so the menu opens at the field's position.
    Box(modifier = modifier) {
        // clickable comes before padding, so the 12 dp inset lies inside the tap area.
        Row(
            modifier = Modifier.clickable { expanded = true }.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description; the selected text beside it is what gets read
            // out.
            Icon(painter = painterResource(iconRes), contentDescription = null)
            // The field shows whatever string the caller passed, even one that is not among
            // options.
            ThemedText(text = selected)
        }
        // expanded controls whether the menu is visible. A tap outside or a back press calls
        // onDismissRequest, which only closes the menu and calls nothing.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Items appear in list order, and duplicate strings give duplicate items that pass the
            // same value. expanded is cleared before onSelect runs, so the menu closes whatever
            // the callback does.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { ThemedText(text = option) },
                    onClick = {
                        expanded = false
                        onSelect(option)
                    },
                )
            }
        }
    }
}
