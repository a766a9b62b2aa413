/*
 * Converts ChessboardTheme to and from a JSON object with nine required keys, reading and writing
 * each value through a nested adapter for its type. The constructor fetches those adapters from
 * the given Moshi once, and fromJson and toJson share them along with the key table. fromJson
 * fills one nullable local per key, in whatever order the keys arrive, and builds the theme only
 * after the object closes. A key that is absent or holds null therefore fails the read. toJson
 * writes the same nine keys in a fixed order.
 */
package com.cydario.avatar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class ChessboardThemeJsonAdapter(moshi: Moshi) : JsonAdapter<ChessboardTheme>() {
    /**
     * Key order fixes the index that selectName returns: gems is 0 and inGameModel is 8. The when
     * branches in fromJson must follow this order exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gems", "stars", "free", "isNew", "isGold", "isPurchased",
            "thumbnail", "preview", "inGameModel")

    /**
     * One Int adapter serves both gems and stars; the last argument only names the first property
     * it is used for.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "gems")

    /**
     * Shared by free, isNew, isGold and isPurchased.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "free")

    /**
     * Shared by thumbnail and preview.
     */
    private val avatarAssetAdapter: JsonAdapter<AvatarAsset> = moshi.adapter(AvatarAsset::class.java, emptySet(),
            "thumbnail")

    /**
     * Reads and writes the nested in-game board model stored under inGameModel.
     */
    private val inGameChessboardThemeAdapter: JsonAdapter<InGameChessboardTheme> =
            moshi.adapter(InGameChessboardTheme::class.java, emptySet(), "inGameModel")

    public override fun fromJson(reader: JsonReader): ChessboardTheme {
        // Each local stays null until its key is read, which is how a missing key is found after
        // the loop; a repeated key overwrites the earlier value.
        var gems: Int? = null
        var stars: Int? = null
        var free: Boolean? = null
        var isNew: Boolean? = null
        var isGold: Boolean? = null
        var isPurchased: Boolean? = null
        var thumbnail: AvatarAsset? = null
        var preview: AvatarAsset? = null
        var inGameModel: InGameChessboardTheme? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                // A JSON null for a required key throws at once instead of waiting for the
                // missing-key check below.
                0 -> gems = intAdapter.fromJson(reader) ?: throw unexpectedNull("gems", "gems",
                        reader)
                1 -> stars = intAdapter.fromJson(reader) ?: throw unexpectedNull("stars", "stars",
                        reader)
                2 -> free = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("free", "free",
                        reader)
                3 -> isNew = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isNew",
                        "isNew",
                        reader)
                4 -> isGold = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isGold",
                        "isGold",
                        reader)
                5 -> isPurchased = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isPurchased", "isPurchased", reader)
                6 -> thumbnail = avatarAssetAdapter.fromJson(reader) ?: throw unexpectedNull("thumbnail",
                        "thumbnail", reader)
                7 -> preview = avatarAssetAdapter.fromJson(reader) ?: throw unexpectedNull("preview",
                        "preview", reader)
                8 -> inGameModel = inGameChessboardThemeAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "inGameModel", "inGameModel", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next name, so extra keys
                    // are ignored without error.
                    reader.skipValue()
                }
            }
        }
        // Closes the object only after every key is consumed, before any value is checked.
        reader.endObject()
        // Arguments are checked in order, so the first absent key throws. For example, an object
        // holding only gems fails on stars.
        return ChessboardTheme(
                gems = gems ?: throw missingProperty("gems", "gems", reader),
                stars = stars ?: throw missingProperty("stars", "stars", reader),
                free = free ?: throw missingProperty("free", "free", reader),
                isNew = isNew ?: throw missingProperty("isNew", "isNew", reader),
                isGold = isGold ?: throw missingProperty("isGold", "isGold", reader),
                isPurchased = isPurchased ?: throw missingProperty("isPurchased", "isPurchased", reader),
                thumbnail = thumbnail ?: throw missingProperty("thumbnail", "thumbnail", reader),
                preview = preview ?: throw missingProperty("preview", "preview", reader),
                inGameModel = inGameModel ?: throw missingProperty("inGameModel", "inGameModel", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ChessboardTheme?) {
        // A null theme is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all nine keys in the same order as options, each through the adapter fromJson
        // uses, so the output reads back.
        writer.beginObject()
        writer.name("gems")
        intAdapter.toJson(writer, value_.gems)
        writer.name("stars")
        intAdapter.toJson(writer, value_.stars)
        writer.name("free")
        booleanAdapter.toJson(writer, value_.free)
        writer.name("isNew")
        booleanAdapter.toJson(writer, value_.isNew)
        writer.name("isGold")
        booleanAdapter.toJson(writer, value_.isGold)
        writer.name("isPurchased")
        booleanAdapter.toJson(writer, value_.isPurchased)
        writer.name("thumbnail")
        avatarAssetAdapter.toJson(writer, value_.thumbnail)
        writer.name("preview")
        avatarAssetAdapter.toJson(writer, value_.preview)
        writer.name("inGameModel")
        inGameChessboardThemeAdapter.toJson(writer, value_.inGameModel)
        writer.endObject()
    }

    /**
     * The capacity of 37 equals the label's length.
     */
    public override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(ChessboardTheme)") }
}
