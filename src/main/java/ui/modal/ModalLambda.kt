package ui.modal

import kotlin.jvm.internal.Ref

import x.a1_2

/** Moves the scroller by the change in value since the last call and stores the new position. */
class ModalLambda(
    private val position: Ref.FloatRef,
    private val scroller: a1_2
) : (Float, Float) -> Unit {

    override fun invoke(value: Float, velocity: Float) {
        val previous = position.element
        // With previous 10 and value 25, e gets 15 and the position becomes 10 plus its result.
        position.element = scroller.e(value - previous) + previous
    }
}
