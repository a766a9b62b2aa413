/*
 * Converts AvatarShopItem to and from a JSON object with Moshi, keyed by the nine property names.
 * The options table gives each name an index, and the when in fromJson uses that index to pick the
 * nested adapter that reads the value. The nested adapters come from the Moshi instance passed to
 * the constructor, so AvatarItem and AvatarAsset are handled by whatever adapters that instance
 * has registered. Reading keeps each field in a nullable local and rejects an explicit JSON null
 * at once. After the object ends, it rejects any field that never appeared, so every property is
 * required. Writing emits all nine names in declaration order.
 */
package com.cydario.avatar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class AvatarShopItemJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarShopItem>() {
    /**
     * Name order here must match the indexes 0 to 8 in fromJson. If gems and stars swapped places
     * here but not there, the stars value would be stored in gems.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "avatarItem",
        "gems",
        "stars",
        "free",
        "isNew",
        "isGold",
        "isPurchased",
        "thumbnail",
    )
    /**
     * The last argument is the property name used in error reporting, and the empty set means no
     * qualifier annotations; stringAdapter reads and writes only code.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    private val avatarItemAdapter: JsonAdapter<AvatarItem> = moshi.adapter(AvatarItem::class.java, emptySet(), "avatarItem")
    /**
     * One Int adapter serves both gems and stars.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "gems")
    /**
     * Shared by the four Boolean properties free, isNew, isGold and isPurchased.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "free")
    private val assetAdapter: JsonAdapter<AvatarAsset> = moshi.adapter(AvatarAsset::class.java, emptySet(), "thumbnail")

    override fun toString(): String {
        return buildString(36) { append("GeneratedJsonAdapter(AvatarShopItem)") }
    }

    /**
     * Expects the reader to be positioned at the start of an object, since beginObject is called
     * before anything else.
     */
    override fun fromJson(reader: JsonReader): AvatarShopItem? {
        reader.beginObject()
        var code: String? = null
        var avatarItem: AvatarItem? = null
        var gems: Int? = null
        var stars: Int? = null
        var free: Boolean? = null
        var isNew: Boolean? = null
        var isGold: Boolean? = null
        var isPurchased: Boolean? = null
        var thumbnail: AvatarAsset? = null
        // A key that appears twice is read again and overwrites the earlier value, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Index -1 means the name is not in options; the name and its whole value,
                    // even a nested object or array, are skipped so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    code = this.stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null fails here with unexpectedNull, which
                    // is distinct from an absent key, reported after the loop.
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }

                1 -> {
                    avatarItem = this.avatarItemAdapter.fromJson(reader)
                    if (avatarItem == null) {
                        throw Util.unexpectedNull("avatarItem", "avatarItem", reader)
                    }
                }

                2 -> {
                    gems = this.intAdapter.fromJson(reader)
                    if (gems == null) {
                        throw Util.unexpectedNull("gems", "gems", reader)
                    }
                }

                3 -> {
                    stars = this.intAdapter.fromJson(reader)
                    if (stars == null) {
                        throw Util.unexpectedNull("stars", "stars", reader)
                    }
                }

                4 -> {
                    free = this.booleanAdapter.fromJson(reader)
                    if (free == null) {
                        throw Util.unexpectedNull("free", "free", reader)
                    }
                }

                5 -> {
                    isNew = this.booleanAdapter.fromJson(reader)
                    if (isNew == null) {
                        throw Util.unexpectedNull("isNew", "isNew", reader)
                    }
                }

                6 -> {
                    isGold = this.booleanAdapter.fromJson(reader)
                    if (isGold == null) {
                        throw Util.unexpectedNull("isGold", "isGold", reader)
                    }
                }

                7 -> {
                    isPurchased = this.booleanAdapter.fromJson(reader)
                    if (isPurchased == null) {
                        throw Util.unexpectedNull("isPurchased", "isPurchased", reader)
                    }
                }

                8 -> {
                    thumbnail = this.assetAdapter.fromJson(reader)
                    if (thumbnail == null) {
                        throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                    }
                }
            }
        }
        // Absent keys are reported only after the whole object is consumed, checked in declaration
        // order, so if both gems and stars are missing the error names gems.
        reader.endObject()
        if (code == null) {
            throw Util.missingProperty("code", "code", reader)
        }
        if (avatarItem == null) {
            throw Util.missingProperty("avatarItem", "avatarItem", reader)
        }
        if (gems == null) {
            throw Util.missingProperty("gems", "gems", reader)
        }
        if (stars == null) {
            throw Util.missingProperty("stars", "stars", reader)
        }
        if (free == null) {
            throw Util.missingProperty("free", "free", reader)
        }
        if (isNew == null) {
            throw Util.missingProperty("isNew", "isNew", reader)
        }
        if (isGold == null) {
            throw Util.missingProperty("isGold", "isGold", reader)
        }
        if (isPurchased == null) {
            throw Util.missingProperty("isPurchased", "isPurchased", reader)
        }
        if (thumbnail == null) {
            throw Util.missingProperty("thumbnail", "thumbnail", reader)
        }
        // Each missing case has thrown above, so every local is non-null here and Kotlin
        // smart-casts it to the constructor's non-null type.
        return AvatarShopItem(
            code,
            avatarItem,
            gems,
            stars,
            free,
            isNew,
            isGold,
            isPurchased,
            thumbnail,
        )
    }

    /**
     * A null value is refused rather than written; writing a nullable value needs this adapter
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AvatarShopItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key that fromJson requires, each through the same nested adapter that reads
        // it back.
        writer.beginObject()
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.name("avatarItem")
        this.avatarItemAdapter.toJson(writer, value.avatarItem)
        writer.name("gems")
        this.intAdapter.toJson(writer, value.gems)
        writer.name("stars")
        this.intAdapter.toJson(writer, value.stars)
        writer.name("free")
        this.booleanAdapter.toJson(writer, value.free)
        writer.name("isNew")
        this.booleanAdapter.toJson(writer, value.isNew)
        writer.name("isGold")
        this.booleanAdapter.toJson(writer, value.isGold)
        writer.name("isPurchased")
        this.booleanAdapter.toJson(writer, value.isPurchased)
        writer.name("thumbnail")
        this.assetAdapter.toJson(writer, value.thumbnail)
        writer.endObject()
    }
}
