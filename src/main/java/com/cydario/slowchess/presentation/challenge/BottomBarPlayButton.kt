/*
 * Draws the localized Play text button and forwards its clicks to the callback given at
 * construction; the button can't be pressed when enabled is false.
 */
package com.cydario.slowchess.presentation.challenge

import androidx.compose.foundation.layout.z_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import b0.b1_2
import com.cydario.R
import com.cydario.utils_ui.compose.component.TextButton

class BottomBarPlayButton(
    private val onPlayClick: () -> Unit,
    private val enabled: Boolean,
) {

    @Composable
    operator fun invoke(scope: b1_2) {
        // The click handler and the enabled flag are fixed per instance, so a new instance is
        // needed whenever either one changes.
        TextButton(
            text = stringResource(R.string.play),
            onClick = onPlayClick,
            enabled = enabled,
            modifier = z_2.d(Modifier, 1.0f),
        )
    }
}
