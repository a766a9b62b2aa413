package com.cydario.internal.preferences

import android.content.Context
import android.content.SharedPreferences
import com.cydario.R
import com.cydario.api.ServerEnvironment
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class ApiHostStore(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(
        context.getString(R.string.preference_api_data),
        Context.MODE_PRIVATE
    )

    fun saveHost(host: ServerEnvironment) {
        val editor = preferences.edit()
        editor.putString("host", host.host)
        // commit() writes synchronously, so the host is on disk before saveHost returns.
        editor.commit()
    }

    /**
     * The web address of the saved server environment, or of production before one is saved.
     */
    fun getSsoHost(): HttpUrl {
        val host = preferences.getString("host", null)
        val environment = ServerEnvironment.values().firstOrNull { it.host == host } ?: ServerEnvironment.PRODUCTION
        return environment.webUrl.toHttpUrl()
    }

    /** The analysis host of the saved server environment, or of production before one is saved. */
    fun getAnalysisHost(): String {
        val host = preferences.getString("host", null)
        return (ServerEnvironment.values().firstOrNull { it.host == host } ?: ServerEnvironment.PRODUCTION).analysisHost
    }
}
