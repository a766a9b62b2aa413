/*
 * Topic record with required identifiers, a number, a name and an ordered list of positions.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicItem(
    val id: String,
    val lessonId: String,
    val topicNumber: Int,
    val name: String,
    val positions: List<PositionItem>,
)
