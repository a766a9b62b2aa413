/*
 * Converts SlowChessRecordMoveRequestItem to and from JSON; all four fields are non-null. Parsing
 * gathers values into local variables and uses a bit mask to track which defaulted constructor
 * parameters were absent. When toggleCount was present, the ordinary constructor is used.
 * Otherwise a synthetic Kotlin constructor that accepts the mask is found by reflection, cached,
 * and left to apply the declared default. tcnMove, plyCount and lastGameDateTimestamp have no
 * default, so a missing or null value for any of them throws.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SlowChessRecordMoveRequestItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlowChessRecordMoveRequestItem>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("tcnMove", "plyCount", "lastGameDateTimestamp", "toggleCount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tcnMove")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "plyCount")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "lastGameDateTimestamp")

    @Volatile private var constructorRef: Constructor<SlowChessRecordMoveRequestItem>? = null

    override fun fromJson(reader: JsonReader): SlowChessRecordMoveRequestItem {
        var tcnMove: String? = null
        var plyCount: Int? = null
        var lastGameDateTimestamp: Long? = null
        // Placeholder only: when the key is absent, the mask makes the constructor substitute the
        // declared default instead of this value.
        var toggleCount: Int = 0
        // With every bit set, every defaultable parameter takes its default; bit 3 (value 8)
        // belongs to toggleCount, the fourth parameter.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For each required field, an explicit null is rejected here and an absent key at
                // construction time.
                0 -> tcnMove = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tcnMove", "tcnMove", reader)
                1 -> plyCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plyCount", "plyCount", reader)
                2 -> lastGameDateTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastGameDateTimestamp", "lastGameDateTimestamp", reader)
                3 -> {
                    toggleCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toggleCount", "toggleCount", reader)
                    // clears the default-value bit of toggleCount
                    mask = -9
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -9 is -1 with bit 3 cleared, so here every defaultable parameter was read and the plain
        // constructor suffices; since toggleCount is the only defaultable parameter, -1 is the
        // only other possible value.
        return if (mask == -9) {
            SlowChessRecordMoveRequestItem(
                tcnMove = tcnMove ?: throw Util.missingProperty("tcnMove", "tcnMove", reader),
                plyCount = plyCount ?: throw Util.missingProperty("plyCount", "plyCount", reader),
                lastGameDateTimestamp = lastGameDateTimestamp ?: throw Util.missingProperty("lastGameDateTimestamp", "lastGameDateTimestamp", reader),
                toggleCount = toggleCount,
            )
        } else {
            // The parameter list is the four field types, then the int mask, then the marker type
            // that tells the synthetic constructor apart from the ordinary one.
            val ctor = constructorRef ?: SlowChessRecordMoveRequestItem::class.java
                .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // Required values are still checked before the call, and the trailing null fills the
            // marker slot.
            ctor.newInstance(
                tcnMove ?: throw Util.missingProperty("tcnMove", "tcnMove", reader),
                plyCount ?: throw Util.missingProperty("plyCount", "plyCount", reader),
                lastGameDateTimestamp ?: throw Util.missingProperty("lastGameDateTimestamp", "lastGameDateTimestamp", reader),
                toggleCount,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SlowChessRecordMoveRequestItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tcnMove"); stringAdapter.toJson(writer, value.tcnMove)
        writer.name("plyCount"); intAdapter.toJson(writer, value.plyCount)
        writer.name("lastGameDateTimestamp"); longAdapter.toJson(writer, value.lastGameDateTimestamp)
        // toggleCount is always written, even when it holds the default 0.
        writer.name("toggleCount"); intAdapter.toJson(writer, value.toggleCount)
        writer.endObject()
    }

    /**
     * The builder capacity of 52 equals the length of the returned text.
     */
    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(SlowChessRecordMoveRequestItem)") }
}
