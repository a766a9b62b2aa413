/*
 * One sale entry, a Long date plus four text fields, read from JSON by Moshi.
 */
package com.cydario.upgrade.springsale

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpringSaleDate(
    val date: Long,
    val infoFrame: String,
    val title: String,
    val description: String,
    val buttonText: String,
)
