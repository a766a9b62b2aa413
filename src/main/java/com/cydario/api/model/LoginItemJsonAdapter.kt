/*
 * Converts LoginItem to and from a JSON object with Moshi's streaming reader and writer. fromJson
 * gathers each recognised key into a nullable local and skips unknown keys. It then builds the
 * item only after the object closes. toJson writes all four keys in a fixed order. Both directions
 * share one String adapter and use the wire names, not the property names.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The JSON adapter for [LoginItem]. This auto-generated
 * class is used once the annotation `@JsonClass(generateAdapter = true)`
 * has been added to the [LoginItem] class.
 */
internal class LoginItemJsonAdapter(moshi: Moshi) : JsonAdapter<LoginItem>() {
  /**
   * Positions 0 to 3 in this list are the branch numbers selectName returns in fromJson, so
   * reordering it changes which property each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "autoLoginString",
      "sessionId", "bucketingId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  /**
   * Capacity 31 is exactly the result's length: 21 characters of prefix, 9 for LoginItem and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LoginItem").append(')') }

  override fun fromJson(reader: JsonReader): LoginItem {
    var userId: String? = null
    var userToken: String? = null
    var serviceSession: String? = null
    var bucketingId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once, while a repeated key simply overwrites the value
        // read earlier.
        0 -> userId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userId", "id", reader)
        1 -> userToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userToken", "autoLoginString", reader)
        2 -> serviceSession = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("serviceSession", "sessionId", reader)
        3 -> bucketingId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bucketingId", "bucketingId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null and fails here, naming both the property
    // and its JSON key.
    return LoginItem(
        userId = userId ?: throw Util.missingProperty("userId", "id", reader),
        userToken = userToken ?: throw Util.missingProperty("userToken", "autoLoginString", reader),
        serviceSession = serviceSession ?: throw Util.missingProperty("serviceSession",
            "sessionId", reader),
        bucketingId = bucketingId ?: throw Util.missingProperty("bucketingId", "bucketingId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LoginItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is written every time, so passing this output back through fromJson yields an equal
    // LoginItem.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.userId)
    writer.name("autoLoginString")
    stringAdapter.toJson(writer, value.userToken)
    writer.name("sessionId")
    stringAdapter.toJson(writer, value.serviceSession)
    writer.name("bucketingId")
    stringAdapter.toJson(writer, value.bucketingId)
    writer.endObject()
  }
}
