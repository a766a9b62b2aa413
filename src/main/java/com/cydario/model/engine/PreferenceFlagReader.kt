/*
 * Reports AppData's haptics flag, reading it again on each call.
 */
package com.cydario.model.engine

import com.cydario.statics.AppData

class PreferenceFlagReader(private val appData: AppData) {

    fun isPreferenceEnabled(): Boolean = appData.isHapticsEnabled
}
