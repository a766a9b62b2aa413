/*
 * Reads and writes the outer response object, whose only known key is computers. Parsing hands the
 * nested object to the adapter Moshi holds for BotsComputersItem and skips any other key. It
 * throws if computers is null or missing. Writing emits just that one key.
 */
package com.cydario.bots.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BotsResponseItemJsonAdapter(moshi: Moshi) : JsonAdapter<BotsResponseItem>() {
    private val options = JsonReader.Options.of("computers")
    /**
     * Nested parsing goes through Moshi, so the computers object is handled by whatever adapter
     * Moshi resolves for BotsComputersItem.
     */
    private val computersAdapter = moshi.adapter<BotsComputersItem>(
        BotsComputersItem::class.java,
        emptySet(),
        "computers",
    )

    override fun fromJson(reader: JsonReader): BotsResponseItem {
        var computers: BotsComputersItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated computers key overwrites the earlier value, and a null value throws
                // immediately.
                0 -> computers =
                    computersAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "computers",
                        "computers",
                        reader,
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An input of {} reaches this point with computers still null and throws a
        // missing-property error.
        return BotsResponseItem(
            computers = computers ?: throw Util.missingProperty("computers", "computers", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: BotsResponseItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("computers")
        computersAdapter.toJson(writer, value.computers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"BotsResponseItem"})"
}
