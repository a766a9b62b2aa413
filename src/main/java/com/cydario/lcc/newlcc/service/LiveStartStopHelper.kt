/*
 * Start and logout contract; through `LiveStopListener` it also has `stop()`.
 */
package com.cydario.lcc.newlcc.service

import android.content.Context
import android.content.Intent

interface LiveStartStopHelper : LiveStopListener {

    fun start(context: Context, intent: Intent?, stopListener: () -> Unit)

    fun stopAndLogout()
}
