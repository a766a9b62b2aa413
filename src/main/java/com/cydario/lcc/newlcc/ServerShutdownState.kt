/*
 * Shutdown warning states: announced for a time in milliseconds, cancelled, or no warning.
 */
package com.cydario.lcc.newlcc

sealed class ServerShutdownState {

    data class ShutdownIn(val atTimeMs: Long) : ServerShutdownState()
    data object ShutdownCancelled : ServerShutdownState()
    data object NoWarning : ServerShutdownState()
}
