/*
 * Converts ErrorCodeResponse to and from a JSON object with the string fields code and parameter,
 * using one shared String adapter for both. fromJson collects the fields in any order into local
 * nullables and skips unknown names. It builds the object only after the closing brace, and toJson
 * writes both fields in a fixed order.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorCodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorCodeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "parameter")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "code")

  override fun fromJson(reader: JsonReader): ErrorCodeResponse {
    var code: String? = null
    var parameter: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options (0 for code, 1 for parameter)
      // or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> parameter = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parameter",
            "parameter", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required: an absent field throws here, while an explicit JSON null has
    // already thrown inside the loop.
    return ErrorCodeResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        parameter = parameter ?: throw Util.missingProperty("parameter", "parameter", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ErrorCodeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("parameter")
    stringAdapter.toJson(writer, value_.parameter)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ErrorCodeResponse").append(')')
  }
}
