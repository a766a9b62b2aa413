/*
 * Serves one of two composable dialog bodies through a single Content(scope) entry point, chosen
 * by the kind fixed at construction. The constructor taking a main-menu State stores kind 0, and
 * the one taking a Modifier stores kind 1. Each packs its arguments into the untyped target,
 * onSelect and extra fields. Content casts those fields and the scope back to the types the
 * matching constructor stored, so kind and field contents must stay paired.
 */
package com.cydario.main_menu

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import com.cydario.puzzles.presentation.worldmap.solve.SolveContent
import com.cydario.utils_ui.compose.dialog.AppDialogPanel as DialogPanel
import com.cydario.utils_ui.compose.dialog.AnimatedScrim as DialogScrim
import com.cydario.utils_ui.compose.systemBarsInsetPadding as insetsPadding
import com.cydario.utils_ui.compose.theme.ContentSpacing
import com.cydario.utils_ui.compose.theme.TopSpacing
import app.ui.i0_2
import app.ui.j0_2
import app.ui.r_2

// Shared content lambda: kind 0 is the main menu dialog body, any other kind the puzzle solve content.
class DialogContentLambda private constructor(
        private val kind: Int,
        private val target: Any,
        private val onSelect: Function1<*, Unit>,
        private val onDismiss: Function0<Unit>,
        private val extra: Any,
) {

    /**
     * Stores kind 1, so Content later casts target back to Modifier and extra to
     * MutableState<Boolean> and hands them to SolveContent.
     */
    constructor(
            modifier: Modifier, onSelect: Function1<*, Unit>, onDismiss: Function0<Unit>,
            shouldEditNickname: MutableState<Boolean>,
    ) : this(1, modifier, onSelect, onDismiss, shouldEditNickname)

    /**
     * Stores kind 0 with the State as target, onItemSelected as onSelect and the j0_2 dialog state
     * as extra.
     */
    constructor(
            state: MainMenuViewModel.State, onDismiss: Function0<Unit>,
            onItemSelected: Function1<MainMenuViewModel.Event, Unit>, dialogState: j0_2,
    ) : this(0, state, onItemSelected, onDismiss, dialogState)

    /**
     * The scope must be an i0_2 for kind 0 and an r_2 for any other kind; a wrong type fails its
     * cast with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(scope: Any) {
        when (kind) {
            0 -> {
                val state = target as MainMenuViewModel.State
                val dialogState = extra as j0_2
                val onItemSelected = onSelect as Function1<MainMenuViewModel.Event, Unit>
                val dialogScope = scope as i0_2
                // The scrim is emitted before the column that holds both panels.
                dialogScope.DialogScrim()
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(ContentSpacing),
                    horizontalAlignment = l1.c_2.k(),
                ) {
                    // Weight 1f gives this box all column height left after the dismiss panel
                    // below, with ContentSpacing between the two.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .align(l1.c_2.j())
                            .padding(top = TopSpacing)
                            .insetsPadding(),
                        contentAlignment = l1.c_2.o(),
                    ) {
                        // The menu panel's enter combines a fade with a transition driven by
                        // EnterOffset. Its exit combines a fade with a mapping from LabelFormatter
                        // kind 0, which multiplies by 1.2 and rounds, so 100 becomes 120. Both use
                        // a spring of stiffness 400 with a one-pixel visibility threshold, and
                        // remember keeps both instances across recompositions.
                        dialogScope.DialogPanel(
                            modifier = Modifier.align(l1.c_2.n()),
                            enter = fadeIn() + androidx.compose.animation.k(
                                remember { EnterOffset() },
                                spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)),
                            ),
                            exit = fadeOut() + androidx.compose.animation.m(
                                remember { LabelFormatter(0) } as (Int) -> Int,
                                spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)),
                            ),
                        ) {
                            MainMenuContent(state, onDismiss, onItemSelected)
                        }
                    }
                    // The second panel holds the dismiss content and uses plain fades, with the
                    // fade-out taking 200 ms, unlike the spring-driven menu panel above.
                    dialogScope.DialogPanel(
                        enter = fadeIn(),
                        exit = fadeOut(tween(200)),
                    ) {
                        MainMenuDismissContent(dialogState, onDismiss)
                    }
                }
            }
            else -> SolveContent(
                target as Modifier,
                onSelect,
                onDismiss,
                extra as MutableState<Boolean>,
                scope as r_2,
            )
        }
    }
}
