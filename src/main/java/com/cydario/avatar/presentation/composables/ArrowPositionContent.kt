/*
 * Renders a 220 dp wide speech bubble. The caller picks the arrow side on each call, and the text
 * is the string resource kind.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.BarPosition
import com.cydario.utils_ui.compose.speechBubble

/**
 * kind must be a string resource id. It is resolved again on every invocation, not stored as text.
 */
class ArrowPositionContent(val kind: Int) : @Composable (BarPosition) -> Unit {
    @Composable
    override fun invoke(arrowPosition: BarPosition) {
        speechBubble(
            modifier = Modifier.width(220.dp),
            arrowPosition = arrowPosition,
            text = stringResource(kind)
        )
    }
}
