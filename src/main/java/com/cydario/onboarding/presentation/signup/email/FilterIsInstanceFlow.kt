/*
 * Re-exposes a shared flow as a plain Flow that passes on only Validating states: collecting it
 * collects the source through a wrapper collector that drops every other value.
 */
package com.cydario.onboarding.presentation.signup.email

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class FilterIsInstanceFlow(private val source: SharedFlow<*>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(FilterIsInstanceCollector(collector))
    }

    class FilterIsInstanceCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Null and every non-Validating value fall through here and are never emitted.
            if (value is SelectEmailViewModel.State.Validating) {
                collector.emit(value)
            }
        }
    }
}
