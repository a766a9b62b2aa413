/*
 * Turns a flat list of bot items into a display list of headers and selectable bots, grouped as
 * robots, pets, zoo animals and personalities. buildSections splits the items by their type and
 * category strings and hands each group to buildSection. buildSection drops codes not found in
 * Bot.entries, adds a header only when something remains, and maps each bot to a selection with
 * its availability and icon. Guests get an extra leading header, and every bot is marked
 * unavailable for them.
 */
package com.cydario.bots.model

import com.cydario.R
import com.cydario.utils_ui.StringResource

class BotSections {
    // Codes of all known bots.
    private val botNames: Set<String> = Bot.entries.map { it.code }.toSet()

    /**
     * Returns an empty list when no item in allBots has a known code, so an empty group gets no
     * header at all.
     */
    private fun buildSection(
        headerId: Int,
        allBots: ArrayList<BotItem>,
        isGuestUser: Boolean,
    ): List<BotListItem> = buildList<BotListItem> {
        val filteredBots = ArrayList(allBots.filter { it.code in botNames })
        if (filteredBots.isNotEmpty()) {
            add(BotListItem.BotListHeader(StringResource.ofId(headerId)))
            val bots = filteredBots.map { bot ->
                val thisBot = Bot.fromCode(bot.code)
                // A guest never gets an available bot, whatever the item's isAvailable flag says.
                val availability = (!isGuestUser && bot.isAvailable)
                BotListItem.BotSelection(
                    bot = thisBot,
                    botItem = bot,
                    isAvailable = availability,
                    visuals = thisBot.getVisuals(),
                    iconRes = when {
                        // The lock outranks the star, so an unavailable bot shows the lock even if
                        // it is defeated; an available, undefeated bot gets 0.
                        !availability -> R.drawable.ic_locked_bots
                        bot.isDefeated -> R.drawable.ic_bot_star
                        else -> 0
                    },
                )
            }
            addAll(bots)
        }
    }

    /**
     * Splits a list of bots into sections for robots, pets, zoo-animals and personalities.
     */
    fun buildSections(botItems: List<BotItem>, isGuest: Boolean): List<BotListItem> = buildList<BotListItem> {
        // The guest header comes before every section.
        if (isGuest) {
            add(
                BotListItem.BotListHeader(
                    StringResource.ofId(
                        R.string.you_reached_limit_guest_games_sign_up_free_play_more,
                    ),
                ),
            )
        }
        // An item whose type is none of robot, animal or personality appears in no section.
        addAll(buildSection(R.string.robots, botItems.filterTo(ArrayList()) { it.type == "robot" }, isGuest))
        // Animals are split again by category, and an animal whose category is neither pet nor zoo
        // is dropped.
        val animals = botItems.filterTo(ArrayList()) { it.type == "animal" }
        addAll(
            buildSection(
                R.string.pet_bots,
                animals.filterTo(ArrayList()) { it.category == "pet" },
                isGuest,
            ),
        )
        addAll(
            buildSection(
                R.string.zoo_bots,
                animals.filterTo(ArrayList()) { it.category == "zoo" },
                isGuest,
            ),
        )
        addAll(
            buildSection(
                R.string.personalities,
                botItems.filterTo(ArrayList()) { it.type == "personality" },
                isGuest,
            ),
        )
    }
}
