package com.cydario.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider
import kotlin.reflect.KClass

/**
 * A ViewModelProvider.Factory for one view-model class: each create asks [viewModelProvider] for a
 * new instance. Asking it for any other class is an error.
 */
open class ViewModelFactoryBase<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val viewModelProvider: Provider<VM>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(viewModelClass.java)) {
            "${javaClass.simpleName} cannot create ${modelClass.name}"
        }
        @Suppress("UNCHECKED_CAST")
        return viewModelProvider.get() as T
    }
}
