/*
 * Converts SignUpItem to and from a three-key JSON object. Parsing fills nullable locals by key
 * index and skips unrecognised names. Construction waits until endObject, so a missing or null key
 * fails the whole read. Writing emits id, loginToken and bucketingId in fixed order through one
 * shared String adapter.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The JSON adapter for [SignUpItem]. This auto-generated
 * class is used once the annotation `@JsonClass(generateAdapter = true)`
 * has been added to the [SignUpItem] class.
 */
internal class SignUpItemJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpItem>() {
  /**
   * The indices 0, 1 and 2 here are the when branches in fromJson, so the order must match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "loginToken", "bucketingId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Capacity 32 is the exact length: 21 prefix characters, 10 for SignUpItem and 1 parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SignUpItem").append(')') }

  override fun fromJson(reader: JsonReader): SignUpItem {
    var id: String? = null
    var loginToken: String? = null
    var bucketingId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails immediately, and a repeated key overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> loginToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("loginToken", "loginToken", reader)
        2 -> bucketingId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bucketingId", "bucketingId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input throws here, with both property and key named in the message.
    return SignUpItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        loginToken = loginToken ?: throw Util.missingProperty("loginToken", "loginToken", reader),
        bucketingId = bucketingId ?: throw Util.missingProperty("bucketingId", "bucketingId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SignUpItem?) {
    // Null input throws rather than producing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("loginToken")
    stringAdapter.toJson(writer, value.loginToken)
    writer.name("bucketingId")
    stringAdapter.toJson(writer, value.bucketingId)
    writer.endObject()
  }
}
