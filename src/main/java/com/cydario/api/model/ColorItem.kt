/*
 * Maps a JSON integer to a color and writes a color as its code text.
 */
package com.cydario.api.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class ColorItem(val id: Int, val code: String) {
    WHITE(1, "white"),
    BLACK(2, "black");

    companion object {
        @FromJson
        fun ofInt(id: Int): ColorItem {
            return when (id) {
                // Only id 2 gives BLACK; 1, 0 or 7 all give WHITE.
                BLACK.id -> BLACK
                else -> WHITE
            }
        }

        @ToJson
        fun toJson(color: ColorItem): String = color.code
    }

}
