/*
 * Lists lesson completion states with their JSON strings. fromJson maps an unknown string to
 * NOT_STARTED rather than failing, and only PASSED and FAILED count as finished.
 */
package com.cydario.api.lesson

import com.squareup.moshi.FromJson

enum class LessonCompletionStatus(val status: String) {
    NOT_STARTED("notStarted"),
    IN_PROGRESS("inProgress"),
    FAILED("failed"),
    PASSED("passed");

    fun isFinished(): Boolean = when (this) {
        NOT_STARTED,IN_PROGRESS -> false
        PASSED,FAILED -> true
    }

    companion object {
        @FromJson
        fun fromJson(status: String): LessonCompletionStatus =
            entries.firstOrNull { it.status == status } ?: NOT_STARTED
    }
}
