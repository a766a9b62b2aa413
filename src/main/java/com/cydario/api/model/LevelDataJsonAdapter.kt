/*
 * Converts LevelData to and from a JSON object with five keys, reading each known key with a
 * per-type adapter and recording in a bit mask which keys appeared. When all five appear the
 * public constructor is called directly; otherwise a reflected constructor that also takes the
 * mask is looked up once, cached and used instead. Writing emits all five keys in one fixed order.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class LevelDataJsonAdapter(moshi: Moshi) : JsonAdapter<LevelData>() {

    /**
     * The position of each name here is the index selectName returns, so the case numbers in
     * fromJson must stay aligned with this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("level_id", "piece", "number", "stars", "order")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "level_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "piece")
    /**
     * This one Int adapter is reused for number, stars and order.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "number")

    /**
     * Filled on the first read that lacks a key, then reused; if two threads race, the lookup is
     * only repeated.
     */
    @Volatile
    private var constructorRef: Constructor<LevelData>? = null

    override fun fromJson(reader: JsonReader): LevelData {
        // These starting values are placeholders passed to the reflected constructor when a key is
        // absent; piece stays null in that case.
        var levelId: Long? = 0L
        var piece: String? = null
        var number: Int? = 0
        var stars: Int? = 0
        var order: Int? = 0

        reader.beginObject()
        // Cleared bits mark properties read from JSON; set bits fall back to constructor defaults.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null result from the adapter fails at once with unexpectedNull, unlike an
                    // absent key; a repeated key overwrites the earlier value.
                    levelId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level_id", "level_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    piece = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("piece", "piece", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    number = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    stars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stars", "stars", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                    mask = mask and 16.inv()
                }
            }
        }

        reader.endObject()
        // -32 is -1 with the low five bits cleared, so every key was seen and every !! below
        // holds. Example: without stars, bits 1, 2, 4 and 16 are cleared, mask is -24, and the
        // reflected path runs.
        return if (mask == -32) {
            LevelData(levelId!!, piece!!, number!!, stars!!, order!!)
        } else {
            // The signature is the five property types, an Int for the mask and the Kotlin
            // default-constructor marker, matching the arguments below, where null is passed for
            // the marker.
            val localConstructor: Constructor<LevelData> =
                constructorRef ?: LevelData::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            localConstructor.newInstance(
                levelId,
                piece,
                number,
                stars,
                order,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LevelData?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("level_id")
        longAdapter.toJson(writer, value_.level_id)
        writer.name("piece")
        stringAdapter.toJson(writer, value_.piece)
        writer.name("number")
        intAdapter.toJson(writer, value_.number)
        writer.name("stars")
        intAdapter.toJson(writer, value_.stars)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.endObject()
    }

    /**
     * Capacity 31 is exactly the length of "GeneratedJsonAdapter(LevelData)": 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LevelData").append(')')
    }
}
