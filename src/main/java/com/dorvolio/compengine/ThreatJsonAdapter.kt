/*
 * Converts a Threat to and from a JSON object with Moshi. fromJson matches each key against a
 * fixed name list, reads the value into a nullable local, then builds a Threat, throwing if any
 * value was null or any key absent. toJson writes all five fields in one fixed order. The field
 * adapters are fetched from Moshi once, at construction, and reused on every call.
 */
package com.dorvolio.compengine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThreatJsonAdapter(moshi: Moshi) : JsonAdapter<Threat>() {

    /**
     * selectName returns indices 0 to 4 in this order, so reordering these names changes which
     * field each index fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "fen", "bestMove", "mate", "seeValue")
    private val typeAdapter: JsonAdapter<ThreatType> = moshi.adapter(ThreatType::class.java, emptySet<Annotation>(), "type")
    /**
     * This one String adapter serves both fen and bestMove.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "fen")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet<Annotation>(), "mate")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "seeValue")

    override fun fromJson(reader: JsonReader): Threat {
        // Each local stays null until its key is read, which lets the final check detect keys that
        // never appeared.
        var type: ThreatType? = null
        var fen: String? = null
        var bestMove: String? = null
        var mate: Boolean? = null
        var seeValue: Int? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; two mate entries keep the second.
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> fen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fen", "fen", reader)
                2 -> bestMove = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bestMove", "bestMove", reader)
                3 -> mate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mate", "mate", reader)
                4 -> seeValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seeValue", "seeValue", reader)
                -1 -> { // Unknown name, skip it.
                    // Skipping both the name and its value leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key never seen leaves its local null and throws a missing-property error, so JSON
        // without seeValue fails here after endObject.
        return com.dorvolio.compengine.Threat(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            fen = fen ?: throw Util.missingProperty("fen", "fen", reader),
            bestMove = bestMove ?: throw Util.missingProperty("bestMove", "bestMove", reader),
            mate = mate ?: throw Util.missingProperty("mate", "mate", reader),
            seeValue = seeValue ?: throw Util.missingProperty("seeValue", "seeValue", reader)
        )
    }

    /**
     * A null Threat is refused; callers that must write null wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Threat?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("fen")
        stringAdapter.toJson(writer, value.fen)
        writer.name("bestMove")
        stringAdapter.toJson(writer, value.bestMove)
        writer.name("mate")
        booleanAdapter.toJson(writer, value.mate)
        writer.name("seeValue")
        intAdapter.toJson(writer, value.seeValue)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(${"Threat"})"
}
