/*
 * Converts a RetryAttemptRequest to and from a JSON object with two required fields, attemptId and
 * isCorrect. fromJson matches each key against options by index, stores it into a nullable local,
 * and builds the request only after the whole object has been read. toJson writes both fields in a
 * fixed order through the same per-type adapters.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RetryAttemptRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RetryAttemptRequest>() {
  /**
   * The order of these names sets the indices selectName returns: 0 for attemptId and 1 for
   * isCorrect. Reordering them requires changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attemptId", "isCorrect")

  private val attemptIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "attemptId")

  private val isCorrectAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isCorrect")

  override fun fromJson(reader: JsonReader): RetryAttemptRequest {
    var attemptId: String? = null
    var isCorrect: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once rather than counting as a missing key. A key
        // that appears twice keeps the last value read.
        0 -> attemptId = attemptIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attemptId",
            "attemptId", reader)
        1 -> isCorrect = isCorrectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCorrect",
            "isCorrect", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only keys never seen by the loop reach missingProperty, so each field must appear at least
    // once.
    return RetryAttemptRequest(
        attemptId = attemptId ?: throw Util.missingProperty("attemptId", "attemptId", reader),
        isCorrect = isCorrect ?: throw Util.missingProperty("isCorrect", "isCorrect", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RetryAttemptRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attemptId")
    attemptIdAdapter.toJson(writer, value_.attemptId)
    writer.name("isCorrect")
    isCorrectAdapter.toJson(writer, value_.isCorrect)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RetryAttemptRequest").append(')') }
}
