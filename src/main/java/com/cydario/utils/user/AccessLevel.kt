/*
 * Maps access-level strings from JSON to enum constants, and treats any unrecognised value as
 * BASIC.
 */
package com.cydario.utils.user

import com.squareup.moshi.FromJson

enum class AccessLevel(val level: String) {
    GOLD("gold"),
    BASIC("basic");

    companion object {
        @FromJson
        fun fromJson(type: String): AccessLevel {
            // Matching is case-sensitive, so "GOLD" falls through to BASIC.
            return when (type) {
                GOLD.level -> GOLD
                BASIC.level -> BASIC
                else -> BASIC
            }
        }
    }
}
