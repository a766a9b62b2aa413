/*
 * Converts an Avatar to and from a JSON object with eight keys, one per outfit slot, each holding
 * an AvatarItem. Reading fills one local per slot as names match, then builds the Avatar only if
 * all eight were present. Writing emits all eight in a fixed order. Every slot is read and written
 * through the one AvatarItem adapter taken from the Moshi instance at construction.
 */
package com.cydario.avatar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class AvatarJsonAdapter(moshi: Moshi) : JsonAdapter<Avatar>() {
    /**
     * The name order fixes the indices selectName returns, with eyes at 0 and accessory at 7,
     * matching the branches in fromJson. Reordering one without the other would swap slots.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eyes", "skin", "hair", "hat", "top", "bottom", "shoes", "accessory")

    /**
     * All eight slots share the AvatarItem type, so one adapter serves them all.
     */
    private val avatarItemAdapter: JsonAdapter<AvatarItem> = moshi.adapter(AvatarItem::class.java, emptySet(), "eyes")

    public override fun fromJson(reader: JsonReader): Avatar {
        var eyes: AvatarItem? = null
        var skin: AvatarItem? = null
        var hair: AvatarItem? = null
        var hat: AvatarItem? = null
        var top: AvatarItem? = null
        var bottom: AvatarItem? = null
        var shoes: AvatarItem? = null
        var accessory: AvatarItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for a known key fails at once with unexpectedNull. A repeated
            // key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> eyes = avatarItemAdapter.fromJson(reader) ?: throw unexpectedNull("eyes", "eyes", reader)
                1 -> skin = avatarItemAdapter.fromJson(reader) ?: throw unexpectedNull("skin", "skin", reader)
                2 -> hair = avatarItemAdapter.fromJson(reader) ?: throw unexpectedNull("hair", "hair", reader)
                3 -> hat = avatarItemAdapter.fromJson(reader) ?: throw unexpectedNull("hat", "hat", reader)
                4 -> top = avatarItemAdapter.fromJson(reader) ?: throw unexpectedNull("top", "top", reader)
                5 -> bottom = avatarItemAdapter.fromJson(reader) ?: throw unexpectedNull("bottom", "bottom", reader)
                6 -> shoes = avatarItemAdapter.fromJson(reader) ?: throw unexpectedNull("shoes", "shoes", reader)
                7 -> accessory = avatarItemAdapter.fromJson(reader) ?: throw unexpectedNull("accessory", "accessory", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are skipped, so the reader moves on to the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which fails here with missingProperty.
        // For example, an object with only eyes fails on skin, the first absent slot checked.
        return Avatar(
                eyes = eyes ?: throw missingProperty("eyes", "eyes", reader),
                skin = skin ?: throw missingProperty("skin", "skin", reader),
                hair = hair ?: throw missingProperty("hair", "hair", reader),
                hat = hat ?: throw missingProperty("hat", "hat", reader),
                top = top ?: throw missingProperty("top", "top", reader),
                bottom = bottom ?: throw missingProperty("bottom", "bottom", reader),
                shoes = shoes ?: throw missingProperty("shoes", "shoes", reader),
                accessory = accessory ?: throw missingProperty("accessory", "accessory", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Avatar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight slots are written every time, in the same order as the options.
        writer.beginObject()
        writer.name("eyes")
        avatarItemAdapter.toJson(writer, value_.eyes)
        writer.name("skin")
        avatarItemAdapter.toJson(writer, value_.skin)
        writer.name("hair")
        avatarItemAdapter.toJson(writer, value_.hair)
        writer.name("hat")
        avatarItemAdapter.toJson(writer, value_.hat)
        writer.name("top")
        avatarItemAdapter.toJson(writer, value_.top)
        writer.name("bottom")
        avatarItemAdapter.toJson(writer, value_.bottom)
        writer.name("shoes")
        avatarItemAdapter.toJson(writer, value_.shoes)
        writer.name("accessory")
        avatarItemAdapter.toJson(writer, value_.accessory)
        writer.endObject()
    }

    /**
     * The capacity 28 is exactly the length of the returned text.
     */
    public override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Avatar)") }
}
