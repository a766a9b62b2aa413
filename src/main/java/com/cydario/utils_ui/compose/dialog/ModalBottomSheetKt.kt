package com.cydario.utils_ui.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.utils_ui.compose.contentPadding
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.surface
import com.composables.core.ModalBottomSheetScope
import com.composables.core.ModalBottomSheetState
import com.composables.core.Sheet
import com.composables.core.SheetDetent

@Composable
fun ModalBottomSheet(
    state: ModalBottomSheetState,
    onDismiss: () -> Unit,
    content: @Composable ModalBottomSheetScope.() -> Unit,
) {
    com.composables.core.ModalBottomSheet(state, null, onDismiss) {
        AnimatedScrim()
        Sheet(
            Modifier.navigationBarsPadding()
                .background(surface, RoundedCornerShape(topStart = Paddings.space24, topEnd = Paddings.space24))
                .contentPadding(),
        ) {
            content()
        }
    }
}

/**
 * A sheet that starts hidden and can rest hidden or fully expanded.
 */
@Composable
fun rememberModalBottomSheetState(): ModalBottomSheetState =
    com.composables.core.rememberModalBottomSheetState(SheetDetent.Hidden)

/**
 * true selects FullyExpanded and false Hidden, the two entries in the detents list; Hidden is also
 * the initial detent.
 */
fun ModalBottomSheetState.setSheetExpanded(
    expanded: Boolean,
) {
    targetDetent = if (expanded) SheetDetent.FullyExpanded else SheetDetent.Hidden
}
