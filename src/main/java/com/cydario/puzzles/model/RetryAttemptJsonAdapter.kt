/*
 * Converts RetryAttempt to and from a JSON object with the keys attemptId and isCorrect, both
 * required. fromJson reads keys in any order and skips unknown ones. It builds the object after
 * the closing brace, throwing if either key is absent or null. toJson writes both keys in a fixed
 * order.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RetryAttemptJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RetryAttempt>() {

  /**
   * The index of each name here must match the when branch that handles it: attemptId is 0 and
   * isCorrect is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attemptId",
      "isCorrect")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "attemptId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isCorrect")

  override fun fromJson(reader: JsonReader): RetryAttempt {
    var attemptId: String? = null
    var isCorrect: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      // A duplicate key replaces the earlier value, so the last one wins.
      0 -> attemptId = stringAdapter.fromJson(
          reader)
          ?: throw Util.unexpectedNull("attemptId", "attemptId", reader)
      1 -> isCorrect = booleanAdapter.fromJson(
          reader)
          ?: throw Util.unexpectedNull("isCorrect", "isCorrect", reader)
      }
    }
    reader.endObject()
    // If both keys are missing, attemptId is reported first because arguments are evaluated in
    // written order.
    return RetryAttempt(
        attemptId = attemptId ?: throw Util.missingProperty("attemptId", "attemptId", reader),
        isCorrect = isCorrect ?: throw Util.missingProperty("isCorrect", "isCorrect", reader)
    )
  }

  /**
   * Writes both keys every time, in the same order as the name table.
   */
  override fun toJson(writer: JsonWriter, value_: RetryAttempt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attemptId")
    stringAdapter.toJson(writer, value_.attemptId)
    writer.name("isCorrect")
    booleanAdapter.toJson(writer, value_.isCorrect)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RetryAttempt)"
}
