/*
 * Implements FcmStore over a private SharedPreferences file. It keeps a messaging token together
 * with the app version it was saved under. saveToken writes both keys together. The token and
 * appVersion getters re-read the file on each access, so they always reflect the latest edit.
 * clear empties the file.
 */
package com.cydario.internal.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.cydario.R
import com.cydario.internal.notifications.FcmStore
import com.cydario.logging.Logger
import com.cydario.utils.getInt
import com.cydario.utils.getString
import javax.inject.Inject

const val FCM_TOKEN_KEY = "fcm_token"
const val FCM_APP_VERSION_KEY = "fcm_app_version"

class SharedPreferencesFcmStore(
    private val sharedPreferences: SharedPreferences,
) : FcmStore {
    @Inject
    constructor(context: Context) : this(
        context.getSharedPreferences(context.getString(R.string.Sg), Context.MODE_PRIVATE)
    )

    override val token: String
        get() = sharedPreferences.getString(FCM_TOKEN_KEY)

    override fun saveToken(fcmToken: String, fcmAppVersion: Int) {
        // Both keys go into one editor, so a single apply stores the token and the version
        // together.
        sharedPreferences.edit {
            putString(FCM_TOKEN_KEY, fcmToken)
            putInt(FCM_APP_VERSION_KEY, fcmAppVersion)
        }
    }

    override val appVersion: Int
        get() = sharedPreferences.getInt(FCM_APP_VERSION_KEY)

    override fun clear() {
        Logger.debug(TAG, "Cleared SharedPreferencesFcmStore")
        // Removes every key in this preferences file, not only the two FCM keys.
        sharedPreferences.edit {
            clear()
        }
    }

    companion object {
        /**
         * Log tag derived from this class, used by clear.
         */
        private val TAG = Logger.tagForClass(SharedPreferencesFcmStore::class.java)
    }
}
