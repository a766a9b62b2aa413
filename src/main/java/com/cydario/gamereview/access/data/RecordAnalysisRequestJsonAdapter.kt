/*
 * Moshi adapter between JSON and RecordAnalysisRequest, whose fields are type, analysisSourceId
 * and an optional gameCategory. fromJson records in a bitmask whether gameCategory appeared. If it
 * did, the constructor is called directly; if not, a reflective call to Kotlin's synthetic
 * default-argument constructor lets the class supply its own default. toJson writes all three
 * names in order.
 */
package com.cydario.gamereview.access.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class RecordAnalysisRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RecordAnalysisRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "analysisSourceId", "gameCategory")

    private val analysisTypeAdapter: JsonAdapter<AnalysisType> = moshi.adapter(AnalysisType::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "analysisSourceId")

    private val nullableAccessGameTypeAdapter: JsonAdapter<AccessGameType?> = moshi.adapter(AccessGameType::class.java, emptySet(), "gameCategory")

    @Volatile
    private var constructorRef: Constructor<RecordAnalysisRequest>? = null

    public override fun fromJson(reader: JsonReader): RecordAnalysisRequest {
        var type: AnalysisType? = null
        var analysisSourceId: String? = null
        var gameCategory: AccessGameType? = null
        // Bit 2 is gameCategory; a set bit means the constructor applies its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = analysisTypeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                1 -> analysisSourceId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("analysisSourceId",
                        "analysisSourceId", reader)
                2 -> {
                    gameCategory = nullableAccessGameTypeAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // reaches the constructor as null instead of the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only if bit 2 was cleared, i.e. gameCategory was in the JSON; e.g.
        // {"type":"GAME","analysisSourceId":"a"} leaves mask0 at -1 and falls through to the
        // reflective path.
        if (mask0 == 0xfffffffb.toInt()) {
            return RecordAnalysisRequest(
                    type = type ?: throw missingProperty("type", "type", reader),
                    analysisSourceId = analysisSourceId ?: throw missingProperty("analysisSourceId",
                            "analysisSourceId", reader),
                    gameCategory = gameCategory
            )
        }
        // The parameter types are the three properties, the int mask and Kotlin's marker type,
        // which is how the default-argument constructor is declared.
        val localConstructor: Constructor<RecordAnalysisRequest> = constructorRef
                ?: RecordAnalysisRequest::class.java.getDeclaredConstructor(
                    AnalysisType::class.java,
                    String::class.java,
                    AccessGameType::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
        // type and analysisSourceId are still required on this path: a missing one throws before
        // newInstance runs. The marker argument is passed as null.
        return localConstructor.newInstance(
                type ?: throw missingProperty("type", "type", reader),
                analysisSourceId ?: throw missingProperty("analysisSourceId", "analysisSourceId", reader),
                gameCategory,
                mask0,
                null,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RecordAnalysisRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        analysisTypeAdapter.toJson(writer, value_.type)
        writer.name("analysisSourceId")
        stringAdapter.toJson(writer, value_.analysisSourceId)
        writer.name("gameCategory")
        // gameCategory is written even when null; whether a null name-value pair appears in the
        // output depends on the writer's serializeNulls setting.
        nullableAccessGameTypeAdapter.toJson(writer, value_.gameCategory)
        writer.endObject()
    }

    public override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(RecordAnalysisRequest)") }
}
