/*
 * Does one of two jobs depending on kind. When kind is 0, it casts p1 to an orbit IntentContext
 * and returns a copy of its state focusing the world whose code is payload. For any other kind, it
 * returns an Intent opening VideoDetailsActivity with the payload video.
 */
package com.cydario.puzzles.presentation.worldmap

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.cydario.video.model.VideoDetailsDisplayItem
import com.cydario.video.presentation.details.VideoDetailsActivity
import org.orbitmvi.orbit.syntax.IntentContext

class ActionMapper(
    private val kind: Int,
    private val payload: Any,
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any =
        if (kind == 0) {
            // A mismatch between kind, payload and p1 throws ClassCastException here or at the
            // casts below.
            val nextWorldCode = payload as String
            (p1 as IntentContext<PuzzleWorldMapViewModel.PuzzleWorldMapState>).state
                .copy(worldTransition = WorldMapPhase.FocusingNextWorld(nextWorldCode))
        } else {
            val video = payload as VideoDetailsDisplayItem
            val activity = p1 as FragmentActivity
            Intent(activity, VideoDetailsActivity::class.java).apply {
                putExtra("video", video)
            }
        }
}
