/*
 * Reads and writes BasicAvatar as a flat JSON object of eight string fields. fromJson walks the
 * object key by key, matches names against one options table and stores each value in a nullable
 * local; unknown keys are skipped. The object is built only after endObject, so a missing key is
 * reported once the whole object has been consumed. toJson writes the same eight keys in
 * declaration order, so its output can be read back by fromJson.
 */
package com.cydario.utils.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BasicAvatarJsonAdapter(moshi: Moshi) : JsonAdapter<BasicAvatar>() {
  /**
   * The position of each name is the branch number used in fromJson; for example, "shoes" selects
   * 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("skin", "eyes", "hair", "hat",
      "top", "bottom", "shoes", "accessory")

  /**
   * One string adapter serves all eight fields because none of them is nullable.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "skin")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("BasicAvatar").append(')') }

  public override fun fromJson(reader: JsonReader): BasicAvatar {
    // Null marks a key not yet seen, which is why every local is nullable even though the
    // properties are not.
    var skin: String? = null
    var eyes: String? = null
    var hair: String? = null
    var hat: String? = null
    var top: String? = null
    var bottom: String? = null
    var shoes: String? = null
    var accessory: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null on any key throws unexpectedNull immediately, and a duplicate key
      // keeps its last value.
      when (reader.selectName(options)) {
        0 -> skin = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("skin", "skin", reader)
        1 -> eyes = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("eyes", "eyes", reader)
        2 -> hair = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hair", "hair", reader)
        3 -> hat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hat", "hat", reader)
        4 -> top = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("top", "top", reader)
        5 -> bottom = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bottom", "bottom", reader)
        6 -> shoes = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("shoes", "shoes", reader)
        7 -> accessory = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accessory", "accessory", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped to leave the reader positioned on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required-key check: an object lacking "hat" throws missingProperty for hat even when all the
    // other keys are present.
    return BasicAvatar(
        skin = skin ?: throw Util.missingProperty("skin", "skin", reader),
        eyes = eyes ?: throw Util.missingProperty("eyes", "eyes", reader),
        hair = hair ?: throw Util.missingProperty("hair", "hair", reader),
        hat = hat ?: throw Util.missingProperty("hat", "hat", reader),
        top = top ?: throw Util.missingProperty("top", "top", reader),
        bottom = bottom ?: throw Util.missingProperty("bottom", "bottom", reader),
        shoes = shoes ?: throw Util.missingProperty("shoes", "shoes", reader),
        accessory = accessory ?: throw Util.missingProperty("accessory", "accessory", reader)
    )
  }

  /**
   * Throws on null instead of writing a JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: BasicAvatar?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("skin")
    stringAdapter.toJson(writer, value_.skin)
    writer.name("eyes")
    stringAdapter.toJson(writer, value_.eyes)
    writer.name("hair")
    stringAdapter.toJson(writer, value_.hair)
    writer.name("hat")
    stringAdapter.toJson(writer, value_.hat)
    writer.name("top")
    stringAdapter.toJson(writer, value_.top)
    writer.name("bottom")
    stringAdapter.toJson(writer, value_.bottom)
    writer.name("shoes")
    stringAdapter.toJson(writer, value_.shoes)
    writer.name("accessory")
    stringAdapter.toJson(writer, value_.accessory)
    writer.endObject()
  }
}
