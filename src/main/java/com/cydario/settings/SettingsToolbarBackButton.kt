/*
 * Back arrow for a toolbar row that sends OnBack to the given event handler; the click lambda is
 * remembered for each handler.
 */
package com.cydario.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.cydario.utils_ui.compose.component.ArrowBackButton

@Composable
fun RowScope.SettingsToolbarBackButton(onEvent: (SettingsViewModel.SettingsEvent) -> Unit) {
    ArrowBackButton(onClick = remember(onEvent) { { onEvent(SettingsViewModel.SettingsEvent.OnBack) } })
}
