/*
 * Reads and writes AvatarItem as a JSON object with the keys url, fileName, isGold and jsonFile.
 * Reading stores each known key in a nullable local and skips unknown keys. The item is built only
 * after the object closes, so a missing required key is detected at the end. Writing emits all
 * four keys in a fixed order. Each value is handled by a child adapter taken from the Moshi
 * instance at construction.
 */
package com.cydario.utils.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AvatarItemJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarItem>() {
  /**
   * The order of names here must match the when branches in fromJson: selectName returns 0 for url
   * through 3 for jsonFile.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "fileName", "isGold",
      "jsonFile")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isGold")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "jsonFile")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AvatarItem").append(')') }

  public override fun fromJson(reader: JsonReader): AvatarItem {
    var url: String? = null
    var fileName: String? = null
    var isGold: Boolean? = null
    var jsonFile: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an explicit null on a required key throws
      // at once.
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> fileName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fileName", "fileName", reader)
        2 -> isGold = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isGold", "isGold", reader)
        3 -> jsonFile = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the JSON throw here, while an absent jsonFile simply stays null.
    return AvatarItem(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        fileName = fileName ?: throw Util.missingProperty("fileName", "fileName", reader),
        isGold = isGold ?: throw Util.missingProperty("isGold", "isGold", reader),
        jsonFile = jsonFile
    )
  }

  /**
   * Null input is rejected, so callers that need null support must wrap this adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: AvatarItem?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("fileName")
    stringAdapter.toJson(writer, value_.fileName)
    writer.name("isGold")
    booleanAdapter.toJson(writer, value_.isGold)
    writer.name("jsonFile")
    nullableStringAdapter.toJson(writer, value_.jsonFile)
    writer.endObject()
  }
}
