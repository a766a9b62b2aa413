/*
 * Maps category strings from JSON onto enum values, and any string that matches no entry falls
 * back to OTHER.
 */
package com.cydario.api.model

import com.squareup.moshi.FromJson

enum class FinishedGameCategory(val category: String) {
    SLOW_CHESS("slow"),
    LIVE_CHESS("fast"),
    ROBOT("bot"),
    PERSONALITY("personality"),
    ANIMAL("animal"),
    OTHER("");

    companion object {
        @FromJson
        fun fromJson(category: String): FinishedGameCategory =
            entries.firstOrNull { it.category == category } ?: OTHER
    }
}
