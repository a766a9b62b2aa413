/*
 * Converts UserRatings to and from a JSON object with Moshi, using a single int delegate for all
 * three ratings. fromJson collects each rating in a local that starts null and skips unknown keys.
 * It builds the object only when all three ratings are present and non-null. toJson writes the
 * three keys in the same order as options.
 */
package com.cydario.utils.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserRatingsJsonAdapter(moshi: Moshi) : JsonAdapter<UserRatings>() {
    /**
     * This order sets the indices that selectName returns: 0 for slowChessRating, 1 for
     * blitzRating and 2 for tacticsRating.
     */
    private val options: Options = Options.of(
        "slowChessRating",
        "blitzRating",
        "tacticsRating",
    )

    /**
     * One primitive-int delegate is shared by all three keys. The property name passed here is
     * only used in Moshi's messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "slowChessRating",
    )

    /**
     * Never returns null. A key with a null value throws unexpectedNull inside the loop, and a key
     * absent from the object throws missingProperty after endObject. A repeated key keeps its last
     * value, so blitzRating 1200 followed by blitzRating 1300 yields 1300.
     */
    override fun fromJson(reader: JsonReader): UserRatings? {
        var slowChessRating: Int? = null
        var blitzRating: Int? = null
        var tacticsRating: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    slowChessRating = intAdapter.fromJson(reader)
                    if (slowChessRating == null) {
                        throw Util.unexpectedNull(
                            "slowChessRating", "slowChessRating", reader,
                        )
                    }
                }

                1 -> {
                    blitzRating = intAdapter.fromJson(reader)
                    if (blitzRating == null) {
                        throw Util.unexpectedNull(
                            "blitzRating", "blitzRating", reader,
                        )
                    }
                }

                2 -> {
                    tacticsRating = intAdapter.fromJson(reader)
                    if (tacticsRating == null) {
                        throw Util.unexpectedNull(
                            "tacticsRating", "tacticsRating", reader,
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName left the unknown name unconsumed, so skipName and skipValue drop
                    // the name and then the whole value, including any nested content.
                    reader.skipValue()
                }
            }
        }
        // All three checks run only after the closing brace has been consumed.
        reader.endObject()
        return UserRatings(
            slowChessRating = slowChessRating ?: throw Util.missingProperty(
                "slowChessRating", "slowChessRating", reader,
            ),
            blitzRating = blitzRating ?: throw Util.missingProperty(
                "blitzRating", "blitzRating", reader,
            ),
            tacticsRating = tacticsRating ?: throw Util.missingProperty(
                "tacticsRating", "tacticsRating", reader,
            ),
        )
    }

    /**
     * A null value throws; write nullable values through a nullSafe wrapper instead.
     */
    override fun toJson(writer: JsonWriter, value: UserRatings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slowChessRating")
        intAdapter.toJson(writer, value.slowChessRating)
        writer.name("blitzRating")
        intAdapter.toJson(writer, value.blitzRating)
        writer.name("tacticsRating")
        intAdapter.toJson(writer, value.tacticsRating)
        writer.endObject()
    }

    /**
     * The capacity of 33 is the label's exact length: 21 characters of prefix, 11 for UserRatings
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("UserRatings").append(')') }
}
