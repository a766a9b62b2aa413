/*
 * Dialog body for an animated scrim scope. It draws DialogScrim, then a DialogSurface whose
 * content is ErrorScreenContent. title becomes the text that ErrorScreenContent shows, and
 * onDismiss becomes the action of its close icon. The surface modifier is built from ModifierUtils
 * defaults, the DialogSizes width bounds, AppTheme.dialogPadding,
 * BackgroundColors.dialogBackground and a Paddings.cornerRadius shape.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.cydario.utils_ui.compose.ModifierUtils
import com.cydario.utils_ui.compose.dialog.DialogScrimKt
import com.cydario.utils_ui.compose.dialog.DialogSurfaceKt
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.BackgroundColors
import com.cydario.utils_ui.compose.theme.DialogSizes
import com.cydario.utils_ui.compose.theme.Paddings

class ErrorDialogContent(
    @JvmField val title: String,
    @JvmField val onDismiss: () -> Unit,
) : fi.n_2<kb.i0_2, Composer, Int, Unit> {

    override fun invoke(
        animatedScrimScope: kb.i0_2,
        composer: Composer,
        p2: Int,
    ) {
        var changed = p2
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.L(animatedScrimScope)) 4 else 2)
        }
        if (composer.p(changed and 1, (changed and 0x13) != 18)) {
            // Only the bits of changed masked by 0xE are forwarded, so the scrim and the surface
            // receive the same scope flags.
            val scopeChanged = changed and 0xE
            DialogScrimKt.DialogScrim(
                animatedScrimScope,
                null,
                0L,
                null,
                null,
                composer,
                scopeChanged
            )

            // The surface call adds 0x6000 to those scope flags. A new ErrorScreenContent is
            // constructed with the current title and onDismiss each time this branch runs.
            DialogSurfaceKt.DialogSurface(
                animatedScrimScope,
                androidx.compose.foundation.f_2.b(
                    androidx.compose.foundation.layout.v_2.f(
                        androidx.compose.foundation.layout.z_2.r(
                            ModifierUtils.applyDefaults(composer, Modifier),
                            DialogSizes.minWidth,
                            DialogSizes.maxWidth
                        ),
                        AppTheme.dialogPadding
                    ),
                    BackgroundColors.dialogBackground,
                    i0.g_2.a(Paddings.cornerRadius)
                ),
                null,
                null,
                h1.h_2.b(
                    524939887,
                    ErrorScreenContent(title, onDismiss),
                    composer
                ),
                composer,
                scopeChanged or 0x6000,
                6
            )
        } else {
            composer.E()
        }
    }
}
