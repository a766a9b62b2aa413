package com.cydario.api.model

import com.squareup.moshi.b0
import com.squareup.moshi.e0_2
import com.squareup.moshi.r_2
import com.squareup.moshi.v_2
import s8.c_2
import v9.z_2

/**
 * No property has a default, so values go straight to the constructor. No mask or cached
 * constructor is needed.
 */
class MoveItemJsonAdapter(moshi: e0_2) : r_2<MoveItem>() {

    /**
     * These positions must match the branch numbers in fromJson.
     */
    private val options: v_2.a_2 = v_2.a_2.a(
        "move", "movePiotr", "moveCommentary", "shortResponseMove",
        "responseMoveCommentary", "moveType", "moveSan", "moveCommentaryAudio",
        "responseMoveCommentaryAudio",
    )

    private val stringAdapter: r_2<String> = moshi.e(String::class.java, z_2.b, "move")
    private val nullableStringAdapter: r_2<String> =
        moshi.e(String::class.java, z_2.b, "moveCommentary")
    private val moveTypeAdapter: r_2<MoveType> = moshi.e(MoveType::class.java, z_2.b, "moveType")

    override fun fromJson(reader: v_2): MoveItem {
        reader.b()

        var move: String? = null
        var movePiotr: String? = null
        var moveCommentary: String? = null
        var shortResponseMove: String? = null
        var responseMoveCommentary: String? = null
        var moveType: MoveType? = null
        var moveSan: String? = null
        var moveCommentaryAudio: String? = null
        var responseMoveCommentaryAudio: String? = null

        // A repeated key overwrites the value read earlier for it.
        while (reader.h()) {
            when (reader.c0(options)) {
                -1 -> {
                    // Keys outside options are consumed and ignored, so extra fields do not fail
                    // the parse.
                    reader.i0()
                    reader.k0()
                }

                0 -> {
                    // Required strings reject an explicit null at once. A missing key is reported
                    // after the loop instead.
                    move = stringAdapter.fromJson(reader) ?: throw c_2.o("move", "move", reader)
                }

                1 -> movePiotr =
                    stringAdapter.fromJson(reader) ?: throw c_2.o("movePiotr", "movePiotr", reader)

                2 -> {
                    // Nullable fields keep an explicit null and stay null when the key is absent.
                    moveCommentary = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    shortResponseMove = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    responseMoveCommentary = nullableStringAdapter.fromJson(reader)
                }

                // moveType is required like the strings. A null here fails immediately.
                5 -> moveType = moveTypeAdapter.fromJson(reader) ?: throw c_2.o(
                    "moveType", "moveType",
                    reader,
                )

                6 -> moveSan =
                    stringAdapter.fromJson(reader) ?: throw c_2.o("moveSan", "moveSan", reader)

                7 -> moveCommentaryAudio = nullableStringAdapter.fromJson(reader)
                8 -> responseMoveCommentaryAudio = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.d()

        // Missing required fields are reported here, after the whole object has been consumed.
        return MoveItem(
            move = move ?: throw c_2.h("move", "move", reader),
            movePiotr = movePiotr ?: throw c_2.h("movePiotr", "movePiotr", reader),
            moveCommentary = moveCommentary,
            shortResponseMove = shortResponseMove,
            responseMoveCommentary = responseMoveCommentary,
            moveType = moveType ?: throw c_2.h("moveType", "moveType", reader),
            moveSan = moveSan ?: throw c_2.h("moveSan", "moveSan", reader),
            moveCommentaryAudio = moveCommentaryAudio,
            responseMoveCommentaryAudio = responseMoveCommentaryAudio,
        )
    }

    override fun toJson(writer: b0, item: MoveItem?) {
        // A null item is rejected. Nullable callers must wrap this adapter, as the message says.
        item ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Writes all nine keys in declaration order, with the optional ones going through
        // nullableStringAdapter.
        writer.c()
        writer.l("move")
        stringAdapter.toJson(writer, item.move)
        writer.l("movePiotr")
        stringAdapter.toJson(writer, item.movePiotr)
        writer.l("moveCommentary")
        nullableStringAdapter.toJson(writer, item.moveCommentary)
        writer.l("shortResponseMove")
        nullableStringAdapter.toJson(writer, item.shortResponseMove)
        writer.l("responseMoveCommentary")
        nullableStringAdapter.toJson(writer, item.responseMoveCommentary)
        writer.l("moveType")
        moveTypeAdapter.toJson(writer, item.moveType)
        writer.l("moveSan")
        stringAdapter.toJson(writer, item.moveSan)
        writer.l("moveCommentaryAudio")
        nullableStringAdapter.toJson(writer, item.moveCommentaryAudio)
        writer.l("responseMoveCommentaryAudio")
        nullableStringAdapter.toJson(writer, item.responseMoveCommentaryAudio)
        writer.i()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MoveItem").append(')')
    }
}
