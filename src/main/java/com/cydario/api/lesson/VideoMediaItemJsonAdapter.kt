/*
 * Reads and writes VideoMediaItem as a JSON object with the keys sources and poster, through a
 * list-of-strings adapter and a string adapter that are taken from Moshi once, at construction.
 * fromJson gathers both values in any order, skips unknown keys, and builds the item only after
 * the closing brace; toJson emits sources, then poster.
 */
package com.cydario.api.lesson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VideoMediaItemJsonAdapter(moshi: Moshi) : JsonAdapter<VideoMediaItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sources", "poster")
    /**
     * The type is given as a parameterized List<String>, so Moshi resolves an adapter for the
     * list's string contents and not for a raw List.
     */
    private val sourcesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "sources")
    private val posterAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "poster")

    override fun fromJson(reader: JsonReader): VideoMediaItem? {
        reader.beginObject()
        var sources: List<String>? = null
        var poster: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value.
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> sources = sourcesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sources", "sources", reader)
                1 -> poster = posterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poster", "poster", reader)
            }
        }
        reader.endObject()
        // A missing sources or poster key throws here, while a JSON null for either has already
        // thrown in the loop, so both are required and non-null.
        return VideoMediaItem(
            sources = sources ?: throw Util.missingProperty("sources", "sources", reader),
            poster = poster ?: throw Util.missingProperty("poster", "poster", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoMediaItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sources"); sourcesAdapter.toJson(writer, value.sources)
        writer.name("poster"); posterAdapter.toJson(writer, value.poster)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VideoMediaItem)"
}
