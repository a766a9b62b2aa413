/*
 * Converts PuzzleItem to and from JSON objects with the keys id, rating, fen and moves. Each value
 * goes through a Moshi adapter obtained once at construction. Reading accepts keys in any order,
 * then builds the item after the object closes. Writing emits the four keys in fixed order, and
 * every field is required and non-null in both directions.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PuzzleItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PuzzleItem>() {
  /**
   * The index of each name here is what selectName returns, so branches 0 to 3 depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rating", "fen", "moves")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rating")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fen")

  override fun fromJson(reader: JsonReader): PuzzleItem {
    var id: Long? = null
    var rating: Int? = null
    var fen: String? = null
    var moves: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, and a repeated key overwrites the earlier value.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> rating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)
        2 -> fen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fen", "fen", reader)
        3 -> moves = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moves", "moves", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws here, naming the first missing one in id, rating, fen,
    // moves order.
    return PuzzleItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
        fen = fen ?: throw Util.missingProperty("fen", "fen", reader),
        moves = moves ?: throw Util.missingProperty("moves", "moves", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PuzzleItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("rating")
    intAdapter.toJson(writer, value_.rating)
    writer.name("fen")
    stringAdapter.toJson(writer, value_.fen)
    writer.name("moves")
    stringAdapter.toJson(writer, value_.moves)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PuzzleItem").append(')') }
}
