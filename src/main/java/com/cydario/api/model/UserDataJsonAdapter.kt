/*
 * Converts between JSON objects and UserData with Moshi's streaming reader and writer. fromJson
 * reads each known key with an adapter for its type and clears one mask bit per key found. All
 * eleven parameters have defaults, so every absent key leaves its bit set and the constructor
 * applies that default. The mask-taking constructor is found by reflection on first use and
 * cached, and toJson writes all eleven properties in a fixed order.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * // Uses the primary constructor of UserData.
 * // Default for parameter user_id
 * // Default for parameter user_type
 * // Default for parameter chess_title
 * // Default for parameter avatar
 * // Default for parameter slow_chess_timeout_percent
 * // Default for parameter slow_chess_in_progress
 * // Default for parameter best_rating
 * // Default for parameter best_rating_type
 * // Default for parameter country
 * // Default for parameter level_id
 * // Default for parameter membership_level
 * @JsonClass(generateAdapter = true)
 * public class UserData(
 *   public val user_id: String?,
 *   public val user_type: String?,
 *   public val chess_title: String?,
 *   public val avatar: String?,
 *   public val slow_chess_timeout_percent: Double,
 *   public val slow_chess_in_progress: Long,
 *   public val best_rating: Long,
 *   public val best_rating_type: String?,
 *   public val country: String?,
 *   public val level_id: Long,
 *   public val membership_level: String
 * )
 * ```
 */
public class UserDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserData>() {
  /**
   * A key's position here is its selectName index and also its mask bit (index n clears bit n), so
   * the order must stay in step with the when branches and the constructor arguments.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "user_type",
      "chess_title", "avatar", "slow_chess_timeout_percent", "slow_chess_in_progress", "best_rating",
      "best_rating_type", "country", "level_id", "membership_level")

  /**
   * Shared by all six nullable string fields; membership_level, which is non-null, uses
   * stringAdapter instead.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "user_id")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "slow_chess_timeout_percent")

  /**
   * Shared by the three Long fields; a JSON null for any of them throws rather than falling back
   * to 0.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "slow_chess_in_progress")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "membership_level")

  /**
   * Filled on first use; concurrent first calls may each look it up and store it, each finding the
   * same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UserData>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserData").append(')') }

  override fun fromJson(reader: JsonReader): UserData {
    // All bits start set; a set bit tells the constructor to use that parameter's default.
    var mask0 = -1
    var user_id: String? = null
    var user_type: String? = null
    var chess_title: String? = null
    var avatar: String? = null
    // These initial values only fill argument slots for absent keys, since the set mask bit makes
    // the constructor use the declared default instead.
    var slow_chess_timeout_percent: Double = 0.0
    var slow_chess_in_progress: Long = 0
    var best_rating: Long = 0
    var best_rating_type: String? = null
    var country: String? = null
    var level_id: Long = 0
    var membership_level: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          user_id = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, which then becomes the property's
          // value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          user_type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          chess_title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          avatar = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // Numeric fields reject JSON null by throwing instead of using the default 0.
          slow_chess_timeout_percent = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("slow_chess_timeout_percent", "slow_chess_timeout_percent", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          slow_chess_in_progress = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("slow_chess_in_progress", "slow_chess_in_progress", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          best_rating = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("best_rating", "best_rating", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          best_rating_type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          level_id = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("level_id", "level_id", reader)
          // Example: an object holding only user_id and level_id ends with bits 0 and 9 cleared,
          // so mask0 = -514, and every other field takes its default.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // Unlike the nullable strings, membership_level rejects JSON null; only an absent key
          // yields its empty-string default.
          membership_level = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("membership_level", "membership_level", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructorRef = constructorRef
    val result = if (localConstructorRef == null) {
      // Eleven property types, then the int mask and a marker type; the Double and Long entries
      // must be primitive types for the lookup to match.
      val constructorParameterTypes: Array<Class<*>?> = arrayOf(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Double::class.javaPrimitiveType,
          Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Long::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      )
      this.constructorRef = UserData::class.java.getDeclaredConstructor(*constructorParameterTypes)
      this.constructorRef!!
    } else {
      localConstructorRef
    }
    // Slots 0 to 10 follow the constructor's parameter order; reflection unboxes the boxed Double
    // and Long values.
    val arguments = arrayOfNulls<Any?>(13)
    arguments[0] = user_id
    arguments[1] = user_type
    arguments[2] = chess_title
    arguments[3] = avatar
    arguments[4] = slow_chess_timeout_percent
    arguments[5] = slow_chess_in_progress
    arguments[6] = best_rating
    arguments[7] = best_rating_type
    arguments[8] = country
    arguments[9] = level_id
    arguments[10] = membership_level
    // The mask decides which of the slots above are replaced by defaults; slot 12 is the null
    // marker argument.
    arguments[11] = mask0
    arguments[12] = null
    return result.newInstance(*arguments)
  }

  override fun toJson(writer: JsonWriter, value: UserData?) {
    // Null values are rejected; a nullSafe wrapper is needed to write JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    // Whether a null nullable string produces a key depends on the writer's serializeNulls
    // setting.
    nullableStringAdapter.toJson(writer, value.user_id)
    writer.name("user_type")
    nullableStringAdapter.toJson(writer, value.user_type)
    writer.name("chess_title")
    nullableStringAdapter.toJson(writer, value.chess_title)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value.avatar)
    writer.name("slow_chess_timeout_percent")
    doubleAdapter.toJson(writer, value.slow_chess_timeout_percent)
    writer.name("slow_chess_in_progress")
    longAdapter.toJson(writer, value.slow_chess_in_progress)
    writer.name("best_rating")
    longAdapter.toJson(writer, value.best_rating)
    writer.name("best_rating_type")
    nullableStringAdapter.toJson(writer, value.best_rating_type)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value.country)
    writer.name("level_id")
    longAdapter.toJson(writer, value.level_id)
    writer.name("membership_level")
    stringAdapter.toJson(writer, value.membership_level)
    writer.endObject()
  }
}
