/*
 * Converts AvatarAsset to and from a JSON object with "url" and "code" string properties, using
 * one Moshi String adapter for both. fromJson matches each name against options by index, collects
 * values into local variables, and builds the object only after endObject. As a result, key order
 * in the input does not matter. toJson always writes url first, then code.
 */
package com.cydario.avatar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class AvatarAssetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvatarAsset>() {
    /**
     * selectName returns the index in this list, 0 for url and 1 for code. Reordering these
     * strings changes which branch below handles which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
        "code",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    override fun fromJson(reader: JsonReader): AvatarAsset {
        var url: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a null value fails immediately with
                    // unexpectedNull, while an absent key is only caught after endObject by
                    // missingProperty. For example, {"url":null,"code":"a"} fails here, and
                    // {"code":"a"} fails at construction.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url",
                        "url",
                        reader
                    )
                }

                1 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader
                    )
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra properties are
                    // ignored. A repeated known key simply overwrites the earlier value, so the
                    // last one wins.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AvatarAsset(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AvatarAsset?
    ) {
        // A null argument is rejected here; writing JSON null needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("AvatarAsset")
            append(')')
        }
    }
}
