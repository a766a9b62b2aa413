package com.cydario.chessboard.compose.anim

import com.cydario.chessboard.compose.state.BoardState2
import com.cydario.chessboard.compose.state.BoardViewModel

/** Applies the selection and side effects ([BoardState2.Play.effect]) of one transition segment at most once. */
internal class SegmentEffectApplier(private val segment: BoardState2) {
    /**
     * This flag only blocks applyEffectsOnce. A direct applyEffects call still runs if the effects
     * were not yet applied.
     */
    private var finished = false
    private var applied = false

    /** Updates the selection ([BoardViewModel.updateSelection]), then hands a [BoardState2.Play.effect] to
     *  [BoardViewModel.handleEffect]. Idempotent via [applied]. */
    fun applyEffects(effects: BoardViewModel) {
        if (applied) return
        // Set before the effects run, so a throwing or re-entrant call never applies them twice.
        applied = true
        effects.updateSelection(segment.position)
        (segment as? BoardState2.Play)?.let { play -> play.effect?.let { effects.handleEffect(it, play.after) } }
    }

    /** Applies the effects unless [finish] was called first. */
    fun applyEffectsOnce(effects: BoardViewModel) { if (!finished) applyEffects(effects) }

    /** Mark the segment finished. */
    fun finish() { finished = true }
}
