/*
 * Exposes the runtime class's simple name, not the static type's, on any non-null value.
 */
package com.cydario.utils

val <T : Any> T.simpleName: String
    get() = javaClass.simpleName
