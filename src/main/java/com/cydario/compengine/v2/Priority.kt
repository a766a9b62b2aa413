package com.cydario.compengine.v2

/**
 * How many cores a request may use: all of them (HIGH), half (MEDIUM), or one.
 */
enum class Priority {
    LOW,
    MEDIUM,
    HIGH,
}
