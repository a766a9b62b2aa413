/*
 * Factory functions build the per-user delegates. SharedPreferences extensions store each type
 * under the key username_key. For example, username "u1" with key "has seen welcome" becomes
 * "u1_has seen welcome".
 */
package com.cydario.internal.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import com.cydario.statics.AppData

/**
 * R is inferred from the class that declares the delegated property.
 */
internal fun <R> createBooleanStore(
    preferences: SharedPreferences,
    appData: AppData,
    key: String,
    defaultValue: Boolean,
): SharedPreferencesUserBooleanStore<R> =
    SharedPreferencesUserBooleanStore(preferences, appData, key, defaultValue)

internal fun SharedPreferences.getBooleanForUser(
    username: String,
    key: String,
    defaultValue: Boolean,
): Boolean = getBoolean("${username}_$key", defaultValue)

internal fun SharedPreferences.putBooleanForUser(
    username: String,
    key: String,
    value: Boolean,
) {
    // apply updates the in-memory map at once, so a following read on the same instance sees the
    // value.
    edit {
        putBoolean("${username}_$key", value)
    }
}

internal fun <R> createIntStore(
    preferences: SharedPreferences,
    appData: AppData,
    key: String,
    defaultValue: Int,
): SharedPreferencesUserIntStore<R> =
    SharedPreferencesUserIntStore(preferences, appData, key, defaultValue)

/**
 * Returns defaultValue when this user's key is absent.
 */
internal fun SharedPreferences.getIntForUser(
    username: String,
    key: String,
    defaultValue: Int,
): Int = getInt("${username}_$key", defaultValue)

internal fun SharedPreferences.putIntForUser(
    username: String,
    key: String,
    value: Int,
) {
    edit {
        putInt("${username}_$key", value)
    }
}

internal fun <R> createStringStore(
    preferences: SharedPreferences,
    appData: AppData,
    key: String,
    defaultValue: String,
): SharedPreferencesUserStringStore<R> =
    SharedPreferencesUserStringStore(preferences, appData, key, defaultValue)

/**
 * The elvis turns getString's nullable result into a non-null String, falling back to
 * defaultValue.
 */
internal fun SharedPreferences.getStringForUser(
    username: String,
    key: String,
    defaultValue: String,
): String = getString("${username}_$key", defaultValue) ?: defaultValue

internal fun SharedPreferences.putStringForUser(
    username: String,
    key: String,
    value: String,
) {
    edit {
        putString("${username}_$key", value)
    }
}
