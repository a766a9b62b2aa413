package com.cydario.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoSearchRequest(
    val name: String? = null,
    val author: AuthorDisplayItem? = null,
    val category: CategoryDisplayItem? = null,
    val theme: ThemeDisplayItem? = null,
    val skillLevel: SkillLevelDisplayItem? = null,
    val isSaved: Boolean? = null,
    val completion: WatchStatus? = null,
    val offset: Int = 0,
    val cydaRioTvCategory: Boolean = false
) :
    Parcelable {
    /**
     * Only non-null filters become entries, kept in insertion order. offset is always present, so
     * a default request gives {"offset": "0"}. isSaved is sent as "1" or "0", and
     * cydaRioTvCategory never appears in the map.
     */
    fun toMap(): LinkedHashMap<String, String> {
        return linkedMapOf<String, String>().apply {
            if (name != null) {
                put("name", name)
            }
            if (author != null) {
                put("author", author.username)
            }
            if (category != null) {
                put("category", category.id.toString())
            }
            if (theme != null) {
                put("theme", theme.id.toString())
            }
            if (skillLevel != null) {
                put("skillLevel", skillLevel.level)
            }
            if (isSaved != null) {
                put("isSaved", if (isSaved) "1" else "0")
            }
            if (completion != null) {
                put("completion", completion.parameter)
            }
            put("offset", offset.toString())
        }
    }
}
