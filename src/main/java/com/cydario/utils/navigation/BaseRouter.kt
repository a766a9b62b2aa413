/*
 * Declares a hook that runs a block with an Activity as its receiver.
 */
package com.cydario.utils.navigation

import android.app.Activity

interface BaseRouter {

    fun runWithActivity(action: Activity.() -> Unit)
}
