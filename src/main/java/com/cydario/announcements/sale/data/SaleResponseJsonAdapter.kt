/*
 * Moshi JSON adapter that converts SaleResponse to and from a JSON object with seven keys.
 * fromJson matches each key to an index in options and decodes it with one of four sub-adapters.
 * It clears one bit of mask0 per property it reads, then builds the result. If every property
 * appeared, it calls the plain constructor. Otherwise it calls a constructor reached by reflection
 * that takes the mask and fills in defaults for absent properties. toJson writes the same seven
 * keys in a fixed order.
 */
package com.cydario.announcements.sale.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class SaleResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SaleResponse>() {
    /**
     * Looked up on first use and then cached. Volatile makes a reference stored by one thread
     * visible to others; threads that race only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SaleResponse>? = null

    /**
     * selectName returns a position in this list, so the order here must match the indices 0 to 6
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "campaignId",
        "promoCode",
        "isEligible",
        "endDate",
        "checkoutUrl",
        "upgradeScreenCTA",
        "dates",
    )

    /**
     * Shared by all four String properties: campaignId, promoCode, checkoutUrl and
     * upgradeScreenCTA.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "campaignId",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isEligible",
    )

    /**
     * Uses the boxed Long type so that endDate can decode to null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "endDate",
    )

    /**
     * Decodes the dates array as a List of SaleDate.
     */
    private val datesAdapter: JsonAdapter<List<SaleDate>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SaleDate::class.java),
        emptySet(),
        "dates",
    )

    override fun fromJson(reader: JsonReader): SaleResponse {
        var campaignId: String? = null
        var promoCode: String? = null
        // This false is not a default. If the key is absent, bit 0x4 stays set and the constructor
        // supplies the property's own default.
        var isEligible: Boolean = false
        var endDate: Long? = null
        var checkoutUrl: String? = null
        var upgradeScreenCTA: String? = null
        var dates: List<SaleDate>? = null
        // A cleared bit marks a property that was read; set bits make the constructor use defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name not in options yields -1.
            when (reader.selectName(options)) {
                0 -> {
                    campaignId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    promoCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    // An explicit JSON null for isEligible throws here instead of falling back to
                    // the default.
                    isEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isEligible",
                        "isEligible",
                        reader,
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    endDate = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    checkoutUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    upgradeScreenCTA = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    // A JSON null for dates throws. An absent key leaves bit 0x40 set so the
                    // default is used.
                    dates = datesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dates",
                        "dates",
                        reader,
                    )
                    mask0 = mask0 and 0x40.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 has all seven low bits cleared, so every key appeared. If only endDate is missing,
        // bit 0x8 stays set, mask0 is -120, and the reflective path runs.
        if (mask0 == -128) {
            // When bit 0x40 is cleared, dates has been assigned a non-null list, so the cast below
            // holds.
            return SaleResponse(
                campaignId = campaignId,
                promoCode = promoCode,
                isEligible = isEligible,
                endDate = endDate,
                checkoutUrl = checkoutUrl,
                upgradeScreenCTA = upgradeScreenCTA,
                dates = dates as List<SaleDate>,
            )
        }
        // The parameters are the seven property types, then the Int mask, then the marker type.
        val localConstructor: Constructor<SaleResponse> = this.constructorRef
            ?: SaleResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The constructor substitutes defaults for each parameter whose mask bit is set. The
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
            campaignId,
            promoCode,
            isEligible,
            endDate,
            checkoutUrl,
            upgradeScreenCTA,
            dates,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SaleResponse?) {
        // Null is rejected; callers that need it must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaignId")
        stringAdapter.toJson(writer, value_.campaignId)

        writer.name("promoCode")
        stringAdapter.toJson(writer, value_.promoCode)

        writer.name("isEligible")
        booleanAdapter.toJson(writer, value_.isEligible)

        writer.name("endDate")
        longAdapter.toJson(writer, value_.endDate)

        writer.name("checkoutUrl")
        stringAdapter.toJson(writer, value_.checkoutUrl)

        writer.name("upgradeScreenCTA")
        stringAdapter.toJson(writer, value_.upgradeScreenCTA)

        writer.name("dates")
        datesAdapter.toJson(writer, value_.dates)

        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(SaleResponse)"
    }
}
