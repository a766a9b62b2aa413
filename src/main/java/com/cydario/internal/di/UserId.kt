/*
 * Qualifier that keeps @UserId bindings apart from others of the same type.
 */
package com.cydario.internal.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class UserId
