/*
 * Builds the error dialog body as an outer box holding a column and a close icon. The column holds
 * a header box with the no-connection icon and R.string.error, followed by tag as body text in
 * Palette.textColor with a copy of AppTypography.bodyText. The close icon comes after the column,
 * is placed by an alignment and a fixed offset, and gets onRetry as its action. Each box is set up
 * by the same run of composer calls with its own policy, locals and modifier; when composer.p
 * returns false, only composer.E runs.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.b5_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.j4_2
import com.cydario.R
import com.cydario.announcements.presentation.LayoutNodeUpdates
import com.cydario.utils_ui.compose.component.AppIconKt
import com.cydario.utils_ui.compose.component.AppTextKt
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.AppTypography
import com.cydario.utils_ui.compose.theme.BackgroundColors
import com.cydario.utils_ui.compose.theme.IconSizes
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.Palette

class ErrorScreenContent(
    @JvmField val tag: String,
    @JvmField val onRetry: () -> Unit,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if (composer.p(changed and 1, (changed and 3) != 2)) {
            val a = Modifier

            // Outer box
            val boxPolicy = androidx.compose.foundation.layout.d_2.e(l1.c_2.a_2.o(), false)
            // The hash is read before the node is opened. That same value is later compared with
            // composer.x() and passed on.
            val hashCode = composer.l().hashCode()
            val boxLocals = composer.n()
            val boxModifier = androidx.compose.ui.c_2.e(composer, a)
            val createBox = l2.g_2.a_2.a()
            if (composer.j() == null) {
                androidx.compose.runtime.h_2.a()
            }
            composer.C()
            if (composer.f()) {
                composer.D(createBox)
            } else {
                composer.o()
            }
            val setBoxKeyHash = j4_2.a(composer, boxPolicy, composer, boxLocals)
            if (composer.f() || composer.x() != hashCode) {
                p.i0_2.a(hashCode, composer, hashCode, setBoxKeyHash)
            }
            b5_2.a(composer, boxModifier, l2.g_2.a_2.d())

            // Column
            val columnPolicy = b0.n_2.a(b0.e_2.m(AppTheme.contentPadding), l1.c_2.a_2.g(), composer, 48)
            val columnHashCode = composer.l().hashCode()
            val columnLocals = composer.n()
            val columnModifier = androidx.compose.ui.c_2.e(composer, a)
            val createColumn = l2.g_2.a_2.a()
            if (composer.j() == null) {
                androidx.compose.runtime.h_2.a()
            }
            composer.C()
            if (composer.f()) {
                composer.D(createColumn)
            } else {
                composer.o()
            }
            val setColumnKeyHash = LayoutNodeUpdates.updateNode(composer, columnPolicy, composer, columnLocals)
            if (composer.f() || composer.x() != columnHashCode) {
                p.i0_2.a(columnHashCode, composer, columnHashCode, setColumnKeyHash)
            }
            b5_2.a(composer, columnModifier, l2.g_2.a_2.d())

            // Header box with the error image
            val headerShape = i0.g_2.c(Paddings.cornerRadius, Paddings.cornerRadius, 0.0f, 0.0f, 12)
            val headerModifier = androidx.compose.foundation.layout.v_2.f(
                androidx.compose.foundation.f_2.b(
                    androidx.compose.foundation.layout.z_2.d(a, 1.0f),
                    BackgroundColors.headerBackground,
                    headerShape
                ),
                AppTheme.contentPadding
            )
            val headerPolicy = androidx.compose.foundation.layout.d_2.e(l1.c_2.a_2.e(), false)
            val headerHashCode = composer.l().hashCode()
            val headerLocals = composer.n()
            val headerNodeModifier = androidx.compose.ui.c_2.e(composer, headerModifier)
            val createHeader = l2.g_2.a_2.a()
            if (composer.j() == null) {
                androidx.compose.runtime.h_2.a()
            }
            composer.C()
            if (composer.f()) {
                composer.D(createHeader)
            } else {
                composer.o()
            }
            val setHeaderKeyHash = j4_2.a(composer, headerPolicy, composer, headerLocals)
            if (composer.f() || composer.x() != headerHashCode) {
                p.i0_2.a(headerHashCode, composer, headerHashCode, setHeaderKeyHash)
            }
            b5_2.a(composer, headerNodeModifier, l2.g_2.a_2.d())

            // Passes 128f in the slot where the close icon passes IconSizes.closeIcon, and null
            // where the close icon passes its action.
            AppIconKt.AppIcon(
                q2.c_2.a(R.drawable.ic_no_connection, composer, 0),
                q2.g_2.c(composer, R.string.error),
                null,
                128f,
                0L,
                0.0f,
                null,
                composer,
                3072,
                116
            )
            // Three blocks open above and three composer.r() calls follow in reverse order. This
            // one comes right after the header's icon, so the text below lands in the column, not
            // the header.
            composer.r()

            val textModifier = androidx.compose.foundation.layout.v_2.j(
                androidx.compose.foundation.layout.v_2.h(a, AppTheme.contentPadding, 0.0f, 2),
                0.0f,
                0.0f,
                0.0f,
                AppTheme.contentPadding,
                7
            )
            val textStyle = v2.r1_2.D(AppTypography.bodyText, 0L, 0L, 3, null, 16744447)
            val textColor = Palette.textColor
            // tag is shown as the body text; ErrorDialogContent passes its title here.
            AppTextKt.AppText(
                tag,
                textModifier,
                0,
                false,
                0,
                0,
                textColor,
                textStyle,
                0,
                composer,
                0,
                636
            )
            // Second r call, after the text. It ends the column, so the close icon below belongs
            // to the outer box.
            composer.r()

            // Close button
            val alignment = l1.c_2.a_2.n()
            val alignedModifier = androidx.compose.foundation.layout.h_2.a.e(a, alignment)
            val offset = 24f
            val closeModifier = androidx.compose.foundation.layout.v_2.f(
                androidx.compose.foundation.f_2.b(
                    p1.n_2.a(
                        androidx.compose.foundation.layout.q_2.d(alignedModifier, offset, -offset),
                        4f,
                        i0.g_2.d(),
                        28
                    ),
                    BackgroundColors.buttonBackground,
                    i0.g_2.d()
                ),
                AppTheme.smallPadding
            )
            // onRetry is the only action given to any icon here. ErrorDialogContent supplies its
            // onDismiss, so in that dialog this icon runs onDismiss.
            AppIconKt.AppIcon(
                q2.c_2.a(R.drawable.ic_mark_bold_cross, composer, 0),
                q2.g_2.c(composer, R.string.close),
                closeModifier,
                IconSizes.closeIcon,
                0L,
                0.0f,
                onRetry,
                composer,
                0,
                48
            )
            // Last r call, after the close icon, ending the outer box. The return keeps composer.E
            // from running.
            composer.r()
            return
        }
        composer.E()
    }
}
