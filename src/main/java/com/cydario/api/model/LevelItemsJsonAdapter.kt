package com.cydario.api.model

import com.squareup.moshi.b0
import com.squareup.moshi.e0_2
import com.squareup.moshi.i0_2
import com.squareup.moshi.r_2
import com.squareup.moshi.v_2
import java.lang.reflect.Constructor
import s8.c_2
import v9.z_2

/**
 * data is required. version_hash is optional and takes the constructor default when missing.
 */
class LevelItemsJsonAdapter(moshi: e0_2) : r_2<LevelItems>() {

    private val options: v_2.a_2 = v_2.a_2.a("data", "version_hash")

    private val listOfLevelDataAdapter: r_2<List<LevelData>> =
        moshi.e(i0_2.d(LevelData::class.java), z_2.b, "data")
    private val stringAdapter: r_2<String> = moshi.e(String::class.java, z_2.b, "version_hash")

    /**
     * Cached after first use. A race only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LevelItems>? = null

    override fun fromJson(reader: v_2): LevelItems {
        var dataNames: List<LevelData>? = null
        var hash: String? = null

        reader.b()
        // Cleared bits mark properties read from JSON; set bits fall back to constructor defaults.
        var mask = -1

        while (reader.h()) {
            when (reader.c0(options)) {
                -1 -> {
                    reader.i0()
                    reader.k0()
                }

                // data clears no mask bit because it has no default. A missing key is therefore
                // caught only after the loop.
                0 -> dataNames = listOfLevelDataAdapter.fromJson(reader) ?: throw c_2.o(
                    "data_",
                    "data",
                    reader,
                )
                1 -> {
                    // An explicit null fails here. Only an absent key gets the default.
                    hash = stringAdapter.fromJson(reader) ?: throw c_2.o(
                        "version_hash",
                        "version_hash",
                        reader,
                    )
                    mask = mask and 2.inv()
                }
            }
        }

        reader.d()
        // -3 is -1 with only bit 2 cleared, meaning version_hash was read. Otherwise the
        // default-argument constructor supplies it.
        return if (mask == -3) {
            LevelItems(
                data = dataNames ?: throw c_2.h("data_", "data", reader),
                version_hash = hash!!,
            )
        } else {
            val localConstructor: Constructor<LevelItems> =
                constructorRef ?: LevelItems::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    c_2.c,
                ).also { constructorRef = it }
            // data is checked again because this path also runs when only version_hash is missing.
            localConstructor.newInstance(
                dataNames ?: throw c_2.h("data_", "data", reader),
                hash,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: b0, value_: LevelItems?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        writer.l("data")
        listOfLevelDataAdapter.toJson(writer, value_.data)
        writer.l("version_hash")
        stringAdapter.toJson(writer, value_.version_hash)
        writer.i()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("LevelItems").append(')')
    }
}
