/*
 * Reads and writes ErrorResponse as a JSON object, mapping more_info to moreInfo. Strings,
 * nullable strings and the errors list each go through an adapter taken from the Moshi instance.
 * fromJson records which of the seven fields appeared in a bit mask. When all of them appeared, it
 * calls the plain constructor; otherwise it falls back to a reflectively found defaults
 * constructor, which takes the missing values from the class defaults. That constructor is cached
 * in constructorRef after its first lookup, and toJson writes every field in declaration order.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
  /**
   * The order here fixes the indices that selectName returns, so the when branches below must stay
   * aligned with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "message", "code",
      "parameter", "reason", "errors", "more_info")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "status")

  /**
   * Used for parameter and reason, which accept JSON null; the non-null stringAdapter rejects it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "parameter")

  private val errorsAdapter: JsonAdapter<List<ErrorCodeResponse>?> =
      moshi.adapter<List<ErrorCodeResponse>?>(Types.newParameterizedType(List::class.java,
      ErrorCodeResponse::class.java), emptySet(), "errors")

  /**
   * Volatile so that a constructor cached by one thread is visible to others; a race at worst
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ErrorResponse>? = null

  override fun fromJson(reader: JsonReader): ErrorResponse {
    var status: String? = null
    var message: String? = null
    var code: String? = null
    var parameter: String? = null
    var reason: String? = null
    var errors: List<ErrorCodeResponse>? = null
    var moreInfo: String? = null
    // Each cleared bit marks a parameter read from the JSON; set bits take their default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          parameter = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          reason = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // An explicit JSON null clears bit 5 too, so errors becomes null instead of the default
          // empty list.
          errors = errorsAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          moreInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moreInfo",
              "more_info", reader)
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
    // -128 is -1 with its seven low bits cleared (0xFFFFFF80), meaning every field appeared. The
    // casts hold because each non-null field threw if its value was null.
    if (mask0 == -128) {
      // All parameters were read, invoke the constructor directly.
      return ErrorResponse(
          status = status as String,
          message = message as String,
          code = code as String,
          parameter = parameter,
          reason = reason,
          errors = errors,
          moreInfo = moreInfo as String
      )
    }
    // Let the synthetic defaults constructor fill in the missing parameters.
    val localConstructor: Constructor<ErrorResponse> = this.constructorRef
        ?: ErrorResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, List::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Example: if only status and code arrived, mask0 is -1 with bits 0 and 2 cleared, which is
    // -6. The constructor keeps those two values and defaults the other five, and the trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(status, message, code, parameter, reason, errors, moreInfo,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("parameter")
    // A null parameter or reason is written as a JSON null; whether the name is emitted then
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.parameter)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.name("errors")
    errorsAdapter.toJson(writer, value_.errors)
    writer.name("more_info")
    stringAdapter.toJson(writer, value_.moreInfo)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("ErrorResponse").append(')')
  }
}
