/*
 * Contract for Play services availability checks and asynchronous FCM token fetching.
 */
package com.cydario.utils

import io.reactivex.Single

interface GooglePlayUtil {
    fun getAvailabilityCode(): Int
    fun isAvailable(): Boolean
    fun fetchFcmToken(): Single<String>
}
