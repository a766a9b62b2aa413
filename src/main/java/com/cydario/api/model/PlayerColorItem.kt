/*
 * Player color choices, each mapped by Moshi to a lowercase JSON name.
 */
package com.cydario.api.model

import com.squareup.moshi.Json

enum class PlayerColorItem {
    @Json(name = "white")
    WHITE,

    @Json(name = "black")
    BLACK,

    @Json(name = "random")
    RANDOM,
}
