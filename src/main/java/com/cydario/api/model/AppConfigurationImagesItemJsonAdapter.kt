/*
 * Converts AppConfigurationImagesItem to and from a JSON object whose only known key is videos,
 * stored as videoThumbnailBaseUrl. fromJson skips every other key and fails if videos is absent or
 * null; toJson writes just that one key.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppConfigurationImagesItemJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfigurationImagesItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("videos")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "videoThumbnailBaseUrl")

    override fun fromJson(reader: JsonReader): AppConfigurationImagesItem? {
        reader.beginObject()
        var videoThumbnailBaseUrl: String? = null
        while (reader.hasNext()) {
            // With a single option, selectName yields 0 for videos and -1 for anything else, so an
            // object with only unknown keys reaches the missing-property error below.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value.
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> videoThumbnailBaseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoThumbnailBaseUrl", "videos", reader)
            }
        }
        reader.endObject()
        return AppConfigurationImagesItem(
            videoThumbnailBaseUrl = videoThumbnailBaseUrl ?: throw Util.missingProperty("videoThumbnailBaseUrl", "videos", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AppConfigurationImagesItem?) {
        // Writing a null item throws; a nullable value must go through the nullSafe wrapper
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videos"); stringAdapter.toJson(writer, value.videoThumbnailBaseUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppConfigurationImagesItem)"
}
