/*
 * Provides a String property delegate stored per user in SharedPreferences. The key is prefixed
 * with appData.username, resolved on each access. Reads never return null: a missing key gives
 * defaultValue.
 */
package com.cydario.internal.preferences

import android.content.SharedPreferences
import com.cydario.statics.AppData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class SharedPreferencesUserStringStore<R>(
    private val sharedPreferences: SharedPreferences,
    private val appData: AppData,
    private val key: String,
    private val defaultValue: String,
) : ReadWriteProperty<R, String> {
    override fun getValue(thisRef: R, property: KProperty<*>): String =
        sharedPreferences.getStringForUser(appData.username, key, defaultValue)

    override fun setValue(thisRef: R, property: KProperty<*>, value: String) =
        sharedPreferences.putStringForUser(appData.username, key, value)
}
