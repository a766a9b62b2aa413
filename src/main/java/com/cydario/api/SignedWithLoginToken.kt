/*
 * Dagger qualifier for the OkHttpClient and Retrofit that add both authentication and signing;
 * unlike the other two, it may also mark fields.
 */
package com.cydario.api

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@Qualifier
@Retention(RUNTIME)
@Target(FUNCTION, FIELD, VALUE_PARAMETER)
annotation class SignedWithLoginToken
