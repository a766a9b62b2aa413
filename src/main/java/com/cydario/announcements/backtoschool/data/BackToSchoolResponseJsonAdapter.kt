/*
 * Converts BackToSchoolResponse to and from JSON, where every property has a default. Reading
 * records in a bit mask which of the three keys appeared. If all three did, the normal constructor
 * runs; otherwise a reflective constructor that takes the mask fills in the defaults for the rest.
 * Writing always emits all three keys.
 */
package com.cydario.announcements.backtoschool.data

import java.lang.reflect.Constructor

import xg.c0_2
import xg.f0_2
import xg.j0_2
import xg.s_2
import xg.x_2
import zg.c_2

/**
 * ```
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
internal class BackToSchoolResponseJsonAdapter(
    moshi: f0_2,
) : s_2<BackToSchoolResponse>() {
    @Volatile
    private var constructorRef: Constructor<BackToSchoolResponse>? = null

    private val options: x_2.a_2 = x_2.a_2.a("isEligible", "checkoutUrl", "dates")

    private val booleanAdapter: s_2<Boolean> = moshi.d(Boolean::class.javaPrimitiveType, emptySet(),
        "isEligible")

    private val nullableStringAdapter: s_2<String?> =
        moshi.d(String::class.java, emptySet(), "checkoutUrl")

    private val listAdapter: s_2<List<BackToSchoolDate>> = moshi.d(j0_2.d(List::class.java,
        BackToSchoolDate::class.java), emptySet(), "dates")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun b(reader: x_2): BackToSchoolResponse {
        // This starts at false, the class default, but the mask, not this value, decides whether
        // that default applies.
        var isEligible = false
        var checkoutUrl: String? = null
        var dates: List<BackToSchoolDate>? = null
        // Each bit still set marks a property absent from the JSON
        var mask = -1
        reader.b()
        while (reader.j()) {
            when (reader.N(options)) {
                -1 -> {
                    reader.T()
                    reader.U()
                }
                0 -> {
                    isEligible = booleanAdapter.b(reader) ?: throw c_2.n("isEligible",
                        "isEligible", reader)
                    // Clears bit 0; bits 1 and 2 are cleared below for checkoutUrl and dates, each
                    // only after its value was read without error.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    checkoutUrl = nullableStringAdapter.b(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // dates may be absent but not JSON null.
                    dates = listAdapter.b(reader) ?: throw c_2.n("dates", "dates", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.e()
        // 0xfffffff8 is -1 with the three low bits cleared, meaning all three keys were seen; this
        // also guarantees that dates is non-null for the cast.
        if (mask == 0xfffffff8.toInt()) {
            return BackToSchoolResponse(
                isEligible = isEligible,
                checkoutUrl = checkoutUrl,
                dates = dates as List<BackToSchoolDate>
            )
        }
        // Some properties are missing: use the synthetic constructor that applies the defaults
        val localConstructor: Constructor<BackToSchoolResponse> = this.constructorRef
            ?: BackToSchoolResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                String::class.java, List::class.java, Int::class.javaPrimitiveType, c_2.c)
                .also { this.constructorRef = it }
        // Example: JSON with only isEligible leaves mask 0xfffffffe, so bits 1 and 2 tell the
        // Kotlin default-argument constructor to use null and emptyList(); the trailing null fills
        // its last parameter.
        return localConstructor.newInstance(isEligible, checkoutUrl, dates, mask, null)
    }

    override fun e(writer: c0_2, value_: BackToSchoolResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.n("isEligible")
        booleanAdapter.e(writer, value_.isEligible)
        writer.n("checkoutUrl")
        nullableStringAdapter.e(writer, value_.checkoutUrl)
        writer.n("dates")
        listAdapter.e(writer, value_.dates)
        writer.j()
    }

    override fun toString(): String {
        return buildString(42) { append("GeneratedJsonAdapter(BackToSchoolResponse)") }
    }
}
