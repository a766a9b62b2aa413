/*
 * Exposed to Java as NullUtil.asString; it never returns null, and a null input gives the text
 * null.
 */
@file:JvmName("NullUtil")

package com.cydario.utilities

fun asString(value: Any?): String = value?.toString() ?: "null"
