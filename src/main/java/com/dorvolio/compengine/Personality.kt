/*
 * Lists the personalities, each pairing a capitalised komodoOption string with a lowercase
 * apiName; @Keep stops shrinking tools from removing or renaming the enum, so its names survive.
 */
package com.dorvolio.compengine

import androidx.annotation.Keep

@Keep
enum class Personality(
    val komodoOption: String,
    val apiName: String
) {
    DEFAULT("Default", "default"),
    AGGRESSIVE("Aggressive", "aggressive"),
    DEFENSIVE("Defensive", "defensive"),
    ACTIVE("Active", "active"),
    POSITIONAL("Positional", "positional"),
    ENDGAME("Endgame", "endgame"),
    BEGINNER("Beginner", "beginner"),
    HUMAN("Human", "human"),
    HIKARU("HN", "hikaru"),
    DANNY("DR", "danny"),
    FISCHER("BF", "fischer"),
    CARLSEN("MC", "carlsen"),
    KASPAROV("GK", "kasparov")
}
