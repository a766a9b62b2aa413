/*
 * Declares storing an API host and reading back the base URL.
 */
package com.cydario.internal.preferences

interface ApiStore {
    fun setHost(host: String)
    fun getBaseUrl(): String
}
