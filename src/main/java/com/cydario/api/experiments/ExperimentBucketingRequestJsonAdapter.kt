/*
 * Converts ExperimentBucketingRequest to and from JSON with Moshi, mapping snake_case keys to
 * constructor parameters. Reading gathers known keys into locals, skips unknown ones, and records
 * in a bit mask whether the defaulted application key was seen. If it was, the primary constructor
 * is called directly. Otherwise a reflective constructor lets Kotlin apply the default. Writing
 * emits the six keys in a fixed order.
 */
package com.cydario.api.experiments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExperimentBucketingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ExperimentBucketingRequest>() {

    /**
     * selectName returns the index of a key in this list, so the order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "application",
        "user_id",
        "bucketing_id",
        "username",
        "cached_segment",
        "device_id",
    )


    /**
     * Non-null adapter for application and bucketing_id: an explicit JSON null for either makes
     * fromJson throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "application")


    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * Volatile so a constructor found on one thread is seen by others. Racing threads may each
     * look it up once.
     */
    @Volatile
    private var cachedConstructor: Constructor<ExperimentBucketingRequest>? = null

    override fun fromJson(reader: JsonReader): ExperimentBucketingRequest {
        var application: String? = null
        var userId: String? = null
        var bucketingId: String? = null
        var username: String? = null
        var cachedSegment: String? = null
        var deviceId: String? = null
        // -1 sets every bit. Bit 0 stays set while application is absent and tells the defaults
        // constructor to use the default.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // A missing key keeps its local at null, which the optional fields accept as is.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    application = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("application", "application", reader)
                    // Clears bit 0. For example, -1 and 0xfffffffe gives -2, which marks
                    // application as supplied.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    userId = nullableStringAdapter.fromJson(reader)

                }

                2 -> {
                    bucketingId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bucketingId", "bucketing_id", reader)
                }

                3 -> {
                    username = nullableStringAdapter.fromJson(reader)

                }

                4 -> {
                    cachedSegment = nullableStringAdapter.fromJson(reader)

                }

                5 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)

                }
            }
        }

        reader.endObject()

        // -2 means application was read, so every parameter has a value and no default is needed.
        if (mask == -2) {
            // The defaulted parameter was read, so the primary constructor can be used
            if (bucketingId == null) {
                // An absent bucketing_id throws here. A present-but-null one already threw while
                // being read.
                throw Util.missingProperty("bucketingId", "bucketing_id", reader)
            }
            return ExperimentBucketingRequest(
                application = application as String,
                userId = userId,
                bucketingId = bucketingId,
                username = username,
                cachedSegment = cachedSegment,
                deviceId = deviceId,
            )
        } else {
            // Some parameters are absent, reflection is required
            val localConstructor: Constructor<ExperimentBucketingRequest> = cachedConstructor
                ?: ExperimentBucketingRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { cachedConstructor = it }

            if (bucketingId == null) {
                throw Util.missingProperty("bucketingId", "bucketing_id", reader)
            }
            // The mask goes to the defaults constructor, where a set bit 0 selects "cydario" for
            // the null application. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                application,
                userId,
                bucketingId,
                username,
                cachedSegment,
                deviceId,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ExperimentBucketingRequest?) {
        if (value == null) {
            // Null values are rejected. The message points to nullSafe() for nullable use.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("application")
        stringAdapter.toJson(writer, value.application)

        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value.userId)

        writer.name("bucketing_id")
        stringAdapter.toJson(writer, value.bucketingId)

        writer.name("username")
        nullableStringAdapter.toJson(writer, value.username)

        writer.name("cached_segment")
        nullableStringAdapter.toJson(writer, value.cachedSegment)

        writer.name("device_id")
        nullableStringAdapter.toJson(writer, value.deviceId)

        writer.endObject()
    }

    /**
     * Names the adapter and its target type, for debugging output.
     */
    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("ExperimentBucketingRequest").append(')')
        }
    }
}
