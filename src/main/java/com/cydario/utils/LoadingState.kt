/*
 * Five mutually exclusive states for reporting the progress and outcome of loading.
 */
package com.cydario.utils

enum class LoadingState {
    ERROR,
    IN_PROGRESS,
    NO_RESULTS,
    ALL_LESSONS_COMPLETED,
    SUCCESS,
}
