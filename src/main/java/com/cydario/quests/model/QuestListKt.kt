/*
 * Quest list helpers. allComplete returns true for an empty list, and findWeekly returns the first
 * weekly quest.
 */
package com.cydario.quests.model

internal fun List<Quest>.allComplete(): Boolean = this.all { it.isCompleted }

internal fun List<Quest>.findWeekly(): Quest? = this.find { it.questType == QuestType.WEEKLY }

internal fun List<Quest>.filterDaily(): List<Quest> = this.filter { it.questType == QuestType.DAILY }
