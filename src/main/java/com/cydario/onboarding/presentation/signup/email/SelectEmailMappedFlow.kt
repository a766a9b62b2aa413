/*
 * Flow that collects SelectEmailValidatingFlow and passes each value's emailInput.validationState
 * downstream through MapCollector. It feeds SelectEmailFilterFlow. A suspended upstream result is
 * returned as is; otherwise collect returns Unit.
 */
package com.cydario.onboarding.presentation.signup.email

import com.cydario.onboarding.model.EmailValidationState

class SelectEmailMappedFlow(@JvmField val upstream: SelectEmailValidatingFlow) : pi.f_2<EmailValidationState> {

    override fun collect(collector: pi.g_2<Any?>, continuation: vh.a_2<Any?>): Any? {
        val mapCollector = MapCollector<Any?>(collector)
        val result = upstream.collect(mapCollector, continuation)
        if (result === wh.a_2.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    /** Maps each validating state to its email validation state. */
    class MapCollector<T>(@JvmField val downstream: pi.g_2<Any?>) : pi.g_2<Any?> {

        override fun emit(value: Any?, continuation: vh.a_2<Any?>): Any? {
            // Every upstream value must be State.Validating; any other value throws
            // ClassCastException.
            val validationState = (value as SelectEmailViewModel.State.Validating).emailInput.validationState
            val result = downstream.emit(validationState, continuation)
            if (result === wh.a_2.COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }
    }
}
