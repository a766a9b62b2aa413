/*
 * Converts RetryAttemptResponse to and from a JSON object whose only required key is stars.
 * fromJson skips every other key, throws on a null or absent stars, and builds the object after
 * the closing brace. toJson writes stars alone.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RetryAttemptResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RetryAttemptResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("stars")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "stars")

  override fun fromJson(reader: JsonReader): RetryAttemptResponse {
    var stars: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // stars is index 0 in the name table, and every other name yields -1.
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      0 -> stars = intAdapter.fromJson(
          reader)
          ?: throw Util.unexpectedNull("stars", "stars", reader)
      }
    }
    reader.endObject()
    // An object with no stars key, such as {}, throws here rather than falling back to zero.
    return RetryAttemptResponse(
        stars = stars ?: throw Util.missingProperty("stars", "stars", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RetryAttemptResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stars")
    intAdapter.toJson(writer, value_.stars)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RetryAttemptResponse)"
}
