package com.cydario.utils

/** The value stored under [key], or an empty string when the map holds none. */
fun Map<String, String>.getMapValue(key: String): String = this[key].orEmpty()
