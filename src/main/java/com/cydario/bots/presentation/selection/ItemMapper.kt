/*
 * Function object with two modes fixed by the constructor: the adapter constructor maps a
 * BotListItem to its stable id, and the no-argument one rebuilds a value from a three-element
 * list.
 */
package com.cydario.bots.presentation.selection

class ItemMapper private constructor(private val ordinal: Int) : Function1<Any?, Any> {

    constructor() : this(1)

    constructor(adapter: BotSelectionAdapter) : this(0)

    override fun invoke(input: Any?): Any = when (ordinal) {
        0 -> BotSelectionAdapter.stableIdForItem(bot = input as com.cydario.bots.model.BotListItem)
        else -> {
            // Rebuilds the value from its saved list of parts.
            @Suppress("UNCHECKED_CAST")
            val value = input as List<Any>
            // A null or mistyped element throws.
            val first = (value[0] as g3.f_2.a_2?)!!.f()
            val second = (value[1] as g3.f_2.d_2?)!!.b()
            val third = (value[2] as g3.f_2.c_2?)!!.b()
            g3.f_2(first, second, third)
        }
    }
}
