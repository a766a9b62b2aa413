/*
 * Gives the simple name of an object's runtime class; for example, a ToastHelper instance gives
 * "ToastHelper".
 */
package com.cydario.utils

fun Any.getSimpleClassName(): String {
    return this::class.java.simpleName
}
