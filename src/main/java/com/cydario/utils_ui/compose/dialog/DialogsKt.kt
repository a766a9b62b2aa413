package com.cydario.utils_ui.compose.dialog

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cydario.utils_ui.compose.dialogWindowPadding
import com.cydario.utils_ui.compose.theme.CornerRadiusStandard
import com.cydario.utils_ui.compose.theme.DialogMaxWidth
import com.cydario.utils_ui.compose.theme.DialogMinWidth
import com.cydario.utils_ui.compose.theme.PaddingScreen
import com.cydario.utils_ui.compose.theme.dialogBackground
import app.ui.g0_2
import app.ui.h0_2
import app.ui.i0_2
import app.ui.j0_2
import app.ui.s1_2

@Composable
fun AppDialog(
    state: j0_2,
    properties: h0_2 = h0_2(true, true),
    backgroundColor: Color = Color.dialogBackground,
    onDismiss: () -> Unit = s1_2.d(),
    content: @Composable () -> Unit,
) {
    // The scrim is emitted before the panel, so the panel draws on top of it.
    g0_2.a(state, properties, onDismiss) {
        AppScrim()
        // Order matters here. Both paddings come before the background, so the background never
        // fills the padded margin. The width bounds apply to what is left inside that margin.
        AppDialogPanel(
            modifier = Modifier
                .dialogWindowPadding()
                .padding(PaddingScreen)
                .widthIn(min = DialogMinWidth, max = DialogMaxWidth)
                .background(backgroundColor, RoundedCornerShape(CornerRadiusStandard)),
            content = content,
        )
    }
}

/**
 * The default exit fades and scales over 200 ms. Enter uses the default animation specs.
 */
@Composable
fun i0_2.AppDialogPanel(
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + scaleIn(),
    exit: ExitTransition = fadeOut(tween(200)) + scaleOut(tween(200)),
    content: @Composable () -> Unit,
) {
    g0_2.b(this, modifier, enter, exit, content)
}
