package com.cydario.utils

/**
 * Provides ability to dispose resources on clear.
 */
interface DisposeOnClear {
    /**
     * Releases every resource registered with the implementation once its owner is cleared.
     */
    fun dispose()
}
