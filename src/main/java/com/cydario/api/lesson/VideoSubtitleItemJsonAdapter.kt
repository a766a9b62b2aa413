/*
 * Converts VideoSubtitleItem to and from a JSON object with the keys languageId and url. When
 * reading, each key is matched by its index in options. Its value goes to Moshi's Int or String
 * adapter. After the object closes, the code checks that both fields were set.
 */
package com.cydario.api.lesson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoSubtitleItemJsonAdapter(moshi: Moshi) : JsonAdapter<VideoSubtitleItem>() {

    /**
     * The index order here fixes the when branches in fromJson: 0 is languageId and 1 is url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("languageId", "url")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "languageId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): VideoSubtitleItem {
        var languageId: Int? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a repeated key keeps
            // its last value.
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, while an absent key fails only after
                // endObject.
                0 -> languageId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "languageId",
                    "languageId",
                    reader
                )

                1 -> url =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return VideoSubtitleItem(
            languageId ?: throw Util.missingProperty("languageId", "languageId", reader),
            url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoSubtitleItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are always written in the same order, languageId then url.
        writer.beginObject()
        writer.name("languageId")
        intAdapter.toJson(writer, value.languageId)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VideoSubtitleItem)"
}
