/*
 * Maps a membership string to a level, treating anything it does not recognize as BASIC.
 */
package com.cydario.utils.user

import com.squareup.moshi.FromJson

enum class MembershipLevel(val level: String) {
    BASIC(level = "basic"),
    GOLD(level = "gold"),
    STAFF(level = "staff"),
    ;

    val isGoldOrStaff: Boolean
        get() = this == GOLD || this == STAFF

    companion object {
        @FromJson
        fun fromJson(type: String) = when (type) {
            GOLD.level -> GOLD
            STAFF.level -> STAFF
            else -> BASIC
        }
    }
}
