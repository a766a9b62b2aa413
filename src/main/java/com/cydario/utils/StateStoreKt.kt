/*
 * Pairs any receiver with null, typed Nothing? so it fits any nullable second slot.
 */
package com.cydario.utils

fun <T> T.toPairWithNull(): Pair<T, Nothing?> = this to null
