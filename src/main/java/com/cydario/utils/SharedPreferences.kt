/*
 * Lookups with fixed defaults: -1 for numbers, and an empty string when missing or null.
 */
package com.cydario.utils

import android.content.SharedPreferences

fun SharedPreferences.getInt(key: String) = getInt(key, -1)

fun SharedPreferences.getLong(key: String) = getLong(key, -1L)

fun SharedPreferences.getString(key: String) = getString(key, "") ?: ""
