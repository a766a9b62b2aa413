/*
 * Reads and writes BucketingIdItem as a JSON object with one string key, "bucketingId", through a
 * String adapter obtained from Moshi at construction. fromJson loops over the object's names,
 * keeps the matching value and skips the rest. The item is built only after the object closes.
 * toJson writes the single key and throws on a null item.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BucketingIdItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BucketingIdItem>() {
    /**
     * Index 0 is "bucketingId"; selectName gives -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bucketingId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "bucketingId")

    override fun fromJson(reader: JsonReader): BucketingIdItem {
        var bucketingId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bucketingId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("bucketingId", "bucketingId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // For {"a":[1,2],"bucketingId":"b"}, the array is skipped whole and the loop
                    // then reads "bucketingId".
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BucketingIdItem(bucketingId = bucketingId ?: throw
                Util.missingProperty("bucketingId", "bucketingId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BucketingIdItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bucketingId")
        stringAdapter.toJson(writer, value_.bucketingId)
        writer.endObject()
    }

    /**
     * 37 = 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BucketingIdItem").append(')')
    }
}
