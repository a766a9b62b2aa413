package com.cydario.utils_ui.compose.dialog

import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import com.cydario.bots.presentation.BotsPaddingModifiers
import com.cydario.bots.presentation.game.ComposeDispatcher
import com.cydario.gamereview.review.presentation.composables.ReviewCallbackAdapter
import com.cydario.navigation.ClearStackFunction
import com.cydario.utils_ui.compose.component.StateToggleAction
import com.cydario.utils_ui.compose.contentPadding
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.surface
import com.cydario.utils_ui.compose.dialog.ModalBottomSheet
import app.ui.Sheet
import app.ui.b_2
import app.ui.c_2
import app.ui.e1_2
import app.ui.e_2
import app.ui.f1_2
import app.ui.f_2
import app.ui.g1_2
import app.ui.r_2
import app.ui.s_2
import app.ui.u1_2
import app.ui.z1_2

@Composable
fun ModalBottomSheet(
    state: u1_2,
    onDismiss: () -> Unit,
    content: @Composable r_2.() -> Unit,
) {
    ModalBottomSheet(state, null, onDismiss) {
        AnimatedScrim()
        Sheet(
            BotsPaddingModifiers.navigationBarsPaddingWithRatio(Modifier, 0f, 1, 1.0f)
                .background(surface, i0.c(Paddings.space24, Paddings.space24))
                .contentPadding(),
        ) {
            content()
        }
    }
}

@Composable
fun rememberModalBottomSheetState(): u1_2 {
    val initialDetent = z1_2.b()
    val animationSpec = tween<Float>(easing = q.h0_2.d())
    val detents = listOf(z1_2.b(), z1_2.a())
    // Remembered so each keeps one identity across recompositions; new instances would re-run
    // every keyed remember below.
    val positionalThreshold = remember { e1_2() }
    val velocityThreshold = remember { com.appsflyer.internal.f_2(3) }
    val confirmDetentChange = remember { ClearStackFunction() }
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()

    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    // Thresholds bound to the current density
    val densityPositionalThreshold = remember(density, positionalThreshold) {
        StateToggleAction(1, density, positionalThreshold)
    }
    val densityVelocityThreshold = remember(density, velocityThreshold) {
        b_2(density, velocityThreshold)
    }
    val sheetStateSaver = Saver(
        ComposeDispatcher(2, e_2(0)),
        ReviewCallbackAdapter(
            2,
            f_2(
                detents,
                coroutineScope,
                animationSpec,
                densityPositionalThreshold,
                densityVelocityThreshold,
                decayAnimationSpec,
                confirmDetentChange,
            ),
        ),
    )
    // Every input is a key, so a density or scope change yields a fresh factory instead of one
    // holding stale values.
    val createSheetState = remember(
        initialDetent,
        detents,
        coroutineScope,
        animationSpec,
        decayAnimationSpec,
        confirmDetentChange,
        density,
        positionalThreshold,
        velocityThreshold,
    ) {
        c_2(
            initialDetent,
            detents,
            coroutineScope,
            animationSpec,
            decayAnimationSpec,
            confirmDetentChange,
            density,
            positionalThreshold,
            velocityThreshold,
        )
    }
    // The saver rebuilds the sheet state from the same detents, scope, specs and thresholds;
    // createSheetState runs only when nothing was saved.
    val sheetState: s_2 = rememberSaveable(saver = sheetStateSaver, init = createSheetState)

    // Modal state wrapping the sheet state, restored together with it
    val saveModalState = remember { f1_2() }
    val restoreModalState = remember(detents, sheetState) { g1_2(detents, sheetState) }
    // Saved separately from the sheet state; restoreModalState is keyed on sheetState, so
    // restoring pairs with the current sheet state.
    return rememberSaveable(
        saver = Saver(ComposeDispatcher(2, saveModalState), ReviewCallbackAdapter(2, restoreModalState)),
    ) {
        u1_2(initialDetent, sheetState)
    }
}

/**
 * true selects z1_2.a() and false z1_2.b(), the two entries in the detents list; z1_2.b() is also
 * the initial detent.
 */
fun u1_2.setSheetExpanded(
    expanded: Boolean,
) {
    g(if (expanded) z1_2.a() else z1_2.b())
}
