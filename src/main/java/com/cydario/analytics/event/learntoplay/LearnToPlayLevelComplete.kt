/*
 * Learn-to-play event that only fixes its name; the whole payload sits in data.
 */
package com.cydario.analytics.event.learntoplay

data class LearnToPlayLevelComplete(
    override val data: LearnToPlayTrackingData,
) : LearnToPlayAnalyticsEvent() {
    override val eventName = "LearnToPlay - Level"
}
