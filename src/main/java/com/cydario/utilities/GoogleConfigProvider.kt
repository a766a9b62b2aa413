/*
 * Returns the authentication web client id stored in the default_web_client_id string resource of
 * the given context.
 */
package com.cydario.utilities

import android.content.Context
import com.cydario.R

class GoogleConfigProvider(private val context: Context) {

    fun provideAuthenticationWebClientId(): String {
        return context.getString(R.string.default_web_client_id)
    }
}
