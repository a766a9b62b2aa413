/*
 * Reads and writes VideoStatusUpdateRequest as a JSON object with four optional keys, sharing one
 * nullable Boolean adapter across the three flags and a nullable Float adapter for completion.
 * fromJson records which keys it saw in a bit mask and picks between the plain constructor and a
 * reflected defaults constructor, which is cached in constructorRef after the first lookup.
 */
package com.cydario.video.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Moshi JsonAdapter for [VideoStatusUpdateRequest]
 */
class VideoStatusUpdateRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoStatusUpdateRequest>() {

    private val options = JsonReader.Options.of("isLiked", "isDisliked", "isSaved", "completion")
    private val booleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "isLiked",
    )
    private val floatAdapter = moshi.adapter<Float?>(
        Float::class.javaObjectType,
        emptySet(),
        "completion",
    )

    /**
     * Volatile so a constructor found on one thread is seen by others; two threads may both look
     * it up, and the later write just replaces an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<VideoStatusUpdateRequest>? = null

    override fun fromJson(reader: JsonReader): VideoStatusUpdateRequest {
        var isLiked: Boolean? = null
        var isDisliked: Boolean? = null
        var isSaved: Boolean? = null
        var completion: Float? = null

        reader.beginObject()
        // One bit per property; a cleared bit means the property was present in the JSON
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key clears its bit even when its value is JSON null, because the
                // nullable adapter returns null without failing.
                0 -> {
                    isLiked = booleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    isDisliked = booleanAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    isSaved = booleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    completion = floatAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // -16 is -1 with its low four bits cleared, meaning all four keys were read; for
        // {"isLiked":true} the mask is -1 and ~1 = -2, so control falls to the reflective path.
        if (mask == -16) {
            return VideoStatusUpdateRequest(
                isLiked = isLiked,
                isDisliked = isDisliked,
                isSaved = isSaved,
                completion = completion,
            )
        }
        // Missing properties are filled in by the synthetic defaults constructor
        val localConstructor: Constructor<VideoStatusUpdateRequest> = this.constructorRef
            ?: VideoStatusUpdateRequest::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Float::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Each bit still set in mask tells the constructor to use that parameter's default, and
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(isLiked, isDisliked, isSaved, completion, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: VideoStatusUpdateRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, including null ones; whether a null value shows up in the output
        // is left to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("isLiked")
        booleanAdapter.toJson(writer, value.isLiked)
        writer.name("isDisliked")
        booleanAdapter.toJson(writer, value.isDisliked)
        writer.name("isSaved")
        booleanAdapter.toJson(writer, value.isSaved)
        writer.name("completion")
        floatAdapter.toJson(writer, value.completion)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("VideoStatusUpdateRequest").append(')')
    }
}
