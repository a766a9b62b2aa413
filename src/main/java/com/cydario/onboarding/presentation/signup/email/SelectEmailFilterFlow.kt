/*
 * Flow that collects SelectEmailMappedFlow and passes on only EmailValidationState.Valid values to
 * the given collector, through FilterCollector. A suspended result from upstream is returned
 * unchanged so collection can resume; otherwise collect returns Unit.
 */
package com.cydario.onboarding.presentation.signup.email

import com.cydario.onboarding.model.EmailValidationState

class SelectEmailFilterFlow(@JvmField val upstream: SelectEmailMappedFlow) : pi.f_2<Any?> {

    override fun collect(collector: pi.g_2<Any?>, continuation: vh.a_2<Any?>): Any? {
        val filterCollector = FilterCollector<Any?>(collector)
        val result = upstream.collect(filterCollector, continuation)
        if (result === wh.a_2.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    /** Passes on only the values that are [EmailValidationState.Valid]. */
    class FilterCollector<T>(@JvmField val downstream: pi.g_2<Any?>) : pi.g_2<Any?> {

        override fun emit(value: Any?, continuation: vh.a_2<Any?>): Any? {
            // Any other state, null included, is dropped without calling downstream, and emit
            // returns Unit.
            if (value is EmailValidationState.Valid) {
                val result = downstream.emit(value, continuation)
                if (result === wh.a_2.COROUTINE_SUSPENDED) {
                    return result
                }
            }
            return Unit
        }
    }
}
