/*
 * Builds a LiveServiceStarterImpl for a given context, sharing the injected live helper and Rx
 * schedulers.
 */
package com.cydario.lcc.newlcc.service

import android.content.Context
import com.cydario.lcc.newlcc.LiveUiToLccHelper
import com.cydario.lcc.newlcc.common.RxSchedulersProvider

internal class LiveServiceStarterFactoryImpl(
    private val liveHelper: LiveUiToLccHelper,
    private val rxSchedulers: RxSchedulersProvider,

    ) : LiveServiceStarterFactory {

    override fun get(context: Context): LiveServiceStarterImpl {
        // The starter keeps the application context, not the caller's context.
        return LiveServiceStarterImpl(context.applicationContext, liveHelper, rxSchedulers)
    }
}
