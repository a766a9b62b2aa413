package com.cydario.settings

import androidx.compose.runtime.Composable
import com.cydario.utils_ui.compose.component.ArrowBackButton

@Composable
fun SettingsToolbarContent(onEvent: (SoundsSettingsViewModel.SoundsEvent) -> Unit) {
    // The back arrow only sends OnBack. What happens next is up to onEvent.
    ArrowBackButton(onClick = { onEvent(SoundsSettingsViewModel.SoundsEvent.OnBack) })
}
