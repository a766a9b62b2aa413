/*
 * Reads and writes AuthorsItem as a JSON object with a single items array. Element conversion is
 * delegated to a List<AuthorItem> adapter obtained from Moshi. That adapter in turn uses the
 * adapter Moshi resolves for AuthorItem, so each element's own required-field checks apply inside
 * the list.
 */
package com.cydario.video.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class AuthorsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorsItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Types.newParameterizedType builds the List<AuthorItem> type at runtime, because a plain
     * Class object cannot carry the element type.
     */
    private val listOfAuthorItemAdapter: JsonAdapter<List<AuthorItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AuthorItem::class.java), emptySet(),
            "items")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AuthorsItem").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthorsItem {
        var _reader = reader
        _reader.beginObject()
        var items: List<AuthorItem>? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                // An explicit null array is rejected here. An empty array [] is accepted and
                // yields an empty list.
                0 -> items = listOfAuthorItemAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull("items",
                        "items", _reader)
                else -> {
                }
            }
        }
        _reader.endObject()
        // Keys other than items were skipped above, so {} or an object with only unknown keys ends
        // here with missingProperty.
        if (items == null) {
            throw Util.missingProperty("items", "items", _reader)
        }

        return AuthorsItem(
            items = items
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthorsItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfAuthorItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
