/*
 * Maps the strings win, loss and draw to constants; fromJson matches case-sensitively, so any
 * other string, such as Win, becomes LOSS.
 */
package com.cydario.api.model

import com.squareup.moshi.FromJson

@Suppress("unused")
enum class FinishedGameResult(val result: String) {
    WIN("win"),
    LOSS("loss"),
    DRAW("draw");

    companion object {
        @FromJson
        fun fromJson(result: String) = values().firstOrNull { it.result == result } ?: LOSS
    }
}
