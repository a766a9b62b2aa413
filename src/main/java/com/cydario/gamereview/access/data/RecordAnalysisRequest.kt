/*
 * Moshi-serialized body for recordAnalysis; gameCategory defaults to null when it is omitted.
 */
package com.cydario.gamereview.access.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordAnalysisRequest(
    val type: AnalysisType,
    val analysisSourceId: String,
    val gameCategory: AccessGameType? = null,
)
