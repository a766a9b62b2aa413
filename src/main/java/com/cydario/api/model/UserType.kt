/*
 * Account kinds, mapped to lowercase JSON strings such as "kid" and "parent".
 */
package com.cydario.api.model

import com.squareup.moshi.Json

enum class UserType {
    @Json(name = "kid") KID,
    @Json(name = "parent") PARENT,
    @Json(name = "coach") COACH,
    @Json(name = "teacher") TEACHER
}
