/*
 * Composable content that shows ArrowBackButton wired to onBack. It uses the same changed-flag
 * check as TextInputContent and calls composer.E when composer.p returns false.
 */
package com.cydario.onboarding.presentation.signup.email

import com.cydario.utils_ui.compose.component.BackButtonComponents

class ToolbarContent(@JvmField val onBack: Function0<Unit>) : fi.n_2<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as androidx.compose.runtime.n_2
        val changed = p3 as Int
        if (composer.p(changed and 1, (changed and 0x11) != 16)) {
            BackButtonComponents.ArrowBackButton(0, composer, null, onBack)
        } else {
            composer.E()
        }
        return Unit
    }
}
