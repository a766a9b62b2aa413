/*
 * Null-safe isActive for nullable states, where null counts as inactive.
 */
@file:JvmName("ClientConnectionStateKt")

package com.cydario.lcc.newlcc

import android.annotation.SuppressLint

@get:SuppressLint("NullAnnotationInferenceLinter")
val ClientConnectionState?.isActive: Boolean
    get() = this?.isActive == true
