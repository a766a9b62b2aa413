/*
 * Converts FiltersItem to and from a JSON object with keys categories, themes and skillLevels.
 * Reading walks the object once, matching keys through options and holding values in nullable
 * locals, and builds the item only after endObject. Both list fields share one List<CategoryItem>
 * adapter; writing emits the three keys in a fixed order.
 */
package com.cydario.video.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class FiltersItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FiltersItem>() {

    /**
     * Key order sets the indexes 0, 1, 2 matched in fromJson; reordering would misroute values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categories", "themes", "skillLevels")

    private val categoriesAdapter: JsonAdapter<List<CategoryItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, CategoryItem::class.java), emptySet(), "categories")

    private val skillLevelsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "skillLevels")

    override
    fun fromJson(reader: JsonReader): FiltersItem {
        var categories: List<CategoryItem>? = null
        var themes: List<CategoryItem>? = null
        var skillLevels: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once; a repeated key keeps its last value.
                0 -> categories = categoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories", "categories", reader)
                1 -> themes = categoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("themes", "themes", reader)
                2 -> skillLevels = skillLevelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skillLevels", "skillLevels", reader)
                -1 -> {
                    // Unknown keys return -1; both name and value are skipped so the loop stays in
                    // step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves its local null and throws missingProperty, so all three keys are
        // required.
        return FiltersItem(
            categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
            themes = themes ?: throw Util.missingProperty("themes", "themes", reader),
            skillLevels = skillLevels ?: throw Util.missingProperty("skillLevels", "skillLevels", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FiltersItem?) {
        // Null items are rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        categoriesAdapter.toJson(writer, value_.categories)
        writer.name("themes")
        categoriesAdapter.toJson(writer, value_.themes)
        writer.name("skillLevels")
        skillLevelsAdapter.toJson(writer, value_.skillLevels)
        writer.endObject()
    }

    override
    fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(FiltersItem)") }
}
