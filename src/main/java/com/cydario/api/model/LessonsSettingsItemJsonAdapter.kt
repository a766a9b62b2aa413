/*
 * Reads and writes LessonsSettingsItem as a JSON object whose one key, data, is handed to the
 * LessonSettingsData adapter obtained from Moshi. Nested parsing, defaults and errors therefore
 * all come from that adapter.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see com.cydario.api.model.LessonsSettingsItem
 */
internal class LessonsSettingsItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LessonsSettingsItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val lessonSettingsDataAdapter: JsonAdapter<LessonSettingsData> =
      moshi.adapter(LessonSettingsData::class.java, emptySet(), "data")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter").append('(').append("LessonsSettingsItem").append(')') }

  override fun fromJson(reader: JsonReader): LessonsSettingsItem {
    var data_: LessonSettingsData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value for data throws at once; any other key is skipped along with its whole
        // value.
        0 -> {
          // data_
          data_ = lessonSettingsDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws missingProperty when no data key appeared, because the property has no default.
    return LessonsSettingsItem(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Throws on a null item; the nested object is written in full by the data adapter.
   */
  override fun toJson(writer: JsonWriter, value: LessonsSettingsItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    lessonSettingsDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
