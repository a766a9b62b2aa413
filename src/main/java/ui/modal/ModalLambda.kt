package ui.modal

import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref

/** Moves the scroller by the change in value since the last call and stores the new position. */
class ModalLambda(
    private val position: Ref.FloatRef,
    private val scroller: ScrollScope
) : (Float, Float) -> Unit {

    override fun invoke(value: Float, velocity: Float) {
        val previous = position.element
        // With previous 10 and value 25, scrollBy gets 15 and the position becomes 10 plus its result.
        position.element = scroller.scrollBy(value - previous) + previous
    }
}
