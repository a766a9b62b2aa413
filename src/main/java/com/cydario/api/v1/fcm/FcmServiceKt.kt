/*
 * Holds the relative path shared by the DELETE and POST FCM endpoints.
 */
package com.cydario.api.v1.fcm

const val fcmPath = "v1/users/fcm"
