/*
 * Adapts one untyped argument to a callback chosen by kind: 0 sends a move-selected review event,
 * 1 a live-confirm toggle setting event, 2 rebuilds a string-keyed map from a flat list, and any
 * other kind ignores the argument and builds an active parental-gate state.
 */
package com.cydario.gamereview.review.presentation.composables

import com.cydario.gamereview.review.model.ReviewEvent
import com.cydario.settings.GamesAndPuzzlesViewModel
import com.cydario.upgrade.parentalgate.ParentalGateViewModel

private class ReviewCallbackAdapter(

    private val kind: Int,

    private val callback: Any,

) : (Any) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> (callback as (com.cydario.gamereview.review.model.ReviewEvent) -> Unit)(ReviewEvent.OnMoveSelected((p1 as Int)))
        1 -> (callback as (GamesAndPuzzlesViewModel.SettingsEvent) -> Unit)(GamesAndPuzzlesViewModel.SettingsEvent.OnLiveConfirmMoveToggled((p1 as Boolean)))
        2 -> {
            // Flat list of alternating keys and values
            val list = p1 as List<Any?>
            // An odd length would leave a key without a value, so it throws.
            if (list.size % 2 != 0) {
                throw IllegalStateException("non-zero remainder")
            }
            val map = LinkedHashMap<String, Any?>()
            // Steps by two, so [a, 1, b, 2] becomes {a=1, b=2} in list order.
            for (i in list.indices step 2) {
                map[list[i] as String] = list[i + 1]
            }
            (callback as (Map<String, Any?>) -> Any)(map)
        }
        else -> ParentalGateViewModel.State.Active(
            ParentalGateViewModel.Question((callback as ParentalGateViewModel).problemGenerator.generate(), 0),
        )
    }
}
