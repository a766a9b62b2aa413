package com.cydario.avatar.presentation.intro

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.cydario.R
import com.cydario.utils_ui.compose.component.ButtonKt
import functions.ComposeFunction3
import layout.BottomBarScope
import resources.StringResourceFormatter

internal class BottomBarContent(
    private val action: () -> Unit
) : ComposeFunction3<BottomBarScope, Composer, Int, Unit> {
    override fun invoke(
        value: BottomBarScope,
        composer: Composer,
        p3: Int
    ) {
        // The button is emitted only when composer.p allows it. With p3 = 16 the second argument
        // is false; with p3 = 0 or 17 it is true.
        if (composer.p(p3 and 1, (p3 and 0x11) != 16)) {

            // The button fills the bar's width, and tapping it runs action.
            ButtonKt.TextButton(
                text = StringResourceFormatter.getString(composer, R.string.lets_have_fun),
                onClick = action,
                modifier = Modifier.fillMaxWidth(1f),
            )
        } else {
            composer.E()
        }
    }
}
