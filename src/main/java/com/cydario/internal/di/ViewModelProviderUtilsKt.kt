/*
 * Builds view models for a ViewModelProvider factory. createViewModel checks that the requested
 * class can hold the one supported type before it calls the provider. The two private helpers put
 * off the ViewModelProviders lookup until the Lazy is first read.
 */
package com.cydario.internal.di

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass

/**
 * Asking for supportedClass itself or any supertype of it, such as ViewModel, passes the check;
 * asking for any other class throws before vmProvider is called.
 */
fun <T : ViewModel, VM : ViewModel> createViewModel(modelClass: Class<T>,
                                                    supportedClass: KClass<VM>,
                                                    vmProvider: () -> VM): T {
    if (!modelClass.isAssignableFrom(supportedClass.java)) {
        throw IllegalArgumentException("${modelClass.simpleName} is an unknown type of view model. Expected: ${supportedClass.java.simpleName}")
    }

    // Erasure makes this cast unchecked. It holds because vmProvider returns a VM, and the check
    // above ensured that VM fits T.
    @Suppress("UNCHECKED_CAST")
    return vmProvider() as T
}


/**
 * With LazyThreadSafetyMode.NONE there is no locking, so the first read must not race across
 * threads. factory() runs only on that first read.
 */
private inline fun <reified T : ViewModel> FragmentActivity.unsafeLazyActivityVM(
    noinline factory: () -> ViewModelProvider.Factory
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProviders.of(
        this, factory()
    ).get(T::class.java)
}

private inline fun <reified T : ViewModel> Fragment.unsafeLazyFragmentVM(
    noinline factory: () -> ViewModelProvider.Factory
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProviders.of(
        this, factory()
    ).get(T::class.java)
}
