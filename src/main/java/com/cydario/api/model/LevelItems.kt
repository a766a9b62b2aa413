package com.cydario.api.model

import com.squareup.moshi.s_2

@s_2(generateAdapter = true)
class LevelItems(
    val data: List<LevelData>,
    val version_hash: String = "",
) {
    /**
     * An empty hash, meaning the key was absent, always triggers a save.
     */
    fun shouldSaveNewLevels(lessonsVersionHash: String): Boolean {
        return version_hash.isEmpty() || version_hash != lessonsVersionHash
    }
}
