/*
 * Reads and writes AppConfigurationItem as a JSON object with keys "domains" and "lessons",
 * passing each value to a nested adapter taken from Moshi at construction. fromJson accepts the
 * keys in any order and builds the item only after the closing brace, so both keys must be present
 * and non-null. toJson writes the two keys in a fixed order.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppConfigurationItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppConfigurationItem>() {
    /**
     * Positions matter: selectName returns 0 for "domains", 1 for "lessons" and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("domains", "lessons")
    private val domainsAdapter: JsonAdapter<AppConfigurationDomainItem> =
        moshi.adapter<AppConfigurationDomainItem>(AppConfigurationDomainItem::class.java, emptySet(),
        "domains")

    private val lessonsAdapter: JsonAdapter<AppConfigurationLessonsItem> =
        moshi.adapter<AppConfigurationLessonsItem>(AppConfigurationLessonsItem::class.java, emptySet(),
        "lessons")

    override fun fromJson(reader: JsonReader): AppConfigurationItem {
        var domains: AppConfigurationDomainItem? = null
        var lessons: AppConfigurationLessonsItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here; if a key repeats, the later value
                    // overwrites the earlier one.
                    domains = domainsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domains",
                        "domains", reader)
                }
                1 -> {
                    lessons = lessonsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lessons",
                        "lessons", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value, even a nested object, leaves the reader at the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so the item is not built and this
        // throws.
        return AppConfigurationItem(
            domains = domains ?: throw Util.missingProperty("domains", "domains", reader),
            lessons = lessons ?: throw Util.missingProperty("lessons", "lessons", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppConfigurationItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("domains")
        domainsAdapter.toJson(writer, value_.domains)
        writer.name("lessons")
        lessonsAdapter.toJson(writer, value_.lessons)
        writer.endObject()
    }

    /**
     * 42 = 21 prefix characters + 20 for the type name + 1 parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AppConfigurationItem").append(')')
    }
}
