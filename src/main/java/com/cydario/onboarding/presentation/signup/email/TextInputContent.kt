/*
 * Composable content for the email input, chosen again on each call. While isLoading is true it
 * shows a loading animation sized 24. Otherwise it shows a clickable cross icon labelled with
 * R.string.email when text is non-empty, and nothing when text is empty.
 */
package com.cydario.onboarding.presentation.signup.email

import androidx.compose.runtime.y1_2
import com.cydario.R
import com.cydario.utils_ui.compose.component.IconKt
import com.cydario.utils_ui.compose.component.LoadingAnimationKt

class TextInputContent(
    @JvmField val text: String,
    @JvmField val onValueChange: Function1<String, Unit>,
    @JvmField val isLoading: y1_2<Boolean>
) : fi.n_2<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as androidx.compose.runtime.n_2
        val changed = p3 as Int
        // Example: changed 16 gives 16 and 0x11 = 16, so false is passed; changed 17 gives 17, so
        // true is passed.
        if (composer.p(changed and 1, (changed and 0x11) != 16)) {
            if (isLoading.value) {
                composer.M(-2118519997)
                LoadingAnimationKt.LoadingAnimation(androidx.compose.foundation.layout.z_2.n(androidx.compose.ui.d_2.a_5, 24), 0L, composer, 6, 2)
                composer.G()
            } else {
                if (text.length > 0) {
                    composer.M(-2118383566)
                    val painter = q2.c_2.a(R.drawable.ic_mark_bold_cross, composer, 0)
                    val string = q2.g_2.c(composer, R.string.email)
                    val onChange = onValueChange
                    val isChanged = composer.L(onChange)
                    var clearAction = composer.x()
                    // A new SelectEmailCallback is built and stored only when composer.L(onChange)
                    // is true or the stored value is the n_2.a_2.a() object. Otherwise the stored
                    // action is reused.
                    if (isChanged || clearAction === androidx.compose.runtime.n_2.a_2.a()) {
                        clearAction = SelectEmailCallback(0, onChange)
                        composer.q(clearAction)
                    }
                    IconKt.ClickableIcon(painter, string, null, 0.0f, 0L, 0.0f, clearAction as Function0<*>, composer, 0, 60)
                } else {
                    composer.M(-2132543684)
                }
                composer.G()
            }
        } else {
            composer.E()
        }
        return Unit
    }
}
