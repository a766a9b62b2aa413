/*
 * Base fragment that inflates the layout named by its subclass's layoutRes. It also lets
 * subclasses observe LiveData bound to the view lifecycle while skipping null values.
 */
package com.cydario.mvvm.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData

import com.cydario.ui.fragments.CommonLogicFragment

abstract class BaseFragment : CommonLogicFragment() {

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by super is discarded, so only its side effects remain and the
        // inflated layoutRes always becomes this fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutRes, container, false)
    }

    /** The resource for fragment's layout. */
    @get:LayoutRes
    abstract val layoutRes: Int

    /** Observes the live data with the view's lifecycle and skips null values. */
    protected fun <T> LiveData<T>.observeNotNull(
        observer: (T) -> Unit
    ) {
        // viewLifecycleOwner exists only while the view does, so the observer is removed when the
        // view is destroyed.
        observe(viewLifecycleOwner) {
            it ?: return@observe
            observer(it)
        }
    }
}
