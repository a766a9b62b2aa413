/*
 * Builds or fetches ViewModels through ViewModelProvider: one function checks a requested class
 * against a single supported type before calling its provider, and the others get a reified
 * ViewModel type from an activity or fragment with a given factory.
 */
package com.cydario.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

fun <T : ViewModel, VM : ViewModel> createSupportedViewModel(
    modelClass: Class<T>,
    supportedClass: KClass<VM>,
    vmProvider: () -> VM
): T {
    // Passes when supportedClass is modelClass or a subtype, so asking for ViewModel itself
    // accepts any supported class; anything else throws.
    if (modelClass.isAssignableFrom(supportedClass.java)) {
        @Suppress("UNCHECKED_CAST")
        return vmProvider.invoke() as T
    }
    throw IllegalArgumentException("${modelClass.simpleName} is an unknown type of view model. " +
            "Expected: ${supportedClass.java.simpleName}")
}

/**
 * NONE mode skips locking, so the first read should happen on one thread.
 */
inline fun <reified T : ViewModel> FragmentActivity.unsafeLazyVM(
    crossinline factoryProv: () -> ViewModelProvider.Factory
) = lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, factoryProv()).get(T::class.java)
}

inline fun <reified T : ViewModel> Fragment.vmFromFactory(factory: ViewModelProvider.Factory): T {
    return ViewModelProvider(this, factory).get(T::class.java)
}

inline fun <reified T : ViewModel> FragmentActivity.vmFromFactory(factory: ViewModelProvider.Factory): T {
    return ViewModelProvider(this, factory).get(T::class.java)
}
