/*
 * Provides a Boolean property delegate whose value lives in SharedPreferences under a per-user
 * key. appData.username is read on every get and set rather than once. The stored key comes only
 * from the key argument, never from the delegated property's name.
 */
package com.cydario.internal.preferences

import android.content.SharedPreferences
import com.cydario.statics.AppData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class SharedPreferencesUserBooleanStore<R>(
    private val sharedPreferences: SharedPreferences,
    private val appData: AppData,
    private val key: String,
    private val defaultValue: Boolean,
) : ReadWriteProperty<R, Boolean> {
    override fun getValue(thisRef: R, property: KProperty<*>): Boolean =
        sharedPreferences.getBooleanForUser(appData.username, key, defaultValue)

    override fun setValue(thisRef: R, property: KProperty<*>, value: Boolean) =
        sharedPreferences.putBooleanForUser(appData.username, key, value)
}
