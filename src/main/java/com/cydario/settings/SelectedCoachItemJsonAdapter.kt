/*
 * Reads and writes SelectedCoachItem as a JSON object with the keys id and name. Since name has a
 * default, fromJson records in a bit mask whether it appeared. If it did, the normal constructor
 * is called. If not, the Kotlin defaults constructor is called through reflection, looked up once
 * and cached in constructorRef, so that name gets its declared default.
 */
package com.cydario.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class SelectedCoachItemJsonAdapter(moshi: Moshi) : JsonAdapter<SelectedCoachItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<SelectedCoachItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SelectedCoachItem)"

    override fun fromJson(reader: JsonReader): SelectedCoachItem {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        // All bits set means every defaulted parameter is still unsupplied; bit 1 (value 2) stands
        // for name.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    // Clearing bit 1 turns -1 into -3, the value tested after the loop. A JSON
                    // null name still counts as supplied.
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"id":4,"name":null} the mask is -3 and this path runs. For {"id":4} it stays -1 and
        // the reflective path below is taken.
        if (mask == -3) {
            return SelectedCoachItem(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
            )
        }
        // The defaults constructor takes the declared parameters, then the mask and a marker.
        // Storing it after the first lookup avoids repeating reflection, and @Volatile makes the
        // stored reference visible across threads.
        val localConstructor: Constructor<SelectedCoachItem> = constructorRef ?: SelectedCoachItem::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Each bit still set in the passed mask tells the constructor to ignore the given argument
        // and use that parameter's default. A missing id still throws here.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SelectedCoachItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        // The name is handed to its adapter even when null, so whether a null shows up in the
        // output depends on the writer's null handling.
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
