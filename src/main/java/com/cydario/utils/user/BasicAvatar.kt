/*
 * Avatar appearance made of eight parts, each a required string; it is parcelable and readable
 * from JSON.
 */
package com.cydario.utils.user

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class BasicAvatar(
    val skin: String,
    val eyes: String,
    val hair: String,
    val hat: String,
    val top: String,
    val bottom: String,
    val shoes: String,
    val accessory: String
) : Parcelable {
    /**
     * Keys the map by property name to mirror the JSON keys, and buildMap keeps insertion order,
     * so skin comes first and accessory last.
     */
    fun toMap(): Map<String, Any> {
        return buildMap {
            put("skin", skin)
            put("eyes", eyes)
            put("hair", hair)
            put("hat", hat)
            put("top", top)
            put("bottom", bottom)
            put("shoes", shoes)
            put("accessory", accessory)
        }
    }
}
