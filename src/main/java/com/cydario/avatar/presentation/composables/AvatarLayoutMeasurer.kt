/*
 * Measures one child with constraints built from the incoming ones, lays out a box O0() wide and
 * O0() plus p.x0() tall, and places the child at (0, O0()).
 */
package com.cydario.avatar.presentation.composables

private class AvatarLayoutMeasurer : kotlin.Function3<Any, Any, Any, Any> { override fun invoke(receiver0: Any, receiver1: Any, receiver2: Any): Any { val p = (receiver1 as j2.e0_2).k0(h3.b_2.c((receiver2 as h3.b_2).p(), 0, 0, 0, Int.MAX_VALUE, 3)); val q = transition.effects.O0() + p.x0(); return (receiver0 as androidx.compose.ui.layout.e0_2).layout(transition.effects.O0(), q) { p.place(0, transition.effects.O0()) } } }
