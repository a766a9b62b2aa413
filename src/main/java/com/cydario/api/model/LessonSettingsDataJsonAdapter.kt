/*
 * Converts LessonSettingsData to and from a JSON object with the 20 snake_case keys listed in
 * options. fromJson reads keys in any order into local variables and records in a bit mask which
 * of the 15 defaulted parameters it saw. It then builds the object in one of two ways: through the
 * ordinary constructor when all of those keys were present, or through a synthetic constructor,
 * found by reflection, that fills in the class defaults. toJson always writes all 20 keys in a
 * fixed order. The only state kept between calls is the cached constructor.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * @see com.cydario.api.model.LessonSettingsData
 */
public class LessonSettingsDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<LessonSettingsData>() {
  /**
   * selectName returns the index of a name in this list, so this order must match the numbered
   * branches in fromJson; reordering or inserting a name would send values into the wrong
   * variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "level_id",
      "game_piece_style_id", "game_board_color_id", "last_date", "is_touch_move",
      "has_visited_settings", "is_white_on_bottom", "show_coordinates", "rating", "rd",
      "last_lesson_id", "available_seconds", "show_legal_moves", "total_seconds", "level_chosen",
      "level_welcome_shown", "level_earn_stars_shown", "level_levelup", "level_upgrade")

  /**
   * One adapter per value type serves every property of that type, not only the property named
   * here. For example, longAdapter also reads and writes last_date, last_lesson_id,
   * available_seconds and total_seconds, and intAdapter, booleanAdapter and floatAdapter are
   * shared the same way.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "user_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level_id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "is_touch_move")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "rd")

  /**
   * Holds the synthetic constructor after its first reflective lookup and stays null until
   * fromJson meets input that lacks a defaulted key. Volatile makes a lookup done by one thread
   * visible to the others; two threads racing here may both look it up, which only repeats the
   * same work.
   */
  @Volatile
  private var constructorRef: Constructor<LessonSettingsData>? = null

  /**
   * The capacity 40 is the exact length of the built text.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter").append('(').append("LessonSettingsData").append(')') }

  public override fun fromJson(reader: JsonReader): LessonSettingsData {
    // The five properties without defaults start as null so that a missing key can be detected
    // after the loop. The others start at placeholder values, which are passed along but replaced
    // by the class defaults wherever their mask bit is still set.
    var user_id_: Long? = null
    var level_id_: Int? = null
    var game_piece_style_id_: Int? = null
    var game_board_color_id_: Int? = null
    var last_date_: Long? = null
    var is_touch_move_ = false
    var has_visited_settings_ = false
    var is_white_on_bottom_ = false
    var show_coordinates_ = false
    var rating_ = 0
    var rd_ = 0.0F
    var last_lesson_id_ = 0L
    var available_seconds_ = 0L
    var show_legal_moves_ = false
    var total_seconds_ = 0L
    var level_chosen_ = 0
    var level_welcome_shown_ = false
    var level_earn_stars_shown_ = false
    var level_levelup_ = false
    var level_upgrade_ = false

    // All 32 bits start set. Bits 5 to 19 stand for is_touch_move through level_upgrade in
    // parameter order, and reading a key clears its bit. Bits 0 to 4 belong to the required
    // properties and are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any property throws through unexpectedNull instead of being stored,
        // while a repeated key simply overwrites the earlier value.
        0 -> {
          // user_id
          user_id_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id", "user_id",
              reader)
        }
        1 -> {
          // level_id
          level_id_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level_id",
              "level_id", reader)
        }
        2 -> {
          // game_piece_style_id
          game_piece_style_id_ = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("game_piece_style_id", "game_piece_style_id", reader)
        }
        3 -> {
          // game_board_color_id
          game_board_color_id_ = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("game_board_color_id", "game_board_color_id", reader)
        }
        4 -> {
          // last_date
          last_date_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last_date",
              "last_date", reader)
        }
        5 -> {
          // is_touch_move
          is_touch_move_ = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("is_touch_move", "is_touch_move", reader)
          // Clears bit 5 (0x20) to mark is_touch_move as present; each later branch clears the
          // next bit up, ending with bit 19 for level_upgrade.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // has_visited_settings
          has_visited_settings_ = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("has_visited_settings", "has_visited_settings", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // is_white_on_bottom
          is_white_on_bottom_ = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("is_white_on_bottom", "is_white_on_bottom", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // show_coordinates
          show_coordinates_ = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("show_coordinates", "show_coordinates", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // rating
          rating_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating",
              reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // rd
          rd_ = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rd", "rd", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // last_lesson_id
          last_lesson_id_ = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("last_lesson_id", "last_lesson_id", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          // available_seconds
          available_seconds_ = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("available_seconds", "available_seconds", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          // show_legal_moves
          show_legal_moves_ = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("show_legal_moves", "show_legal_moves", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          // total_seconds
          total_seconds_ = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("total_seconds", "total_seconds", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          // level_chosen
          level_chosen_ = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("level_chosen", "level_chosen", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          // level_welcome_shown
          level_welcome_shown_ = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("level_welcome_shown", "level_welcome_shown", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          // level_earn_stars_shown
          level_earn_stars_shown_ = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("level_earn_stars_shown", "level_earn_stars_shown", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          // level_levelup
          level_levelup_ = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("level_levelup", "level_levelup", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          // level_upgrade
          level_upgrade_ = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("level_upgrade", "level_upgrade", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming both the name and the whole value, including any nested object or array,
          // keeps the reader lined up on the next property.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfff0001f is -1 with bits 5 through 19 cleared, which happens only when all 15 defaulted
    // keys were read, and in that case no reflection is needed. For example, if is_touch_move
    // alone is absent, mask0 ends as 0xfff0003f, so the reflective branch is taken.
    if (mask0 == 0xfff0001f.toInt()) {
      // All parameters with defaults are present.
      return LessonSettingsData(
          user_id = user_id_ ?: throw Util.missingProperty("user_id", "user_id", reader),
          level_id = level_id_ ?: throw Util.missingProperty("level_id", "level_id", reader),
          game_piece_style_id = game_piece_style_id_ ?: throw
              Util.missingProperty("game_piece_style_id", "game_piece_style_id", reader),
          game_board_color_id = game_board_color_id_ ?: throw
              Util.missingProperty("game_board_color_id", "game_board_color_id", reader),
          last_date = last_date_ ?: throw Util.missingProperty("last_date", "last_date", reader),
          is_touch_move = is_touch_move_,
          has_visited_settings = has_visited_settings_,
          is_white_on_bottom = is_white_on_bottom_,
          show_coordinates = show_coordinates_,
          rating = rating_,
          rd = rd_,
          last_lesson_id = last_lesson_id_,
          available_seconds = available_seconds_,
          show_legal_moves = show_legal_moves_,
          total_seconds = total_seconds_,
          level_chosen = level_chosen_,
          level_welcome_shown = level_welcome_shown_,
          level_earn_stars_shown = level_earn_stars_shown_,
          level_levelup = level_levelup_,
          level_upgrade = level_upgrade_
      )
    } else {
      // Reflectively invoke the synthetic constructor that has arguments to track the optional
      // parameters
      val localConstructor: Constructor<LessonSettingsData> = this.constructorRef ?:
          LessonSettingsData::class.java.getDeclaredConstructor(Long::class.java,
          Int::class.java, Int::class.java, Int::class.java, Long::class.java, Boolean::class.java,
          Boolean::class.java, Boolean::class.java, Boolean::class.java, Int::class.java,
          Float::class.java, Long::class.java, Long::class.java, Boolean::class.java,
          Long::class.java, Int::class.java, Boolean::class.java, Boolean::class.java,
          Boolean::class.java, Boolean::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which defaulted parameters to replace with the
      // class defaults, and the final null fills the DefaultConstructorMarker slot. Required
      // properties still throw missingProperty before the call if their key never appeared.
      return localConstructor.newInstance(
          user_id_ ?: throw Util.missingProperty("user_id", "user_id", reader),
          level_id_ ?: throw Util.missingProperty("level_id", "level_id", reader),
          game_piece_style_id_ ?: throw Util.missingProperty("game_piece_style_id",
              "game_piece_style_id", reader),
          game_board_color_id_ ?: throw Util.missingProperty("game_board_color_id",
              "game_board_color_id", reader),
          last_date_ ?: throw Util.missingProperty("last_date", "last_date", reader),
          is_touch_move_,
          has_visited_settings_,
          is_white_on_bottom_,
          show_coordinates_,
          rating_,
          rd_,
          last_lesson_id_,
          available_seconds_,
          show_legal_moves_,
          total_seconds_,
          level_chosen_,
          level_welcome_shown_,
          level_earn_stars_shown_,
          level_levelup_,
          level_upgrade_,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, including those equal to their defaults, so the output always holds all
   * 20 keys in the order of options. A null value throws, so nullable use needs this adapter
   * wrapped in nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: LessonSettingsData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    longAdapter.toJson(writer, value.user_id)
    writer.name("level_id")
    intAdapter.toJson(writer, value.level_id)
    writer.name("game_piece_style_id")
    intAdapter.toJson(writer, value.game_piece_style_id)
    writer.name("game_board_color_id")
    intAdapter.toJson(writer, value.game_board_color_id)
    writer.name("last_date")
    longAdapter.toJson(writer, value.last_date)
    writer.name("is_touch_move")
    booleanAdapter.toJson(writer, value.is_touch_move)
    writer.name("has_visited_settings")
    booleanAdapter.toJson(writer, value.has_visited_settings)
    writer.name("is_white_on_bottom")
    booleanAdapter.toJson(writer, value.is_white_on_bottom)
    writer.name("show_coordinates")
    booleanAdapter.toJson(writer, value.show_coordinates)
    writer.name("rating")
    intAdapter.toJson(writer, value.rating)
    writer.name("rd")
    floatAdapter.toJson(writer, value.rd)
    writer.name("last_lesson_id")
    longAdapter.toJson(writer, value.last_lesson_id)
    writer.name("available_seconds")
    longAdapter.toJson(writer, value.available_seconds)
    writer.name("show_legal_moves")
    booleanAdapter.toJson(writer, value.show_legal_moves)
    writer.name("total_seconds")
    longAdapter.toJson(writer, value.total_seconds)
    writer.name("level_chosen")
    intAdapter.toJson(writer, value.level_chosen)
    writer.name("level_welcome_shown")
    booleanAdapter.toJson(writer, value.level_welcome_shown)
    writer.name("level_earn_stars_shown")
    booleanAdapter.toJson(writer, value.level_earn_stars_shown)
    writer.name("level_levelup")
    booleanAdapter.toJson(writer, value.level_levelup)
    writer.name("level_upgrade")
    booleanAdapter.toJson(writer, value.level_upgrade)
    writer.endObject()
  }
}
