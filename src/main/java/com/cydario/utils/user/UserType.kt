/*
 * Four user types, each carrying its JSON string. fromJson needs an exact match and returns KID
 * for any other string instead of failing.
 */
package com.cydario.utils.user

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json

enum class UserType(val type: String) {
    @Json(name = "kid") KID(type = "kid"),
    @Json(name = "parent") PARENT(type = "parent"),
    @Json(name = "coach") COACH(type = "coach"),
    @Json(name = "teacher") TEACHER(type = "teacher"),
    ;

    companion object {
        @FromJson
        fun fromJson(type: String): UserType = entries.firstOrNull { it.type == type } ?: KID
    }
}
