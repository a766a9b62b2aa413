/*
 * A full-width secondary text button for learn to play, with its height capped at
 * LayoutDimensions.height and an icon slot; GuestContentBoxWithActions uses it.
 */
package com.cydario.onboarding.presentation.guest

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.theme.LayoutDimensions

@Composable
internal fun LearnToPlayButton(onLearnToPlayClick: () -> Unit) {
    // The icon's LearnToPlayButton() call resolves to a no-argument overload, not to this
    // function, which requires a callback.
    TextButton(
        modifier = Modifier
            .fillMaxWidth(1f)
            .heightIn(max = LayoutDimensions.height),
        label = stringResource(R.string.learn_to_play),
        onClick = onLearnToPlayClick,
        buttonStyle = ButtonStyle.SECONDARY,
        icon = { LearnToPlayButton() },
    )
}
