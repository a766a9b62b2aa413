/*
 * Sends app events to Firebase Analytics through static helpers that Java can call. Generic events
 * go through logEvent, which uses the category as the Firebase event name and packs action, label
 * and value into one item-name parameter. Results against the computer, screen views and checkout
 * starts are logged as separate named events instead.
 */
package com.cydario.statics

import com.cydario.logging.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.Firebase

object Analytics {

    /**
     * Event names for results against the computer; each one carries the bot strength as a string
     * level_name parameter.
     */
    private const val COMP_WIN_LABEL = "comp_win"
    private const val COMP_LOSE_LABEL = "comp_lose"
    private const val COMP_DRAW_LABEL = "comp_draw"

    @JvmStatic
    fun logApiRequest(label: String) {
        logEvent("Api", "Request", label)
    }

    @JvmStatic
    fun logBasicEvent(action: String, label: String) {
        logEvent("Basic", action, label)
    }

    @JvmStatic
    fun logComputerDraw(botStrength: Int) {
        Firebase.analytics.logEvent(COMP_DRAW_LABEL) {
            param("level_name", botStrength.toString())
        }
    }

    /**
     * For example, logGameEvent("Resign", "blitz") logs a "Game" event with item name
     * "Resign|blitz|1". Events sent through this method are also written to the debug log.
     */
    @JvmStatic
    @JvmOverloads
    fun logEvent(category: String, action: String, label: String, value: Long = 1L) {
        Firebase.analytics.logEvent(category) {
            param(FirebaseAnalytics.Param.ITEM_CATEGORY, category)
            param(FirebaseAnalytics.Param.ITEM_NAME, "$action|$label|$value")
        }
        Logger.debug("event", "category = $category, action = $action, label = $label")
    }

    @JvmStatic
    fun logGameEvent(action: String, label: String) {
        logEvent("Game", action, label)
    }

    @JvmStatic
    fun logComputerLoss(botStrength: Int) {
        Firebase.analytics.logEvent(COMP_LOSE_LABEL) {
            param("level_name", botStrength.toString())
        }
    }

    @JvmStatic
    fun logScreenView(screenName: String) {
        // Screen views are logged as SELECT_CONTENT, with the screen name in a screen_view
        // parameter.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
            param("screen_view", screenName)
        }
    }

    @JvmStatic
    fun logBeginCheckout(source: String) {
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT) {
            param("source", source)
        }
    }

    @JvmStatic
    fun logComputerWin(botStrength: Int) {
        Firebase.analytics.logEvent(COMP_WIN_LABEL) {
            param("level_name", botStrength.toString())
        }
    }
}
