/*
 * Converts BoardPiece to and from a JSON object with Moshi, reading version, piece and asset
 * through adapters taken from the Moshi instance at construction. fromJson accepts the keys in any
 * order, skips unknown ones, and builds the object only after the whole object has been read. A
 * missing or null field fails with a JsonDataException. toJson writes only the three constructor
 * fields; key is not serialized and is recomputed when the object is built.
 */
package com.cydario.avatar.model

import com.dorvolio.chessboard.Piece
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class BoardPieceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoardPiece>() {

    /**
     * Positions 0 to 2 here are the branch numbers in fromJson, so reordering one requires
     * reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "piece", "asset")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "version")
    private val boardPieceAdapter: JsonAdapter<Piece> =
        moshi.adapter(Piece::class.java, emptySet(), "piece")
    private val assetAdapter: JsonAdapter<AvatarAsset> =
        moshi.adapter(AvatarAsset::class.java, emptySet(), "asset")

    override fun fromJson(reader: JsonReader): BoardPiece {
        var version: Int? = null
        var boardPiece: Piece? = null
        var asset: AvatarAsset? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null raises unexpectedNull at once, and a repeated key overwrites the
                    // earlier value.
                    version = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("version", "version", reader)
                }
                1 -> {
                    boardPiece = boardPieceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("piece", "piece", reader)
                }
                2 -> {
                    asset = assetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("asset", "asset", reader)
                }
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys leave their local variable null and are reported here as missing properties.
        return BoardPiece(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            piece = boardPiece ?: throw Util.missingProperty("piece", "piece", reader),
            asset = asset ?: throw Util.missingProperty("asset", "asset", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: BoardPiece?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value.version)

        writer.name("piece")
        boardPieceAdapter.toJson(writer, value.piece)

        writer.name("asset")
        assetAdapter.toJson(writer, value.asset)

        writer.endObject()
    }

    /**
     * 32 is the exact length of "GeneratedJsonAdapter(BoardPiece)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("BoardPiece")
        append(')')
    }
}
