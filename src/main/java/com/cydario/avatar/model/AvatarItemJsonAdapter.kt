/*
 * Converts AvatarItem to and from a JSON object with Moshi. fromJson reads seven fields in any
 * order and requires code, version, category, animationImages and triggerName, while
 * riveFileVersion and color may be absent. A bitmask records which of those two optional fields
 * were seen. When both were seen, the public constructor is called directly. Otherwise the Kotlin
 * defaults constructor is found by reflection, cached in constructorRef and given the mask, so
 * absent fields take their declared defaults. toJson always writes all seven fields, including a
 * null color.
 */
package com.cydario.avatar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import api.avatar.AvatarItemCategory

class AvatarItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvatarItem>() {

    /**
     * This order fixes the index selectName returns: riveFileVersion is 5 and color is 6, which
     * pair with mask bits 0x20 and 0x40.
     */
    private val options = JsonReader.Options.of(
        "code",
        "version",
        "category",
        "animationImages",
        "triggerName",
        "riveFileVersion",
        "color"
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "version")
    private val avatarCategoryAdapter =
        moshi.adapter<AvatarItemCategory>(AvatarItemCategory::class.java, emptySet(), "category")
    private val listOfAvatarAssetAdag = moshi.adapter<List<AvatarAsset>>(
        Types.newParameterizedType(List::class.java, AvatarAsset::class.java),
        emptySet(),
        "animationImages",
    )
    /**
     * This adapter is declared nullable, so a JSON null for color is accepted and passed through,
     * unlike every other field here.
     */
    private val avatarItemColorAdapter = moshi.adapter<AvatarItemColor?>(
        AvatarItemColor::class.java,
        emptySet(),
        "color",
    )

    /**
     * Set lazily on the first parse that lacks an optional field. Concurrent first calls may each
     * look it up, and every lookup yields the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AvatarItem>? = null

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): AvatarItem {
        var code: String? = null
        var version: Int? = null
        var category: AvatarItemCategory? = null
        var animationImages: List<AvatarAsset>? = null
        var triggerName: String? = null
        // The 0 is only a placeholder for the constructor call. When the key is absent its mask
        // bit stays set, and the constructor ignores this value.
        var riveFileVersion: Int? = 0
        var color: AvatarItemColor? = null

        // Bits cleared here mark the defaulted parameters that were present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    version = intAdapter.fromJson(reader)
                    if (version == null) throw Util.unexpectedNull("version", "version", reader)
                }
                2 -> {
                    category = avatarCategoryAdapter.fromJson(reader)
                    if (category == null) throw Util.unexpectedNull("category", "category", reader)
                }
                3 -> {
                    animationImages = listOfAvatarAssetAdag.fromJson(reader)
                    if (animationImages == null) throw Util.unexpectedNull(
                        "animationImages",
                        "animationImages",
                        reader,
                    )
                }
                4 -> {
                    triggerName = stringAdapter.fromJson(reader)
                    if (triggerName == null) throw Util.unexpectedNull("triggerName", "triggerName", reader)
                }
                5 -> {
                    riveFileVersion = intAdapter.fromJson(reader)
                    if (riveFileVersion == null) throw Util
                        .unexpectedNull("riveFileVersion", "riveFileVersion", reader)
                    mask = mask and 0x20.inv()
                }
                // The bit is cleared even for an explicit null, so "color": null overrides the
                // default instead of falling back to it.
                6 -> color = avatarItemColorAdapter.fromJson(reader).also {
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // Unknown names and their values are consumed and ignored, leaving the reader
                    // at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -97 is -1 with bits 0x20 and 0x40 cleared (-1 - 32 - 64), so both riveFileVersion and
        // color appeared, no default is needed, and the plain constructor is enough.
        if (mask == -97) {
            return AvatarItem(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                category = category ?: throw Util.missingProperty("category", "category", reader),
                animationImages = animationImages
                    ?: throw Util.missingProperty("animationImages", "animationImages", reader),
                triggerName = triggerName ?: throw Util.missingProperty("triggerName", "triggerName", reader),
                riveFileVersion = riveFileVersion!!,
                color = color,
            )
        }
        // The parameter list mirrors the constructor Kotlin emits for default arguments: the seven
        // properties, an Int mask of defaulted positions and a DefaultConstructorMarker.
        val localConstructor = constructorRef ?: AvatarItem::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.java,
            AvatarItemCategory::class.java,
            List::class.java,
            String::class.java,
            Int::class.java,
            AvatarItemColor::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Example: JSON with riveFileVersion but no color leaves mask at -33 (only 0x20 cleared),
        // so bit 0x40 stays set and color gets its default while the parsed riveFileVersion is
        // used. The trailing null fills the marker slot.
        return localConstructor.newInstance(
            code ?: throw Util.missingProperty("code", "code", reader),
            version ?: throw Util.missingProperty("version", "version", reader),
            category ?: throw Util.missingProperty("category", "category", reader),
            animationImages ?: throw Util.missingProperty("animationImages", "animationImages", reader),
            triggerName ?: throw Util.missingProperty("triggerName", "triggerName", reader),
            riveFileVersion,
            color,
            mask,
            null,
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; callers needing that must wrap
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AvatarItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.name("category")
        avatarCategoryAdapter.toJson(writer, value.category)
        writer.name("animationImages")
        listOfAvatarAssetAdag.toJson(writer, value.animationImages)
        writer.name("triggerName")
        stringAdapter.toJson(writer, value.triggerName)
        writer.name("riveFileVersion")
        intAdapter.toJson(writer, value.riveFileVersion)
        writer.name("color")
        avatarItemColorAdapter.toJson(writer, value.color)
        writer.endObject()
    }

    /**
     * Capacity 32 equals the result length: 21 for the prefix, 10 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("AvatarItem")
        append(')')
    }
}
