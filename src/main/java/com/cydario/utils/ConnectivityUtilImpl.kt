/*
 * Answers from ConnectivityManager's active network info. A network counts only when the info is
 * non-null, connected and available; Wi-Fi also requires the type name to equal WIFI, ignoring
 * case.
 */
package com.cydario.utils

import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.annotation.StringDef
import javax.inject.Inject

class ConnectivityUtilImpl @Inject constructor(
    private val connectivityManager: ConnectivityManager,
) : ConnectivityUtil {

    /**
     * A null type name never matches, so an unnamed network is never counted as Wi-Fi.
     */
    private fun matchesType(networkInfo: NetworkInfo?, @NetworkType type: String) =
        networkInfo != null && networkInfo.typeName != null &&
                networkInfo.typeName.equals(type, true)

    private fun isActive(networkInfo: NetworkInfo?) =
        networkInfo != null && networkInfo.isConnected && networkInfo.isAvailable

    private fun isActiveOfType(networkInfo: NetworkInfo?, @NetworkType type: String) =
        isActive(networkInfo) && matchesType(networkInfo, type)

    override fun isWifiConnected(): Boolean =
        isActiveOfType(connectivityManager.activeNetworkInfo, WIFI_TYPE)

    override fun isConnected(): Boolean =
        isActive(connectivityManager.activeNetworkInfo)

    /**
     * Source-retained StringDef: lint limits annotated arguments to the listed constants, and
     * nothing remains at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(WIFI_TYPE, MOBILE_TYPE)
    private annotation class NetworkType

    companion object {
        private const val WIFI_TYPE = "WIFI"
        private const val MOBILE_TYPE = "MOBILE"
    }
}
