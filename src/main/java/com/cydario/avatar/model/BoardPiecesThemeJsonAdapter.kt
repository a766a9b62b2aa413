/*
 * Converts BoardPiecesTheme to and from a JSON object through Moshi. Reading matches each key
 * against a fixed name table and hands the value to a per-type adapter fetched once at
 * construction. Each value is kept in a nullable local, and unknown keys are skipped. Once the
 * object closes, any local still empty raises a missing-property error, so all eight keys are
 * required. Writing emits all eight names in one fixed order.
 */
package com.cydario.avatar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class BoardPiecesThemeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoardPiecesTheme>() {
    /**
     * The position of each name here is the branch number in fromJson, so reordering names without
     * renumbering the branches would fill the wrong properties.
     */
    private val options: Options = Options.of(
        "inGameModel", "gems", "stars", "free", "isNew", "isGold",
        "isPurchased", "thumbnail"
    )
    private val inGameBoardPiecesThemeAdapter: JsonAdapter<InGameBoardPiecesTheme> = moshi.adapter(
        InGameBoardPiecesTheme::class.java,
        setOf<Annotation>(), "inGameModel"
    )
    /**
     * One Int adapter serves both gems and stars, and the Boolean adapter below serves all four
     * flags.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        setOf<Annotation>(), "gems"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        setOf<Annotation>(), "free"
    )
    private val avatarAssetAdapter: JsonAdapter<AvatarAsset> = moshi.adapter(
        AvatarAsset::class.java,
        setOf<Annotation>(), "thumbnail"
    )

    override fun toString(): String {
        // The capacity of 38 is exactly the length of the fixed label.
        return buildString(38) { append("GeneratedJsonAdapter(BoardPiecesTheme)") }
    }

    /**
     * Input {"gems":5} leaves inGameModel null, so the first check below throws a missing-property
     * error for inGameModel.
     */
    override fun fromJson(reader: JsonReader): BoardPiecesTheme {
        var inGameModel: InGameBoardPiecesTheme? = null
        var gems: Int? = null
        var stars: Int? = null
        var free: Boolean? = null
        var isNew: Boolean? = null
        var isGold: Boolean? = null
        var isPurchased: Boolean? = null
        var thumbnail: AvatarAsset? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a matched name in options, or -1 for a name not in the
            // table.
            when (reader.selectName(options)) {
                0 -> inGameModel = (
                    inGameBoardPiecesThemeAdapter.fromJson(reader)
                        ?: throw unexpectedNull("inGameModel", "inGameModel", reader)
                    )
                // An explicit JSON null throws at once rather than leaving the slot empty, and a
                // repeated key overwrites the earlier value.
                1 -> gems = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("gems", "gems", reader)
                2 -> stars = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("stars", "stars", reader)
                3 -> free = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("free", "free", reader)
                4 -> isNew = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("isNew", "isNew", reader)
                5 -> isGold = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("isGold", "isGold", reader)
                6 -> isPurchased = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("isPurchased", "isPurchased", reader)
                7 -> thumbnail = (
                    avatarAssetAdapter.fromJson(reader)
                        ?: throw unexpectedNull("thumbnail", "thumbnail", reader)
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also passes over nested objects and arrays, so unknown fields of
                    // any shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in declaration order, so when several keys are missing, the error
        // names the first one.
        return BoardPiecesTheme(
            inGameModel = inGameModel ?: throw missingProperty(
                "inGameModel",
                "inGameModel", reader
            ),
            gems = gems ?: throw missingProperty("gems", "gems", reader),
            stars = stars ?: throw missingProperty("stars", "stars", reader),
            free = free ?: throw missingProperty("free", "free", reader),
            isNew = isNew ?: throw missingProperty("isNew", "isNew", reader),
            isGold = isGold ?: throw missingProperty("isGold", "isGold", reader),
            isPurchased = isPurchased ?: throw missingProperty(
                "isPurchased", "isPurchased",
                reader
            ),
            thumbnail = thumbnail ?: throw missingProperty(
                "thumbnail", "thumbnail", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: BoardPiecesTheme?) {
        // A null theme is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is always written, so the output carries each key that fromJson demands.
        writer.beginObject()
        writer.name("inGameModel")
        inGameBoardPiecesThemeAdapter.toJson(writer, value_.inGameModel)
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
        writer.endObject()
    }
}
