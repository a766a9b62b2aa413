/*
 * Reads and writes InGameChessboardTheme as a flat JSON object with seven required keys. fromJson
 * scans the keys in any order and collects each value into a local nullable variable. Once the
 * object is closed, it builds the theme and throws if any key was absent. toJson writes the same
 * seven keys in a fixed order. The String, Int and AvatarAsset delegate adapters are obtained from
 * Moshi once, at construction, and reused for every call.
 */
package com.cydario.avatar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class InGameChessboardThemeJsonAdapter(moshi: Moshi) : JsonAdapter<InGameChessboardTheme>() {

    /**
     * The index of each name here is the branch number used in fromJson (code is 0 … board is 6).
     * Reordering these names without changing the branches would put values into the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "code", "version", "lightSquareFontHexColor", "darkSquareFontHexColor",
        "highlightHexColor", "legalMoveHexColor", "board"
    )
    /**
     * A single String adapter serves all five string fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "version")
    private val assetAdapter = moshi.adapter<AvatarAsset>(AvatarAsset::class.java, emptySet(), "board")

    override fun fromJson(reader: JsonReader): InGameChessboardTheme {
        var code: String? = null
        var version: Int? = null
        var lightSquareFontHexColor: String? = null
        var darkSquareFontHexColor: String? = null
        var highlightHexColor: String? = null
        var legalMoveHexColor: String? = null
        var board: AvatarAsset? = null

        reader.beginObject()
        // Keys may arrive in any order. If a key is repeated, its later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a known key fails right here with unexpectedNull. A
                // key that is simply absent is caught later with missingProperty. For example,
                // {"code":null} throws at this step, while omitting "code" throws only after
                // endObject.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                2 -> lightSquareFontHexColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lightSquareFontHexColor", "lightSquareFontHexColor", reader)
                3 -> darkSquareFontHexColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("darkSquareFontHexColor", "darkSquareFontHexColor", reader)
                4 -> highlightHexColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highlightHexColor", "highlightHexColor", reader)
                5 -> legalMoveHexColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legalMoveHexColor", "legalMoveHexColor", reader)
                6 -> board = assetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("board", "board", reader)
            }
        }
        // The whole object is consumed before validation, so missing-field errors are raised only
        // once every key has been read.
        reader.endObject()

        return InGameChessboardTheme(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            lightSquareFontHexColor = lightSquareFontHexColor ?: throw Util.missingProperty("lightSquareFontHexColor", "lightSquareFontHexColor", reader),
            darkSquareFontHexColor = darkSquareFontHexColor ?: throw Util.missingProperty("darkSquareFontHexColor", "darkSquareFontHexColor", reader),
            highlightHexColor = highlightHexColor ?: throw Util.missingProperty("highlightHexColor", "highlightHexColor", reader),
            legalMoveHexColor = legalMoveHexColor ?: throw Util.missingProperty("legalMoveHexColor", "legalMoveHexColor", reader),
            board = board ?: throw Util.missingProperty("board", "board", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InGameChessboardTheme?) {
        // A null theme is rejected outright; callers that need to write nulls must wrap the
        // adapter with nullSafe(), as the message says.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Output key order is fixed, but fromJson accepts these keys in any order, so reordering
        // the writes would not break reading.
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("lightSquareFontHexColor")
        stringAdapter.toJson(writer, value_.lightSquareFontHexColor)
        writer.name("darkSquareFontHexColor")
        stringAdapter.toJson(writer, value_.darkSquareFontHexColor)
        writer.name("highlightHexColor")
        stringAdapter.toJson(writer, value_.highlightHexColor)
        writer.name("legalMoveHexColor")
        stringAdapter.toJson(writer, value_.legalMoveHexColor)
        writer.name("board")
        assetAdapter.toJson(writer, value_.board)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"InGameChessboardTheme"})"
}
