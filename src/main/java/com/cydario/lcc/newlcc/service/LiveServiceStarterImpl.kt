/*
 * Starts live play on the main scheduler from `RxSchedulersProvider`. Each `startLive` call builds
 * a new `LiveChessFallbackService` and starts it with a null intent.
 */
package com.cydario.lcc.newlcc.service

import android.content.Context
import com.cydario.lcc.newlcc.LiveUiToLccHelper
import com.cydario.lcc.newlcc.common.RxSchedulersProvider
import javax.inject.Inject

internal class LiveServiceStarterImpl @Inject constructor(
    private val context: Context,
    private val liveHelper: LiveUiToLccHelper,
    private val rxSchedulers: RxSchedulersProvider
) : LiveStarter {

    override fun startLive() {
        rxSchedulers.main.scheduleDirect {
            LiveChessFallbackService(liveHelper).start(context, null)
        }
    }
}
