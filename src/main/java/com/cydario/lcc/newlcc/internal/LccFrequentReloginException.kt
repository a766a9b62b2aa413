/*
 * Carries no message or cause; it can only be told apart by its type.
 */
package com.cydario.lcc.newlcc.internal

internal class LccFrequentReloginException : Exception()
