/*
 * Maps a JSON object with the keys videos, images and sounds to AppConfigurationDomainItem and
 * back. The videos key feeds the videoBaseUrl property, so the JSON name and the Kotlin name
 * differ, and error messages report both. Nested images and sounds objects go to the adapters
 * Moshi supplies for their types, so those adapters' rules apply inside these values. Keys may
 * arrive in any order, and unknown ones are skipped.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppConfigurationDomainItemJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfigurationDomainItem>() {
    /**
     * These are JSON names, not property names: index 0 is videos, which the loop stores in
     * videoBaseUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("videos", "images", "sounds")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "videoBaseUrl")
    private val imagesAdapter: JsonAdapter<AppConfigurationImagesItem> = moshi.adapter(AppConfigurationImagesItem::class.java, emptySet(), "images")
    private val soundsAdapter: JsonAdapter<AppConfigurationSoundsItem> = moshi.adapter(AppConfigurationSoundsItem::class.java, emptySet(), "sounds")

    override fun fromJson(reader: JsonReader): AppConfigurationDomainItem? {
        reader.beginObject()
        var videoBaseUrl: String? = null
        var images: AppConfigurationImagesItem? = null
        var sounds: AppConfigurationSoundsItem? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value.
                -1 -> { reader.skipName(); reader.skipValue() }
                // Util.unexpectedNull gets the property name first and the JSON name second, so a
                // null videos value is reported under both names.
                0 -> videoBaseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoBaseUrl", "videos", reader)
                1 -> images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
                2 -> sounds = soundsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sounds", "sounds", reader)
            }
        }
        reader.endObject()
        return AppConfigurationDomainItem(
            videoBaseUrl = videoBaseUrl ?: throw Util.missingProperty("videoBaseUrl", "videos", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader),
            sounds = sounds ?: throw Util.missingProperty("sounds", "sounds", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AppConfigurationDomainItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes the property back under videos, the same key fromJson reads, so this output can
        // be read by this adapter again.
        writer.name("videos"); stringAdapter.toJson(writer, value.videoBaseUrl)
        writer.name("images"); imagesAdapter.toJson(writer, value.images)
        writer.name("sounds"); soundsAdapter.toJson(writer, value.sounds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppConfigurationDomainItem)"
}
