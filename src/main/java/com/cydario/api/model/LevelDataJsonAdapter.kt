package com.cydario.api.model

import com.squareup.moshi.b0
import com.squareup.moshi.e0_2
import com.squareup.moshi.r_2
import com.squareup.moshi.v_2
import java.lang.reflect.Constructor
import s8.c_2
import v9.z_2

/**
 * Reads and writes LevelData under the keys in options. Any of the five keys may be missing, and a
 * missing one falls back to the constructor default.
 */
class LevelDataJsonAdapter(moshi: e0_2) : r_2<LevelData>() {

    /**
     * Each position here is the branch number in fromJson and picks the mask bit: index n clears
     * bit 1 shl n.
     */
    private val options: v_2.a_2 = v_2.a_2.a("level_id", "piece", "number", "stars", "order")

    private val longAdapter: r_2<Long> = moshi.e(Long::class.javaPrimitiveType!!, z_2.b, "level_id")
    private val stringAdapter: r_2<String> = moshi.e(String::class.java, z_2.b, "piece")
    private val intAdapter: r_2<Int> = moshi.e(Int::class.javaPrimitiveType!!, z_2.b, "number")

    @Volatile
    private var constructorRef: Constructor<LevelData>? = null

    override fun fromJson(reader: v_2): LevelData {
        // These zero start values only fill primitive slots. When a key is missing, its mask bit
        // stays set and the constructor uses the default instead.
        var levelId: Long? = 0L
        var piece: String? = null
        var number: Int? = 0
        var stars: Int? = 0
        var order: Int? = 0

        reader.b()
        // Cleared bits mark properties read from JSON; set bits fall back to constructor defaults.
        var mask = -1

        while (reader.h()) {
            when (reader.c0(options)) {
                -1 -> {
                    // Keys outside options are consumed and dropped, so extra fields do not fail
                    // the parse.
                    reader.i0()
                    reader.k0()
                }

                0 -> {
                    // An explicit JSON null is rejected here rather than treated as a missing key.
                    levelId = longAdapter.fromJson(reader) ?: throw c_2.o("level_id", "level_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    piece = stringAdapter.fromJson(reader) ?: throw c_2.o("piece", "piece", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    number = intAdapter.fromJson(reader) ?: throw c_2.o("number", "number", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    stars = intAdapter.fromJson(reader) ?: throw c_2.o("stars", "stars", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    order = intAdapter.fromJson(reader) ?: throw c_2.o("order", "order", reader)
                    mask = mask and 16.inv()
                }
            }
        }

        reader.d()
        // -32 is -1 with the low five bits cleared. That means every key was present, so the plain
        // constructor needs no defaults.
        return if (mask == -32) {
            LevelData(levelId!!, piece!!, number!!, stars!!, order!!)
        } else {
            // The parameter list is the five properties, then the mask and a trailing marker,
            // matching the arguments passed below.
            val localConstructor: Constructor<LevelData> =
                constructorRef ?: LevelData::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    c_2.c,
                ).also { constructorRef = it }
            localConstructor.newInstance(
                levelId,
                piece,
                number,
                stars,
                order,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: b0, value_: LevelData?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        writer.l("level_id")
        longAdapter.toJson(writer, value_.level_id)
        writer.l("piece")
        stringAdapter.toJson(writer, value_.piece)
        writer.l("number")
        intAdapter.toJson(writer, value_.number)
        writer.l("stars")
        intAdapter.toJson(writer, value_.stars)
        writer.l("order")
        intAdapter.toJson(writer, value_.order)
        writer.i()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LevelData").append(')')
    }
}
