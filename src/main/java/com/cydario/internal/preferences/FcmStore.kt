/*
 * Keeps a messaging token and an app version number in a private preferences file whose name comes
 * from a string resource. Saving a token records the fixed version number in the same edit, clear
 * removes both, and reads fall back to an empty token and -1.
 */
package com.cydario.internal.preferences

import android.content.Context
import android.content.SharedPreferences
import com.cydario.R
import com.cydario.logging.Logger

class FcmStore(context: Context) {

    companion object {
        private val TAG = FcmStore::class.java.simpleName
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(
        context.getString(R.string.preference_fcm_data),
        Context.MODE_PRIVATE
    )

    fun clear() {
        Logger.debug(TAG, "Cleared SharedPreferencesFcmStore")
        preferences.edit().clear().apply()
    }

    fun getFcmToken() = preferences.getString("fcm_token", "").orEmpty()

    /**
     * Returns -1 until saveFcmToken has run, and again after clear.
     */
    fun getAppVersion() = preferences.getInt("fcm_app_version", -1)

    fun saveFcmToken(fcmToken: String) {
        val editor = preferences.edit()
        editor.putString("fcm_token", fcmToken)
        editor.putInt("fcm_app_version", 138)
        editor.apply()
    }
}
