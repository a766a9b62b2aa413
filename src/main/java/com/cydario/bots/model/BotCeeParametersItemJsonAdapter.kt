/*
 * Converts BotCeeParametersItem to and from a JSON object with the keys bookName, personality and
 * elo. fromJson collects each value into a nullable local as keys arrive in any order, and builds
 * the item only after endObject. toJson always writes the three keys in fixed order. The two
 * string fields share one delegate adapter, and elo uses the primitive int adapter.
 */
package com.cydario.bots.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BotCeeParametersItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BotCeeParametersItem>() {
    /**
     * selectName returns an index into these names, so their order must match the 0, 1 and 2
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bookName", "personality", "elo")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bookName")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "elo")

    override fun fromJson(reader: JsonReader): BotCeeParametersItem {
        var bookName: String? = null
        var personality: String? = null
        var elo: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values, so extra fields in
            // the object are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a present key fails here with unexpectedNull,
                    // which is separate from the missingProperty error for an absent key.
                    bookName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "bookName",
                                "bookName",
                                reader,
                            )
                }

                1 -> {
                    personality =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "personality",
                                "personality",
                                reader,
                            )
                }

                2 -> {
                    elo =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "elo",
                            "elo",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // Any of the three keys being absent throws missingProperty. A repeated key keeps the last
        // value read, so {"elo":1,"elo":2} gives elo 2.
        return BotCeeParametersItem(
            bookName = bookName ?: throw Util.missingProperty("bookName", "bookName", reader),
            personality = personality ?: throw Util.missingProperty("personality", "personality", reader),
            elo = elo ?: throw Util.missingProperty("elo", "elo", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BotCeeParametersItem?,
    ) {
        // Null is rejected instead of being written as JSON null, so a caller that needs null
        // output must use a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookName")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("personality")
        stringAdapter.toJson(writer, value_.personality)
        writer.name("elo")
        intAdapter.toJson(writer, value_.elo)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the built text (21 + 20 + 1), so the builder never grows.
     */
    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(").append("BotCeeParametersItem").append(')') }
}
