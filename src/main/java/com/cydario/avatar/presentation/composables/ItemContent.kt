/*
 * Provides one composable lambda type for two list item renderers, chosen by kind, with captured
 * and the argument reinterpreted for each. Kind 0 fills the space with a network error view whose
 * retry runs the captured callback. Any other kind shows the captured string as one ellipsized,
 * centered title line inside a row.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.cydario.utils_ui.compose.NetworkError
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.Typography

// kind 0: error item with retry; otherwise: button label
class ItemContent(val kind: Int, val captured: Any) : @Composable (Any?) -> kotlin.Unit {
    @Composable
    override fun invoke(p1: Any?) {
        if (kind == 0) {
            // Unchecked cast, so captured must be a no-argument callback when kind is 0, and p1 is
            // ignored.
            val retry = captured as () -> kotlin.Unit
            NetworkError(
                modifier = Modifier.fillMaxSize(),
                errorMessage = "",
                onRetry = retry
            )
            return
        }
        val title = captured as String
        // p1 must be a RowScope, because the vertical centering uses that scope's align modifier.
        val scope = p1 as RowScope
        ThemedText(
            text = title,
            modifier = scope.run { Modifier.align(Alignment.CenterVertically) },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.title1.copy(textAlign = TextAlign.Center)
        )
    }
}
