/*
 * Moshi adapter that reads and writes AcknowledgePurchaseRequest as a JSON object with the keys
 * subscription, token and properties. fromJson gathers each field into a nullable local and builds
 * the object only after endObject, so any key that is absent fails there. toJson writes the three
 * keys in a fixed order.
 */
package com.cydario.upgrade.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AcknowledgePurchaseRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AcknowledgePurchaseRequest>() {
  /**
   * The order of these names sets what selectName returns: subscription is 0, token 1 and
   * properties 2, which matches the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscription", "token",
      "properties")

  /**
   * This one string adapter reads and writes both subscriptionId and token.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subscriptionId")

  private val mapAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
      "trackingEventProperties")

  public override fun fromJson(reader: JsonReader): AcknowledgePurchaseRequest {
    var subscriptionId: String? = null
    var token: String? = null
    var trackingEventProperties: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value, because each branch just reassigns the local.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails at once with unexpectedNull, while a key that is absent is
        // only caught by missingProperty after the loop.
        0 -> subscriptionId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subscriptionId", "subscription", reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        2 -> trackingEventProperties = mapAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("trackingEventProperties", "properties", reader)
      }
    }
    reader.endObject()
    return AcknowledgePurchaseRequest(
        subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId", "subscription",
            reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        trackingEventProperties = trackingEventProperties ?: throw
            Util.missingProperty("trackingEventProperties", "properties", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AcknowledgePurchaseRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscription")
    stringAdapter.toJson(writer, value_.subscriptionId)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("properties")
    mapAdapter.toJson(writer, value_.trackingEventProperties)
    writer.endObject()
  }

  /**
   * The capacity of 48 is exactly the length of the fixed text: 20 + 1 + 26 + 1.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(AcknowledgePurchaseRequest)") }
}
