package com.cydario.onboarding.presentation.guest

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.compose.theme.extraSmall
import com.cydario.utils_ui.compose.theme.gameButtonSize

/**
 * A decorative image, so contentDescription is null and accessibility services skip it. It mirrors
 * PassAndPlayAnimation's alignment on the start side; the icon box bounds gameButtonSize.
 */
@Composable
internal fun BoxScope.LearnToPlayButton() {
    Image(
        painter = painterResource(R.drawable.ic_learn_to_play),
        contentDescription = null,
        modifier = Modifier
            .size(gameButtonSize)
            .align(Alignment.CenterStart)
            .offset(y = extraSmall),
    )
}
