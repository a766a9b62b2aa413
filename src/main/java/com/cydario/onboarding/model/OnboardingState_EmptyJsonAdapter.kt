/*
 * Converts `OnboardingState.Empty` to and from a JSON object with one "empty" string key. While
 * reading, a bit mask records whether that key appeared. If it did, the ordinary constructor is
 * called. Otherwise the defaults constructor is used, so the Kotlin default applies.
 */
package com.cydario.onboarding.model

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnboardingState_EmptyJsonAdapter(moshi: Moshi) : JsonAdapter<OnboardingState.Empty>() {
    private val options: JsonReader.Options = JsonReader.Options.of("empty")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "empty")

    // Cached synthetic constructor that applies the default value when "empty" is absent
    @Volatile
    private var constructorRef: Constructor<OnboardingState.Empty>? = null

    override fun fromJson(reader: JsonReader): OnboardingState.Empty {
        var empty: String? = null
        // A mask of -1 has all bits set, marking every parameter as absent. Clearing bit 0 gives
        // -2, which marks "empty" as supplied.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // `selectName` returns the key's index in `options`, or -1 for an unknown key.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default.
                    empty = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("empty", "empty", reader)
                    mask = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return OnboardingState.Empty(
                empty = empty as String,
            )
        }
        // The reflective lookup runs on first use and is reused afterwards. The Int parameter
        // receives the mask, and the marker parameter receives null.
        val constructor: Constructor<OnboardingState.Empty> = constructorRef
            ?: OnboardingState.Empty::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // For example, input "{}" leaves the mask at -1 and `empty` null, so the constructor
        // substitutes the default.
        return constructor.newInstance(empty, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: OnboardingState.Empty?) {
        // Writing a null value throws, so nullable positions need the adapter wrapped with
        // `nullSafe()`.
        val value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("empty")
        stringAdapter.toJson(writer, value_.empty)
        writer.endObject()
    }

    /**
     * Capacity 43 equals the appended text's length (21 + 21 + 1).
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("OnboardingState.Empty").append(")")
    }
}
