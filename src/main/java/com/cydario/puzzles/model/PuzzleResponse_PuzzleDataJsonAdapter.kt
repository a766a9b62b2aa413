/*
 * Converts PuzzleResponse.PuzzleData to and from a JSON object with six keys: id, rating, fen,
 * moves, attemptCount and passedCount. fromJson matches each key against a fixed name table and
 * decodes its value with a per-type delegate adapter fetched once from Moshi. It builds the object
 * only after the closing brace, when every value has been collected. A JSON null or an absent key
 * for any of the six fields makes fromJson throw, and unknown keys are skipped. toJson writes the
 * same six keys in table order.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PuzzleResponse_PuzzleDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PuzzleResponse.PuzzleData>() {

  /**
   * The order of these names fixes the index that selectName returns, and the when branches below
   * depend on it: "fen" is 2 and "passedCount" is 5, so reordering names without the branches
   * would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id", "rating", "fen", "moves", "attemptCount", "passedCount"
  )
  /**
   * One delegate serves every Long field (id, attemptCount and passedCount); the name argument
   * only labels the lookup for error reporting.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "id")
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "rating")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "fen")

  override fun fromJson(reader: JsonReader): PuzzleResponse.PuzzleData {
    // Each local stays null until its key is read, which is how the checks after the loop tell an
    // absent key from a present one.
    var id: Long? = null
    var rating: Int? = null
    var fen: String? = null
    var moves: String? = null
    var attemptCount: Long? = null
    var passedCount: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // selectName leaves an unmatched name unconsumed, so the name must be skipped before its
        // value.
        reader.skipValue()
      }
      // A repeated key overwrites the earlier value, so the last occurrence wins, and an explicit
      // null throws instead of being stored.
      0 -> id = longAdapter.fromJson(
          reader)
          ?: throw Util.unexpectedNull("id", "id", reader)
      1 -> rating = intAdapter.fromJson(
          reader)
          ?: throw Util.unexpectedNull("rating", "rating", reader)
      2 -> fen = stringAdapter.fromJson(
          reader)
          ?: throw Util.unexpectedNull("fen", "fen", reader)
      3 -> moves = stringAdapter.fromJson(
          reader)
          ?: throw Util.unexpectedNull("moves", "moves", reader)
      4 -> attemptCount = longAdapter.fromJson(
          reader)
          ?: throw Util.unexpectedNull("attemptCount", "attemptCount", reader)
      5 -> passedCount = longAdapter.fromJson(
          reader)
          ?: throw Util.unexpectedNull("passedCount", "passedCount", reader)
      }
    }
    reader.endObject()
    // Arguments are checked in the order written, so JSON lacking both fen and moves reports fen
    // as the missing property.
    return PuzzleResponse.PuzzleData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
        fen = fen ?: throw Util.missingProperty("fen", "fen", reader),
        moves = moves ?: throw Util.missingProperty("moves", "moves", reader),
        attemptCount = attemptCount ?: throw Util.missingProperty("attemptCount", "attemptCount",
            reader),
        passedCount = passedCount ?: throw Util.missingProperty("passedCount", "passedCount",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PuzzleResponse.PuzzleData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written on each call, with no omission of defaults.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("rating")
    intAdapter.toJson(writer, value_.rating)
    writer.name("fen")
    stringAdapter.toJson(writer, value_.fen)
    writer.name("moves")
    stringAdapter.toJson(writer, value_.moves)
    writer.name("attemptCount")
    longAdapter.toJson(writer, value_.attemptCount)
    writer.name("passedCount")
    longAdapter.toJson(writer, value_.passedCount)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PuzzleResponse.PuzzleData)"
}
