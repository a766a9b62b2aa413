/*
 * Two-case eligibility result, where only Eligible carries the zeroPrice string.
 */
package com.cydario.utils.interfaces

sealed class Eligibility {
    data object NotEligible : Eligibility()

    data class Eligible(val zeroPrice: String) : Eligibility()
}
