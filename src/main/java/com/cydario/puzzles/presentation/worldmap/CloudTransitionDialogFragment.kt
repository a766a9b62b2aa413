/*
 * Shows a non-cancelable, transparent, full-screen dialog that draws CloudLayer for the current
 * world transition phase. It reads that phase from the view model it shares with its parent
 * fragment. The style is set in onCreate, before the dialog is built. The window is resized in
 * onStart, once the dialog exists. The Compose content dismisses the dialog when the phase returns
 * to Idle.
 */
package com.cydario.puzzles.presentation.worldmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle

internal class CloudTransitionDialogFragment : HiltWorldMapDialogBase() {

    /**
     * Owned by the parent fragment, so this dialog sees the same instance that runs the
     * transition; requireParentFragment throws if the dialog is not shown as a child fragment.
     */
    private val viewModel: PuzzleWorldMapViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    @Composable
    private fun CloudTransitionScreen() {
        val state by viewModel.stateFlow.collectAsStateWithLifecycle()

        // Dismiss once the transition phase is back to idle
        LaunchedEffect(state.worldTransition) {
            // Keyed on the phase, so this check re-runs on each change; if the phase is already
            // Idle on first composition, the dialog closes at once.
            if (state.worldTransition == WorldMapPhase.Idle) {
                dismiss()
            }
        }

        CloudLayer(
            phase = state.worldTransition,
            modifier = Modifier.fillMaxSize(),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullScreenStyle()
        // Back presses and outside taps cannot close it; only the Idle check above does.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return content {
            CloudTransitionScreen()
        }
    }

    /** No title, and a transparent full-screen window, so the clouds are drawn over the map. */
    private fun applyFullScreenStyle() {
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // A dim of 0 keeps the map behind the clouds at full brightness.
            attributes = attributes?.apply { dimAmount = 0f }
            // Drawing behind the system bars, which are made transparent below, lets the clouds
            // cover the whole screen.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = android.graphics.Color.TRANSPARENT
            navigationBarColor = android.graphics.Color.TRANSPARENT
        }
    }
}
