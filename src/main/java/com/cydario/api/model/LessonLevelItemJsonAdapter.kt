/*
 * Moshi adapter that converts between JSON objects and LessonLevelItem. fromJson reads keys in any
 * order, skips unknown ones and requires all four fields. It reports an explicit null and an
 * absent key as different errors. toJson writes the four fields in declaration order.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LessonLevelItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LessonLevelItem>() {
  /**
   * Positions 0 to 3 are the selectName results handled in fromJson, so reordering the names here
   * would remap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "piece", "number", "stars")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "piece")

  /**
   * Shared by number and stars, since both are Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "number")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LessonLevelItem").append(')') }

  public override fun fromJson(reader: JsonReader): LessonLevelItem {
    // These nullable locals record which keys were seen; a null at the end means that key never
    // appeared.
    var id: Long? = null
    var piece: String? = null
    var number: Int? = null
    var stars: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the name is not in options; its whole value is skipped, so nested
      // objects under unknown keys are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> piece = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("piece", "piece", reader)
        2 -> number = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
        // A repeated key overwrites the earlier value, so {"stars":1,"stars":3} yields stars 3.
        3 -> stars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stars", "stars", reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // Each check here throws missingProperty; for example, an object without "piece" fails only
    // after endObject.
    return LessonLevelItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        piece = piece ?: throw Util.missingProperty("piece", "piece", reader),
        number = number ?: throw Util.missingProperty("number", "number", reader),
        stars = stars ?: throw Util.missingProperty("stars", "stars", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: LessonLevelItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("piece")
    stringAdapter.toJson(writer, value.piece)
    writer.name("number")
    intAdapter.toJson(writer, value.number)
    writer.name("stars")
    intAdapter.toJson(writer, value.stars)
    writer.endObject()
  }
}
