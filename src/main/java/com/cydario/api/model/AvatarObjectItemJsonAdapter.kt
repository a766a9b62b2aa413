/*
 * Moshi adapter that converts between JSON objects and AvatarObjectItem. When reading, it matches
 * each key against a fixed options table, keeps the last value seen for each field, and builds the
 * item once the object closes. When writing, it emits all four keys in a fixed order. The
 * sub-adapters are fetched once from the Moshi instance at construction.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AvatarObjectItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AvatarObjectItem>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is url, 1 is fileName, 2 is
   * isGold and 3 is jsonFile.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "fileName",
      "isGold", "jsonFile")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isGold")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "jsonFile")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AvatarObjectItem").append(')') }

  public override fun fromJson(reader: JsonReader): AvatarObjectItem {
    var url: String? = null
    var fileName: String? = null
    var isGold: Boolean? = null
    var jsonFile: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails at once through unexpectedNull, while an absent key fails
        // only after the whole object has been read.
        0 -> url = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("url", "url", reader)
        1 -> fileName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fileName", "fileName", reader)
        2 -> isGold = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isGold", "isGold", reader)
        // Null is accepted here, and a missing key also leaves jsonFile null.
        3 -> jsonFile = nullableStringAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    return AvatarObjectItem(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        fileName = fileName ?: throw Util.missingProperty("fileName", "fileName", reader),
        isGold = isGold ?: throw Util.missingProperty("isGold", "isGold", reader),
        jsonFile = jsonFile,
    )
  }

  public override fun toJson(writer: JsonWriter, value: AvatarObjectItem?) {
    if (value == null) {
      // This adapter does not accept nulls: a null item is rejected rather than written as JSON
      // null.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("fileName")
    stringAdapter.toJson(writer, value.fileName)
    writer.name("isGold")
    booleanAdapter.toJson(writer, value.isGold)
    writer.name("jsonFile")
    // jsonFile is always written, as null when it is absent, so every output object has four keys.
    nullableStringAdapter.toJson(writer, value.jsonFile)
    writer.endObject()
  }
}
