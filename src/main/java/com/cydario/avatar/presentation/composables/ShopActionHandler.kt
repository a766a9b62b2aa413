/*
 * A single callable class whose integer code selects one of three unrelated jobs, casting target
 * and argument to the types that job needs. Each code must be paired with matching target and
 * argument types, or the cast throws ClassCastException.
 */
package com.cydario.avatar.presentation.composables

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import androidx.fragment.app.FragmentActivity
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel
import com.cydario.puzzles.presentation.worldmap.WorldMapPhase
import com.cydario.video.model.VideoSearchRequest
import com.cydario.video.presentation.search.VideoSearchActivity
import org.orbitmvi.orbit.syntax.IntentContext

/**
 * One-argument callback whose work is picked by [action]:
 * 0 stores a measured size if it is not empty, 1 reduces the world map state,
 * anything else builds the video search intent.
 */
@Suppress("UNCHECKED_CAST")
class ShopActionHandler(
    @JvmField val action: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (action) {
            0 -> {
                val sizeState = target as MutableState<IntSize>
                val size = value as IntSize
                // A zero width or height, as before first layout, is ignored, so the state keeps
                // its last non-empty size.
                if (size.width > 0 && size.height > 0) {
                    sizeState.value = size
                }
                // Returns Unit so every branch yields a value.
                Unit
            }
            1 -> {
                // Returns a data-class copy of the current state with its phase set to show this
                // message.
                val message = target as String
                (value as IntentContext<PuzzleWorldMapViewModel.State>).state.copy(
                    phase = WorldMapPhase.ShowMessage(message),
                )
            }
            else -> {
                val request = target as VideoSearchRequest
                val activity = value as FragmentActivity
                val intent = Intent(activity, VideoSearchActivity::class.java)
                // The request is stored under the key "request", and the intent is returned to the
                // caller rather than started here.
                intent.putExtra("request", request)
                intent
            }
        }
}
