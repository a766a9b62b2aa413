/*
 * Maps guardianship strings from JSON to entries. Any unmatched string, such as "tertiary",
 * becomes NONE instead of failing.
 */
package com.cydario.api.model

import com.squareup.moshi.FromJson

enum class Guardianship(val value: String) {
    PRIMARY_GUARDIAN("primary"),
    SECONDARY_GUARDIAN("secondary"),
    NONE("none");

    companion object {
        @FromJson
        fun fromJson(guardianship: String): Guardianship =
            entries.firstOrNull { it.value == guardianship } ?: NONE
    }
}
