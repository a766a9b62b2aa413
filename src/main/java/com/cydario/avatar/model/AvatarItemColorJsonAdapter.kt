/*
 * Converts AvatarItemColor to and from a JSON object with Moshi, passing each field to an adapter
 * taken from the Moshi instance at construction. fromJson gathers fields in any order into local
 * variables, skips unknown names, and builds the object only after the closing brace. All four
 * fields must therefore be present and non-null. toJson writes the four fields in a fixed order
 * and rejects a null value.
 */
package com.cydario.avatar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import api.avatar.AvatarItemCategory

class AvatarItemColorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvatarItemColor>() {

    /**
     * The index selectName returns comes from this order: 0 for "code" through 3 for
     * "triggerName", and -1 for any other name, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "category",
        "thumbnail",
        "triggerName"
    )
    /**
     * This adapter serves both code and triggerName; a JSON null from it becomes an unexpectedNull
     * error in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")
    private val avatarItemCategoryAdapter: JsonAdapter<AvatarItemCategory> =
        moshi.adapter(AvatarItemCategory::class.java, emptySet(), "category")
    private val avatarAssetAdapter: JsonAdapter<AvatarAsset> =
        moshi.adapter(AvatarAsset::class.java, emptySet(), "thumbnail")

    override fun fromJson(reader: JsonReader): AvatarItemColor {
        var code: String? = null
        var category: AvatarItemCategory? = null
        var thumbnail: AvatarAsset? = null
        var triggerName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice in the input, the later value overwrites the earlier one.
                0 -> code = nullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> category = avatarItemCategoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "category", reader)
                2 -> thumbnail = avatarAssetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                3 -> triggerName = nullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("triggerName", "triggerName", reader)
                -1 -> {
                    // Both calls are needed to move past an unrecognised name and its whole value,
                    // nested or not, before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key absent from the object leaves its variable null, which is reported as a missing
        // property rather than as an unexpected null.
        return AvatarItemColor(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            category = category ?: throw Util.missingProperty("category", "category", reader),
            thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
            triggerName = triggerName ?: throw Util.missingProperty("triggerName", "triggerName", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AvatarItemColor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)

        writer.name("category")
        avatarItemCategoryAdapter.toJson(writer, value.category)

        writer.name("thumbnail")
        avatarAssetAdapter.toJson(writer, value.thumbnail)

        writer.name("triggerName")
        nullableStringAdapter.toJson(writer, value.triggerName)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact result length: 21 for the prefix, 15 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("AvatarItemColor")
        append(')')
    }
}
