/*
 * Converts LevelItems to and from a JSON object holding a data list and a version_hash string.
 * Only version_hash gets a mask bit, because data has no default while version_hash defaults to an
 * empty string. When the hash is present the constructor is called directly; otherwise a cached
 * reflected constructor receives the mask so version_hash takes its default.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class LevelItemsJsonAdapter(moshi: Moshi) : JsonAdapter<LevelItems>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "version_hash")

    /**
     * Decodes data as a List of LevelData, using whatever adapter this Moshi instance supplies for
     * LevelData.
     */
    private val listOfLevelDataAdapter: JsonAdapter<List<LevelData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LevelData::class.java), emptySet(), "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version_hash")

    @Volatile
    private var constructorRef: Constructor<LevelItems>? = null

    override fun fromJson(reader: JsonReader): LevelItems {
        var dataNames: List<LevelData>? = null
        var hash: String? = null

        reader.beginObject()
        // Cleared bits mark properties read from JSON; set bits fall back to constructor defaults.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // data never touches the mask; its absence is caught only after the loop, by
                // missingProperty in either branch.
                0 -> dataNames = listOfLevelDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_",
                    "data",
                    reader,
                )
                1 -> {
                    hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "version_hash",
                        "version_hash",
                        reader,
                    )
                    mask = mask and 2.inv()
                }
            }
        }

        reader.endObject()
        // -3 means only bit 2 was cleared, that is, version_hash was read. Example: {"data":[]}
        // leaves mask at -1, so the reflected path builds the object with version_hash set to "".
        return if (mask == -3) {
            LevelItems(
                data = dataNames ?: throw Util.missingProperty("data_", "data", reader),
                version_hash = hash!!,
            )
        } else {
            val localConstructor: Constructor<LevelItems> =
                constructorRef ?: LevelItems::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            localConstructor.newInstance(
                dataNames ?: throw Util.missingProperty("data_", "data", reader),
                hash,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LevelItems?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        listOfLevelDataAdapter.toJson(writer, value_.data)
        writer.name("version_hash")
        stringAdapter.toJson(writer, value_.version_hash)
        writer.endObject()
    }

    /**
     * Capacity 32 equals the length of "GeneratedJsonAdapter(LevelItems)": 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("LevelItems").append(')')
    }
}
