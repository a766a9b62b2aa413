/*
 * Converts LevelItem to and from a JSON object keyed "id", "piece", "number" and "stars". The id
 * uses a Long adapter, the piece uses whatever adapter the supplied Moshi resolves for LevelPiece,
 * and number and stars share one Int adapter. Reading accepts keys in any order, skips unknown
 * ones and builds the item only after the object closes. Writing always emits id, piece, number
 * and stars in that order.
 */
package com.cydario.utils.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LevelItemJsonAdapter(moshi: Moshi) : JsonAdapter<LevelItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "piece",
        "number",
        "stars",
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id",
    )
    /**
     * How a piece looks in JSON depends on the adapters registered in this Moshi instance, not on
     * this class.
     */
    private val pieceAdapter: JsonAdapter<LevelPiece> = moshi.adapter(
        LevelPiece::class.java,
        emptySet(),
        "piece",
    )
    /**
     * Also used for stars, though it is requested under the name number.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "number",
    )

    override fun fromJson(reader: JsonReader): LevelItem {
        var id: Long? = null
        var piece: LevelPiece? = null
        var number: Int? = null
        var stars: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the options list: 0 is id, 1 is piece, 2 is number, 3 is
            // stars, and -1 is any other key.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                1 -> piece = pieceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "piece",
                        "piece",
                        reader,
                    )
                2 -> number = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "number",
                        "number",
                        reader,
                    )
                3 -> stars = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "stars",
                        "stars",
                        reader,
                    )
                -1 -> {
                    // The unknown key's value is skipped whole, so nested objects or arrays under
                    // extra keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field that was never seen throws here, naming that field; duplicate keys keep the
        // last value read.
        return LevelItem(
            id = id ?: throw Util.missingProperty(
                "id",
                "id",
                reader,
            ),
            piece = piece ?: throw Util.missingProperty(
                "piece",
                "piece",
                reader,
            ),
            number = number ?: throw Util.missingProperty(
                "number",
                "number",
                reader,
            ),
            stars = stars ?: throw Util.missingProperty(
                "stars",
                "stars",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LevelItem?) {
        // A null must be handled by wrapping this adapter with nullSafe(); otherwise writing a
        // null throws before anything is written.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to " +
                    "write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(
            writer,
            value_.id,
        )
        writer.name("piece")
        pieceAdapter.toJson(
            writer,
            value_.piece,
        )
        writer.name("number")
        intAdapter.toJson(
            writer,
            value_.number,
        )
        writer.name("stars")
        intAdapter.toJson(
            writer,
            value_.stars,
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LevelItem)"
}
