package com.dorvolio.logging

/** Severity of a log entry. */
enum class LogPriority {
    ERROR,
}
