/*
 * Reads and writes BoostEventResponse JSON while keeping the class defaults for absent keys.
 * fromJson records which of the three names it read in a bit mask. When all three were read, it
 * calls the primary constructor. Otherwise it calls Kotlin's defaults constructor, which is looked
 * up by reflection once and cached, and which fills each unread property from its declared
 * default. Unknown names are skipped, and an explicit null for active or dates throws.
 */
package com.cydario.announcements.boostevent.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class BoostEventResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BoostEventResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "active",
            "campaignId",
            "dates",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "active")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "campaignId")

    private val listOfBoostEventDateAdapter: JsonAdapter<List<BoostEventDate>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BoostEventDate::class.java,
            ),
            emptySet(),
            "dates",
        )

    // Cached defaults constructor, used when some properties are absent from the JSON.
    @Volatile
    private var constructorRef: Constructor<BoostEventResponse>? = null

    override fun fromJson(reader: JsonReader): BoostEventResponse {
        // This false is only a placeholder: when active is absent, its mask bit stays set and the
        // defaults constructor supplies the declared default.
        var active: Boolean = false
        var campaignId: String? = null
        var dates: List<BoostEventDate>? = null
        // A cleared bit marks a property that was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    active =
                        booleanAdapter
                            .fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    campaignId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    dates =
                        listOfBoostEventDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dates", "dates", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A value of ~7 means all three bits were cleared, so dates was read as non-null, which is
        // why the cast below holds.
        if (mask0 == 0x7.inv()) {
            return BoostEventResponse(
                active = active,
                campaignId = campaignId,
                dates = dates as List<BoostEventDate>,
            )
        }
        // Concurrent first calls may each look up the constructor, and whichever writes the cache
        // last wins; every lookup finds the same constructor.
        val localConstructor: Constructor<BoostEventResponse> =
            this.constructorRef ?: BoostEventResponse::class.java
                .getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, and mask0 tells the constructor which
        // arguments to replace with defaults.
        return localConstructor.newInstance(active, campaignId, dates, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BoostEventResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        // Default values are written like any other value; whether a null campaignId appears
        // depends on the writer's null settings.
        writer.name("campaignId")
        nullableStringAdapter.toJson(writer, value_.campaignId)
        writer.name("dates")
        listOfBoostEventDateAdapter.toJson(writer, value_.dates)
        writer.endObject()
    }

    override fun toString(): String =
        buildString {
            append("GeneratedJsonAdapter(")
            append("BoostEventResponse")
            append(')')
        }
}
