/*
 * Dagger qualifier for the OkHttpClient and Retrofit built without signing or authentication
 * interceptors.
 */
package com.cydario.api

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@Qualifier
@Retention(RUNTIME)
@Target(FUNCTION, VALUE_PARAMETER)
annotation class Unsigned
