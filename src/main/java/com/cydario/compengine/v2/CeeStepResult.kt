package com.cydario.compengine.v2

/**
 * What the explanation engine does after a request has read a line of engine output.
 */
enum class CeeStepResult {
    WAIT_FOR_MORE_UCI_LINES,
    PROCEED_TO_NEXT_REQUEST,
    RESET_CEE_STATE_AND_PROCEED_TO_NEXT_REQUEST,
}
