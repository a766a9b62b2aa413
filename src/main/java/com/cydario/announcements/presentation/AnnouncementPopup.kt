/*
 * Shows an announcement in a dialog and reports each interaction as an AnnouncementAction through
 * onDismiss. Dismissing the dialog or tapping the close button sends OnDismiss, the content's
 * button sends OnButtonClick, and OnDisplayed is sent when content is shown.
 */
package com.cydario.announcements.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cydario.announcements.model.AnnouncementAction
import com.cydario.announcements.model.AnnouncementContent

import com.cydario.utils_ui.compose.component.CloseButton
import com.cydario.utils_ui.compose.dialog.AppDialog

import com.composables.core.DialogProperties
import com.composables.core.DialogState

@Composable
fun AnnouncementPopup(
    sheetState: DialogState,
    announcement: AnnouncementContent?,
    onDismiss: (AnnouncementAction) -> Unit,
) {
    // Holds the last non-null announcement, so a later null argument keeps the dialog showing the
    // previous content instead of emptying it.
    val content = remember { mutableStateOf(announcement) }
    announcement?.let { content.value = it }
    val onEvent = onDismiss
    // Each callback lambda is remembered with onEvent as key, so it is rebuilt only when the
    // callback changes.
    AppDialog(
        state = sheetState,
        properties = DialogProperties(false, false),
        onDismiss = remember(onEvent) { { onEvent(AnnouncementAction.OnDismiss.instance) } },
    ) {
        // The effect is keyed on the content value, so OnDisplayed fires once per distinct
        // announcement rather than on every recomposition. An equal data-class value does not fire
        // it again.
        content.value?.let { announcementContent ->
            LaunchedEffect(announcementContent) {
                onEvent(AnnouncementAction.OnDisplayed.instance)
            }
            Box {
                AnnouncementPopupContent(
                    content = announcementContent,
                    onButtonClick = remember(onEvent) { { onEvent(AnnouncementAction.OnButtonClick.instance) } },
                )

                // The offset shifts the button 24dp right and 24dp up from the box's top-end
                // corner, so it sits partly outside the content.
                CloseButton(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(24.dp, (-24).dp),
                    onClick = remember(onEvent) { { onEvent(AnnouncementAction.OnDismiss.instance) } },
                )
            }
        }
    }
}
