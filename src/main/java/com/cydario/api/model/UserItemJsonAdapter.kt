/*
 * Converts between UserItem and a JSON object holding one "data" key, handing the nested value to
 * the UserData adapter that Moshi supplies. Reading skips any other key and keeps the last "data"
 * value if the key repeats; writing always emits that single key.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserItemJsonAdapter(moshi: Moshi) : JsonAdapter<UserItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val userDataAdapter: JsonAdapter<UserData> = moshi.adapter(UserData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(UserItem)"

    override fun fromJson(reader: JsonReader): UserItem {
        reader.beginObject()
        var data: UserData? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unlisted key, whose name
            // and value are then both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = userDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data", "data", reader)
            }
        }
        reader.endObject()
        // A missing key fails here; an explicit JSON null has already failed at the unexpectedNull
        // check above.
        return UserItem(data = data ?: throw Util.missingProperty("data", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value: UserItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        userDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
