/*
 * Declares an Android broadcast receiver. Its companion init block passes the receiver's class to
 * k2_2.b once, when the class is first initialized.
 */
package com.velvaza.secretsauce.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.layout.k2_2

class NetworkChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        throw NullPointerException()
    }

    companion object {
        init {
            k2_2.b(NetworkChangeReceiver::class.java)
        }
    }
}
