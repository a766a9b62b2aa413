/*
 * Persists the API host in a private SharedPreferences file and serves it as the base URL.
 * getBaseUrl falls back to a fixed default until setHost has written a value.
 */
package com.cydario.internal.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.cydario.R
import javax.inject.Inject

const val HOST_KEY = "host"

class SharedPreferencesApiStore(
    private val sharedPreferences: SharedPreferences,
) : ApiStore {
    /**
     * Opens the preferences file named by a string resource, in private mode.
     */
    @Inject
    constructor(context: Context) : this(
        context.getSharedPreferences(context.getString(R.string.Qg), Context.MODE_PRIVATE)
    )

    override fun setHost(host: String) {
        // The core-ktx edit applies asynchronously by default.
        sharedPreferences.edit {
            putString(HOST_KEY, host)
        }
    }

    // The host stored by setHost, or the default before any is stored.
    override fun getBaseUrl(): String {
        return sharedPreferences.getString(HOST_KEY, null) ?: "www.app-host.example/api"
    }
}
