/*
 * Adapts a source that emits lists of effects into one that emits a value built by i_2 from each
 * list. It gives one output per input, in the source's order, and the source is only collected
 * when collect is called.
 */
package com.cydario.lessons.presentation.home

import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Effect
import pi.f_2
import pi.g_2
import pi.i_2

class MappedListFlow(private val source: f_2<List<Effect>>) : f_2<f_2<Effect>> {

    class MappedListCollector(
        private val downstream: g_2<f_2<Effect>>
    ) : g_2<List<Effect>> {
        override suspend fun emit(value: List<Effect>) {
            downstream.emit(i_2(value))
        }
    }

    override suspend fun collect(collector: g_2<f_2<Effect>>) {
        source.collect(MappedListCollector(collector))
    }
}
