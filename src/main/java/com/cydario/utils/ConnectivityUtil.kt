/*
 * Reports whether any network, or specifically Wi-Fi, is currently connected.
 */
package com.cydario.utils

interface ConnectivityUtil {
    fun isWifiConnected(): Boolean
    fun isConnected(): Boolean
}
