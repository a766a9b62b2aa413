/*
 * Moshi adapter that turns a JSON object with one boolean field, gameAlreadyReviewed, into a
 * GameReviewedStatusResponse and back. fromJson matches each name against a one-entry Options
 * table and skips unknown names. It requires the field to be present and non-null.
 */
package com.cydario.gamereview.access.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class GameReviewedStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GameReviewedStatusResponse>() {
    /**
     * selectName returns 0 for this name and -1 for any other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gameAlreadyReviewed")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "gameAlreadyReviewed")

    public override fun fromJson(reader: JsonReader): GameReviewedStatusResponse {
        var gameAlreadyReviewed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here; a repeated key simply overwrites the earlier value, so
                // the last one wins.
                0 -> gameAlreadyReviewed = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("gameAlreadyReviewed",
                        "gameAlreadyReviewed", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-field check runs only after the whole object is read; e.g. {"other":1} is
        // consumed fully and then fails with missingProperty.
        return GameReviewedStatusResponse(
                gameAlreadyReviewed = gameAlreadyReviewed ?: throw missingProperty("gameAlreadyReviewed", "gameAlreadyReviewed", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GameReviewedStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gameAlreadyReviewed")
        booleanAdapter.toJson(writer, value_.gameAlreadyReviewed)
        writer.endObject()
    }

    public override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(GameReviewedStatusResponse)") }
}
