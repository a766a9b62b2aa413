/*
 * Maps opt-in wire strings to enum entries; any unmatched string, including different letter case,
 * decodes as OPT_OUT.
 */
package com.cydario.api.model

import com.squareup.moshi.FromJson

enum class OptInStatus(val status: String) {
    OPT_IN("opt_in"),
    OPT_OUT("opt_out"),
    SOFT_OPT_IN("soft_opt_in");

    companion object {

        @FromJson
        fun fromJson(value: String) = entries.find { it.status == value } ?: OPT_OUT
    }
}
