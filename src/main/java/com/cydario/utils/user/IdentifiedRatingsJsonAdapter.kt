/*
 * Converts IdentifiedRatings to and from a JSON object keyed "userId", "slowChess", "fastChess"
 * and "puzzles". One String adapter serves userId, and one Int adapter serves all three ratings.
 * Reading takes keys in any order, gathers each value into a nullable local and builds the object
 * after the closing brace, failing if any key is absent. Writing always emits userId, slowChess,
 * fastChess and puzzles in that fixed order.
 */
package com.cydario.utils.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IdentifiedRatingsJsonAdapter(moshi: Moshi) : JsonAdapter<IdentifiedRatings>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userId",
        "slowChess",
        "fastChess",
        "puzzles",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userId",
    )
    /**
     * Shared by slowChess, fastChess and puzzles, even though it is requested under the name
     * slowChess.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "slowChess",
    )

    override fun fromJson(reader: JsonReader): IdentifiedRatings {
        var userId: String? = null
        var slowChess: Int? = null
        var fastChess: Int? = null
        var puzzles: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position in options, so 0 is userId and 3 is puzzles;
            // reordering options without also changing the branches would store values in the
            // wrong field.
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "userId",
                        "userId",
                        reader,
                    )
                // A JSON null for a rating is rejected rather than treated as zero.
                1 -> slowChess = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "slowChess",
                        "slowChess",
                        reader,
                    )
                2 -> fastChess = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "fastChess",
                        "fastChess",
                        reader,
                    )
                3 -> puzzles = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "puzzles",
                        "puzzles",
                        reader,
                    )
                -1 -> {
                    // Any other key is consumed along with its value, nested objects included, so
                    // unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing key throws here with that field's name; if a key repeats, the last value
        // read wins.
        return IdentifiedRatings(
            userId = userId ?: throw Util.missingProperty(
                "userId",
                "userId",
                reader,
            ),
            slowChess = slowChess ?: throw Util.missingProperty(
                "slowChess",
                "slowChess",
                reader,
            ),
            fastChess = fastChess ?: throw Util.missingProperty(
                "fastChess",
                "fastChess",
                reader,
            ),
            puzzles = puzzles ?: throw Util.missingProperty(
                "puzzles",
                "puzzles",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdentifiedRatings?) {
        // Null is refused outright; callers that need to write a JSON null must use nullSafe() on
        // this adapter.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to " +
                    "write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(
            writer,
            value_.userId,
        )
        writer.name("slowChess")
        intAdapter.toJson(
            writer,
            value_.slowChess,
        )
        writer.name("fastChess")
        intAdapter.toJson(
            writer,
            value_.fastChess,
        )
        writer.name("puzzles")
        intAdapter.toJson(
            writer,
            value_.puzzles,
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IdentifiedRatings)"
}
