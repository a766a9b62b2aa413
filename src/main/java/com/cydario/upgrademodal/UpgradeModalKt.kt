/*
 * Drives the upgrade modal from a nullable context: a non-null context is stored, reported to the
 * view model as shown and makes the dialog visible, while null reports it hidden and hides the
 * dialog. CTA clicks and dismissals are sent to the view model before the caller's callbacks run.
 */
package com.cydario.upgrademodal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.upgrademodal.UpgradeModalViewModel.UpgradeModalEvent
import com.composables.core.rememberDialogState

@Composable
internal fun UpgradeModal(
    context: UpgradeModalContext?,
    onCtaClick: () -> Unit,
    onDismissed: () -> Unit,
) {
    val viewModel: UpgradeModalViewModel = hiltViewModel()
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    val scrimState = rememberDialogState()
    // Last shown context; stays set after the modal is hidden
    val currentContext = remember { mutableStateOf<UpgradeModalContext?>(null) }

    // Keyed on context, so it reruns only when the value changes; passing an equal context again
    // sends no second OnShown.
    LaunchedEffect(context) {
        val isVisible = context != null
        if (isVisible) {
            currentContext.value = context
            viewModel.dispatchEvent(UpgradeModalEvent.OnShown(context))
        } else {
            viewModel.dispatchEvent(UpgradeModalEvent.OnHidden)
        }
        scrimState.visible = isVisible
    }

    // Nothing renders before the first non-null context; after that the hidden dialog keeps its
    // last context, because currentContext is never reset.
    currentContext.value?.let { shownContext ->
        UpgradeModal(
            state = scrimState,
            context = shownContext,
            ctaText = state.ctaText,
            onCtaClick = {
                viewModel.dispatchEvent(UpgradeModalEvent.OnCtaClicked(shownContext, state.ctaLabel))
                onCtaClick()
            },
            onDismiss = { method ->
                viewModel.dispatchEvent(UpgradeModalEvent.OnDismissed(shownContext, method))
                onDismissed()
            },
        )
    }
}
