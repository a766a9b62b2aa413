/*
 * Converts FcmRegistrationData to and from JSON with the string fields token and fcmPlatform.
 * fromJson tracks only the defaulted fcmPlatform in a bit mask. token must therefore be present,
 * while fcmPlatform may be omitted and then comes from the defaults constructor. That constructor
 * is looked up reflectively and cached after its first use.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FcmRegistrationDataJsonAdapter(moshi: Moshi) : JsonAdapter<FcmRegistrationData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "fcmPlatform")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "token")

  @Volatile
  private var constructorRef: Constructor<FcmRegistrationData>? = null

  override fun fromJson(reader: JsonReader): FcmRegistrationData {
    var token: String? = null
    var fcmPlatform: String? = null
    // A cleared bit marks a defaulted parameter read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // token has no default, so it clears no bit; its presence is checked when the object is
        // built.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        1 -> {
          fcmPlatform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fcmPlatform",
              "fcmPlatform", reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -3 is -1 with only bit 1 cleared, meaning fcmPlatform was read.
    if (mask0 == -3) {
      // All defaulted parameters were read, invoke the constructor directly.
      return FcmRegistrationData(
          token = token ?: throw Util.missingProperty("token", "token", reader),
          fcmPlatform = fcmPlatform as String
      )
    }
    // Let the synthetic defaults constructor fill in the missing parameters.
    val localConstructor: Constructor<FcmRegistrationData> = this.constructorRef
        ?: FcmRegistrationData::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // When fcmPlatform was absent, mask0 stays -1, so the constructor ignores the null passed for
    // it and uses the default platform. A missing token still throws before that happens.
    return localConstructor.newInstance(
        token ?: throw Util.missingProperty("token", "token", reader),
        fcmPlatform,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: FcmRegistrationData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("fcmPlatform")
    stringAdapter.toJson(writer, value_.fcmPlatform)
    writer.endObject()
  }

  /**
   * The capacity 41 is the exact length of the resulting text, 21 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("FcmRegistrationData").append(')')
  }
}
