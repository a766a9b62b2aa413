/*
 * Mode 0 maps a State to its runtime class; every other mode hands the argument to m_2.a.
 */
package com.cydario.lessons.presentation.learntoplay

import androidx.compose.runtime.f0_2
import x.m_2

class MappingLambda(
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? = when (mode) {
        0 -> (argument as LearnToPlayViewModel.State)::class
        else -> m_2.a(argument as f0_2)
    }
}
