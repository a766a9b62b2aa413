/*
 * Draws the avatar's shadow placeholder. At runtime this is the shadow_avatar Rive animation;
 * where Compose runs in inspection mode it is a tinted static image.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import app.rive.runtime.kotlin.core.Alignment
import com.cydario.R
import com.cydario.utils_ui.compose.component.RiveAnimationWithDefaults
import com.cydario.utils_ui.compose.theme.Palette

/**
 * The avatar's shadow placeholder, shown while no avatar is loaded.
 */
@Composable
fun AvatarPreview(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.CENTER,
) {
    // In inspection mode a static image replaces the Rive animation
    if (LocalInspectionMode.current) {
        // The static image is tinted with Palette.colorCapY and always centred; the alignment
        // parameter reaches only the Rive path.
        Image(
            painter = painterResource(R.drawable.avatar_preview),
            contentDescription = null,
            modifier = modifier,
            alignment = androidx.compose.ui.Alignment.Center,
            colorFilter = ColorFilter.tint(Palette.colorCapY),
        )
    } else {
        // The caller's modifier and alignment pass straight to the Rive animation, which runs with
        // its default settings.
        RiveAnimationWithDefaults(R.raw.shadow_avatar, modifier, alignment = alignment)
    }
}
