package com.cydario.puzzles.presentation.worldmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * The worlds map, opened over the puzzle map from its globe button. It shares the parent
 * fragment's view model, so it shows the same worlds and transition phase as the map.
 */
internal class WorldsDialogFragment : HiltWorldMapSheetBase() {

    private val viewModel: PuzzleWorldMapViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        val state by viewModel.stateFlow.collectAsStateWithLifecycle()
        // The list opens on the selected world; the globe's position is where the map grows from.
        WorldMap(
            worlds = state.worlds,
            startPosition = state.globeCenter,
            onClose = { dismiss() },
            initialIndex = state.worlds.indexOfFirst { it.themeId == state.selectedThemeId }.coerceAtLeast(0),
            state = state.worldTransition,
        )
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
    }
}
