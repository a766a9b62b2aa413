/*
 * Parses and writes a FriendItem JSON object whose username, avatarUrl and gameRating keys are all
 * required. One String adapter serves both text fields, and the nested gameRating object is handed
 * to the adapter Moshi provides for FriendRatingItem. An explicit null value fails inside the loop
 * through unexpectedNull, while a key that never appears fails after endObject through
 * missingProperty.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class FriendItemJsonAdapter(moshi: Moshi) : JsonAdapter<FriendItem>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("username", "avatarUrl", "gameRating")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "username")

    private val gameRatingAdapter: JsonAdapter<FriendRatingItem> =
        moshi.adapter(FriendRatingItem::class.java, emptySet(), "gameRating")

    override fun fromJson(reader: JsonReader): FriendItem {
        reader.beginObject()
        var username: String? = null
        var avatarUrl: String? = null
        var gameRating: FriendRatingItem? = null
        while (reader.hasNext()) {
            // Unknown names select -1 and are skipped with their values; for example
            // {"username":"a","avatarUrl":"b","x":1} drops x, ends with gameRating still null and
            // then throws a missing-property error for gameRating.
            when (reader.selectName(this.options)) {
                0 -> username = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "username",
                    "username",
                    reader
                )
                1 -> avatarUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "avatarUrl",
                    "avatarUrl",
                    reader
                )
                2 -> gameRating = this.gameRatingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gameRating",
                    "gameRating",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FriendItem(
            username = username ?: throw Util.missingProperty("username", "username", reader),
            avatarUrl = avatarUrl ?: throw Util.missingProperty("avatarUrl", "avatarUrl", reader),
            gameRating = gameRating ?: throw Util.missingProperty("gameRating", "gameRating", reader)
        )
    }

    /**
     * Null must be handled by wrapping the adapter with nullSafe(); otherwise the three keys are
     * always written in the order username, avatarUrl, gameRating.
     */
    override fun toJson(writer: JsonWriter, value: FriendItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        this.stringAdapter.toJson(writer, value.username)
        writer.name("avatarUrl")
        this.stringAdapter.toJson(writer, value.avatarUrl)
        writer.name("gameRating")
        this.gameRatingAdapter.toJson(writer, value.gameRating)
        writer.endObject()
    }

    /**
     * 32 matches the length of GeneratedJsonAdapter(FriendItem): 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FriendItem").append(')')
    }
}
