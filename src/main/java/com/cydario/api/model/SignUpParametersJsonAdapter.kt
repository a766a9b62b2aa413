/*
 * Converts between JSON objects and SignUpParameters using Moshi's streaming reader and writer.
 * fromJson matches each key to an index, reads its value with one of two String adapters, and
 * records in a bit mask whether locale was supplied. It then builds the object through a
 * reflective constructor that takes that mask, found on first use and cached. toJson writes the
 * six properties back in a fixed order.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * ```
 * // Uses the primary constructor of SignUpParameters.
 * // Default for parameter locale
 * @JsonClass(generateAdapter = true)
 * public class SignUpParameters(
 *   public val username: String,
 *   public val password: String,
 *   public val email: String?,
 *   public val userType: String,
 *   public val avatarFilename: String,
 *   public val locale: String
 * )
 * ```
 */
public class SignUpParametersJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpParameters>() {
  /**
   * Key order sets the index selectName returns, so the when branches in fromJson and locale's
   * mask bit (index 5) depend on it; reordering here means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "password", "email",
      "userType", "avatarFilename", "locale")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "username")

  /**
   * Lets email be JSON null, unlike stringAdapter, whose null result makes fromJson throw.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "email")

  /**
   * Filled on the first fromJson call; concurrent first calls may each look it up and store it,
   * each finding the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SignUpParameters>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SignUpParameters").append(')') }

  override fun fromJson(reader: JsonReader): SignUpParameters {
    // All bits start set, meaning every defaulted parameter takes its default; only locale's bit
    // is ever cleared here.
    var mask0 = -1
    var username: String? = null
    var password: String? = null
    var email: String? = null
    var userType: String? = null
    var avatarFilename: String? = null
    var locale: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field throws at once, while an absent field is
          // caught after the loop; a repeated key overwrites the earlier value.
          username = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("username", "username", reader)
        }
        1 -> {
          password = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("password", "password", reader)
        }
        2 -> {
          email = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          userType = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("userType", "userType", reader)
        }
        4 -> {
          avatarFilename = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("avatarFilename", "avatarFilename", reader)
        }
        5 -> {
          locale = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("locale", "locale", reader)
          // Clears bit 5 (value 32), so -1 becomes -33 and the constructor uses the read locale
          // instead of its default.
          mask0 = mask0 and 0xffffffdf.toInt()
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
      val constructorParameterTypes: Array<Class<*>?> = arrayOf(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      )
      // Six String properties, then the int mask and a marker type, matching Kotlin's synthetic
      // constructor for default arguments.
      this.constructorRef = SignUpParameters::class.java.getDeclaredConstructor(*constructorParameterTypes)
      this.constructorRef!!
    } else {
      localConstructorRef
    }
    val arguments = arrayOfNulls<Any?>(8)
    // Missing required keys throw here, after the object has been fully read; email may stay null
    // whether absent or null.
    arguments[0] = username ?: throw Util.missingProperty("username", "username", reader)
    arguments[1] = password ?: throw Util.missingProperty("password", "password", reader)
    arguments[2] = email
    arguments[3] = userType ?: throw Util.missingProperty("userType", "userType", reader)
    arguments[4] = avatarFilename ?: throw Util.missingProperty("avatarFilename", "avatarFilename",
        reader)
    // A missing locale falls back to the constructor default via the mask.
    arguments[5] = locale
    // Example: with no locale key, mask0 stays -1 and arguments[5] is null, so the default is
    // applied; the last slot is the null marker argument.
    arguments[6] = mask0
    arguments[7] = null
    return result.newInstance(*arguments)
  }

  override fun toJson(writer: JsonWriter, value: SignUpParameters?) {
    // A null value is rejected rather than written as JSON null; wrapping with nullSafe allows it.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("userType")
    stringAdapter.toJson(writer, value.userType)
    writer.name("avatarFilename")
    stringAdapter.toJson(writer, value.avatarFilename)
    writer.name("locale")
    stringAdapter.toJson(writer, value.locale)
    writer.endObject()
  }
}
