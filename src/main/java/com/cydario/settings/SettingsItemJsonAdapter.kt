/*
 * Converts SettingsItem to and from JSON. It maps the property isAvailableForSlowChessChallenge to
 * the key isAvailableSlowChess and hands the nested selectedCoach object to the adapter Moshi
 * supplies for SelectedCoachItem. Both properties have defaults, so fromJson clears one mask bit
 * for each key it sees. Unless both keys appeared, the object is built through the cached Kotlin
 * defaults constructor.
 */
package com.cydario.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class SettingsItemJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isAvailableSlowChess", "selectedCoach")

    /**
     * The boxed Boolean type matches the nullable property, so a JSON null can be stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAvailableForSlowChessChallenge")

    private val selectedCoachItemAdapter: JsonAdapter<SelectedCoachItem?> = moshi.adapter(SelectedCoachItem::class.java, emptySet(), "selectedCoach")

    @Volatile
    private var constructorRef: Constructor<SettingsItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SettingsItem)"

    override fun fromJson(reader: JsonReader): SettingsItem {
        reader.beginObject()
        var isAvailableForSlowChessChallenge: Boolean? = null
        var selectedCoach: SelectedCoachItem? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted and still clears bit 0, so an explicit null counts
                    // as supplied and the default is not applied.
                    isAvailableForSlowChessChallenge = booleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    selectedCoach = selectedCoachItemAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys appeared. For example, only
        // isAvailableSlowChess gives -2, so the reflective path runs, and the still-set bit 1
        // makes selectedCoach take its default.
        if (mask == -4) {
            return SettingsItem(
                isAvailableForSlowChessChallenge = isAvailableForSlowChessChallenge,
                selectedCoach = selectedCoach,
            )
        }
        val localConstructor: Constructor<SettingsItem> = constructorRef ?: SettingsItem::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType,
            SelectedCoachItem::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // The arguments follow the declared parameters, then the mask, then null for the marker
        // parameter.
        return localConstructor.newInstance(
            isAvailableForSlowChessChallenge,
            selectedCoach,
            mask,
            null,
        )
    }

    /**
     * Both keys are written in the same order as the options, and null properties are still passed
     * to their adapters.
     */
    override fun toJson(writer: JsonWriter, value_: SettingsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isAvailableSlowChess")
        booleanAdapter.toJson(writer, value_.isAvailableForSlowChessChallenge)
        writer.name("selectedCoach")
        selectedCoachItemAdapter.toJson(writer, value_.selectedCoach)
        writer.endObject()
    }
}
