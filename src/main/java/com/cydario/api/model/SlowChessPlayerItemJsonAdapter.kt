/*
 * Reads and writes SlowChessPlayerItem as a JSON object with three required keys through Moshi.
 * fromJson gathers username, avatarFile and rating into nullable locals while walking the object,
 * rejecting explicit nulls immediately and absent keys only after the object closes. toJson always
 * emits all three keys.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SlowChessPlayerItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlowChessPlayerItem>() {

    /**
     * Order defines selectName's results: 0 username, 1 avatarFile, 2 rating, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "username",
        "avatarFile",
        "rating"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "username"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "rating"
    )

    override fun toString(): String {
        // Capacity 41 is the exact result length: 21 for the prefix and opening parenthesis, 19
        // for the class name, 1 for the closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("SlowChessPlayerItem").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SlowChessPlayerItem {
        var username: String? = null
        var avatarFile: String? = null
        var rating: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unrecognized keys return -1, and both their name and value are discarded; a repeated
            // key overwrites its earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a null value throws at once rather than being treated as
                // absent.
                0 ->
                    username = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "username",
                        "username",
                        reader
                    )
                1 ->
                    avatarFile = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "avatarFile",
                        "avatarFile",
                        reader
                    )
                2 ->
                    rating = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "rating",
                        "rating",
                        reader
                    )
            }
        }
        // Checks for missing keys happen only after this, once the whole object has been read.
        reader.endObject()
        // Any local still null was never supplied, so an object holding just username and
        // avatarFile fails on rating.
        return SlowChessPlayerItem(
            username = username ?: throw missingProperty("username", "username", reader),
            avatarFile = avatarFile ?: throw missingProperty("avatarFile", "avatarFile", reader),
            rating = rating ?: throw missingProperty("rating", "rating", reader),
        )
    }

    /**
     * A null item throws rather than producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SlowChessPlayerItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("avatarFile")
        stringAdapter.toJson(writer, value.avatarFile)
        writer.name("rating")
        intAdapter.toJson(writer, value.rating)
        writer.endObject()
    }
}
