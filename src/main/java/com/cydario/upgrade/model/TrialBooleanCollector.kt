/*
 * Reduces each Eligibility value to a Boolean, emitting true only for Eligible and false for any
 * other case.
 */
package com.cydario.upgrade.model

import com.cydario.utils.interfaces.Eligibility
import kotlinx.coroutines.flow.FlowCollector

 class TrialBooleanCollector(private val downstream: FlowCollector<Boolean>): FlowCollector<Eligibility> {
    override suspend fun emit(value: Eligibility) {
        downstream.emit(value is Eligibility.Eligible)
    }
}
