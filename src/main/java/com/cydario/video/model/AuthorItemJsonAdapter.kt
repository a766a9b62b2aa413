/*
 * Converts AuthorItem to and from a JSON object with Moshi. fromJson walks the object's keys and
 * matches each one against a fixed name table. It hands each value to either the required or the
 * optional String adapter, and builds the item only after the object is closed and the required
 * fields are confirmed. toJson writes all six keys in a fixed order. Both adapters are looked up
 * from the Moshi instance given at construction.
 */
package com.cydario.video.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class AuthorItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorItem>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the numbers matched in
     * fromJson: 0 is id and 5 is about.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "username", "realName",
        "avatar", "chessTitle", "about")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Results from this adapter are stored as they are, so a JSON null leaves the field null. A
     * null from stringAdapter is instead rejected in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
            "realName")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AuthorItem").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthorItem {
        var _reader = reader
        _reader.beginObject()
        var id: String? = null
        var username: String? = null
        var realName: String? = null
        var avatar: String? = null
        var chessTitle: String? = null
        var about: String? = null
        // Each matched key reassigns its variable, so if a key repeats, the last value wins.
        while (_reader.hasNext()) {
            // A result of -1 means the key is not in options. The name and its whole value, even a
            // nested object, are skipped, so extra fields do not fail parsing.
            when (_reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                // A key that is present with a null value fails here with unexpectedNull. A key
                // that is missing entirely is caught after the loop by missingProperty instead.
                0 -> id = stringAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull("id",
                        "id", _reader)
                1 -> username = stringAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull("username", "username", _reader)
                // Optional fields accept a JSON null, and they stay null when the key is absent.
                2 -> realName = nullableStringAdapter.fromJson(_reader)
                3 -> avatar = stringAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull("avatar", "avatar", _reader)
                4 -> chessTitle = nullableStringAdapter.fromJson(_reader)
                5 -> about = nullableStringAdapter.fromJson(_reader)
                else -> {
                }
            }
        }
        _reader.endObject()
        // Required fields are checked only after endObject, so the whole object is consumed first.
        // For example, {"username":"a","avatar":"b"} reaches this point and throws missingProperty
        // for id.
        if (id == null) {
            throw Util.missingProperty("id", "id", _reader)
        }
        if (username == null) {
            throw Util.missingProperty("username", "username", _reader)
        }
        if (avatar == null) {
            throw Util.missingProperty("avatar", "avatar", _reader)
        }

        return AuthorItem(
            id = id,
            username = username,
            realName = realName,
            avatar = avatar,
            chessTitle = chessTitle,
            about = about
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthorItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when a nullable field is null. Whether a name followed by a
        // null value is kept in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("realName")
        nullableStringAdapter.toJson(writer, value.realName)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("chessTitle")
        nullableStringAdapter.toJson(writer, value.chessTitle)
        writer.name("about")
        nullableStringAdapter.toJson(writer, value.about)
        writer.endObject()
    }
}
