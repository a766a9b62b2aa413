/*
 * Holds a level list with its version hash; shouldSaveNewLevels is true when that hash is empty or
 * differs.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LevelItems(
    val data: List<LevelData>,
    val version_hash: String = "",
) {
    fun shouldSaveNewLevels(lessonsVersionHash: String): Boolean {
        return version_hash.isEmpty() || version_hash != lessonsVersionHash
    }
}
