/*
 * An immutable bot description that Moshi reads through BotItemJsonAdapter and Android can pass
 * inside a Parcel; its companion builds a defeated copy.
 */
package com.cydario.bots.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class BotItem(
    val id: String,
    val name: String,
    val code: String,
    val type: String,
    val category: String?,
    val isAvailable: Boolean,
    val isDefeated: Boolean,
    val ceeParameters: BotCeeParametersItem,
    val stats: BotStatsItem?
) : Parcelable {
    companion object {
        // Copy of the bot marked as defeated, carrying the given stats
        @JvmStatic
        fun withStats(botItem: BotItem, statsItem: BotStatsItem?): BotItem {
            // isDefeated is forced to true whatever the source holds, and stats is replaced
            // outright, so a null statsItem clears the existing stats.
            return BotItem(
                id = botItem.id,
                name = botItem.name,
                code = botItem.code,
                type = botItem.type,
                category = botItem.category,
                isAvailable = botItem.isAvailable,
                isDefeated = true,
                ceeParameters = botItem.ceeParameters,
                stats = statsItem
            )
        }
    }
}
