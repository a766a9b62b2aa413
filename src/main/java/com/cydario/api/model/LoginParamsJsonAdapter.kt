/*
 * Converts LoginParams to and from a three-key JSON object. fromJson reads keys in any order into
 * nullable locals, ignores unknown keys, and constructs the value only once the object has closed
 * and every key was seen. toJson emits username, password and bucketingId in that order through
 * the same shared String adapter.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The JSON adapter for [LoginParams]. This auto-generated
 * class is used once the annotation `@JsonClass(generateAdapter = true)`
 * has been added to the [LoginParams] class.
 */
internal class LoginParamsJsonAdapter(moshi: Moshi) : JsonAdapter<LoginParams>() {
  /**
   * selectName returns the index in this list, 0 for username through 2 for bucketingId, which the
   * when branches below depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "password",
      "bucketingId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  /**
   * Capacity 33 matches the result: 21 prefix characters, 11 for LoginParams and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LoginParams").append(')') }

  override fun fromJson(reader: JsonReader): LoginParams {
    var username: String? = null
    var password: String? = null
    var bucketingId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Null values are rejected here; duplicate keys keep the last value read.
        0 -> username = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("username", "username", reader)
        1 -> password = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("password", "password", reader)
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
    // Any key never present in the input is still null here and raises a missing-property error.
    return LoginParams(
        username = username ?: throw Util.missingProperty("username", "username", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        bucketingId = bucketingId ?: throw Util.missingProperty("bucketingId", "bucketingId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LoginParams?) {
    // Null is refused instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("bucketingId")
    stringAdapter.toJson(writer, value.bucketingId)
    writer.endObject()
  }
}
