/*
 * Provides an Int property delegate stored per user in SharedPreferences. The key is prefixed with
 * appData.username, which is read fresh on each access. A missing key yields defaultValue.
 */
package com.cydario.internal.preferences

import android.content.SharedPreferences
import com.cydario.statics.AppData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class SharedPreferencesUserIntStore<R>(
    private val sharedPreferences: SharedPreferences,
    private val appData: AppData,
    private val key: String,
    private val defaultValue: Int,
) : ReadWriteProperty<R, Int> {
    override fun getValue(thisRef: R, property: KProperty<*>): Int =
        sharedPreferences.getIntForUser(appData.username, key, defaultValue)
    override fun setValue(thisRef: R, property: KProperty<*>, value: Int) =
        sharedPreferences.putIntForUser(appData.username, key, value)
}
