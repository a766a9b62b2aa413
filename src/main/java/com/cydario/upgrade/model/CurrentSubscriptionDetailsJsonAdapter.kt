/*
 * Converts CurrentSubscriptionDetails to and from JSON with Moshi, using one delegate adapter per
 * value type. Reading records which of the eight known keys appeared in a bit mask. When all eight
 * appear, the constructor is called directly; otherwise a reflected constructor that knows the
 * defaults fills the gaps, and that constructor is cached for later reads. Writing always emits
 * all eight keys in the same order, and the platform field uses the JSON key paymentGateway in
 * both directions.
 */
package com.cydario.upgrade.model

import com.cydario.api.model.UserSubscriptionPlatform
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class CurrentSubscriptionDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentSubscriptionDetails>() {

    /**
     * The order of these keys fixes the indexes that selectName returns. The when branches and the
     * mask bits (index i clears bit 1 shl i) both rely on that order, so reordering the list means
     * changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "startTime", "endTime", "periodLength", "periodTimeUnit", "kidCount", "autoRenews", "paymentGateway")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, kotlin.collections.emptySet(), "startTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "periodLength")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, kotlin.collections.emptySet(), "autoRenews")

    /**
     * This is the only delegate whose result may be null; every other field rejects JSON null.
     */
    private val platformAdapter: JsonAdapter<UserSubscriptionPlatform?> = moshi.adapter(UserSubscriptionPlatform::class.java, kotlin.collections.emptySet(), "subscriptionPlatform")

    override fun fromJson(reader: JsonReader): CurrentSubscriptionDetails {
        reader.beginObject()
        // All bits start set and each key that is read clears its own bit, so a bit still set in
        // the low eight marks a parameter left to its default. The zero and false starting values
        // are placeholders that the defaults path ignores.
        var mask0 = -1
        var id: String? = null
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var periodLength: Int? = 0
        var periodTimeUnit: String? = null
        var kidCount: Int? = 0
        var autoRenews: Boolean? = false
        var subscriptionPlatform: UserSubscriptionPlatform? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws a JsonDataException naming the field, instead
                    // of being treated as absent. If a key repeats, the later value wins.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    periodLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("periodLength", "periodLength", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    periodTimeUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("periodTimeUnit", "periodTimeUnit", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    kidCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kidCount", "kidCount", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    autoRenews = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoRenews", "autoRenews", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    // Null is accepted here and still clears the bit, so an explicit null
                    // overrides any declared default.
                    subscriptionPlatform = platformAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, meaning every key was present. For example,
        // if only endTime is missing, bit 2 stays set, giving -252, which takes the reflective
        // path below.
        if (mask0 == -256) {
            return CurrentSubscriptionDetails(
                id = id as String,
                startTime = startTime!!,
                endTime = endTime!!,
                periodLength = periodLength!!,
                periodTimeUnit = periodTimeUnit as String,
                kidCount = kidCount!!,
                autoRenews = autoRenews!!,
                subscriptionPlatform = subscriptionPlatform,
            )
        }
        // Kotlin's synthetic defaults constructor takes the eight fields, then the mask, then a
        // marker argument, which is why null is passed last. Storing it in the volatile field lets
        // later reads skip the lookup.
        return this.constructorRef.let { ctor ->
            val localCtor: Constructor<CurrentSubscriptionDetails> = ctor ?: CurrentSubscriptionDetails::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, UserSubscriptionPlatform::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localCtor.newInstance(id, startTime, endTime, periodLength, periodTimeUnit, kidCount, autoRenews, subscriptionPlatform, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CurrentSubscriptionDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("startTime")
        longAdapter.toJson(writer, value.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.name("periodLength")
        intAdapter.toJson(writer, value.periodLength)
        writer.name("periodTimeUnit")
        stringAdapter.toJson(writer, value.periodTimeUnit)
        writer.name("kidCount")
        intAdapter.toJson(writer, value.kidCount)
        writer.name("autoRenews")
        booleanAdapter.toJson(writer, value.autoRenews)
        writer.name("paymentGateway")
        platformAdapter.toJson(writer, value.subscriptionPlatform)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CurrentSubscriptionDetails)"
    }

    @Volatile
    private var constructorRef: Constructor<CurrentSubscriptionDetails>? = null
}
