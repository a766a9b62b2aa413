/*
 * Creates a fragment's view binding on first read and caches it until the view changes. An
 * observer added at construction watches viewLifecycleOwnerLiveData between the fragment's
 * onCreate and onDestroy, and drops the cache when the owner becomes null.
 */
package com.cydario.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property delegate to be used with view bindings inside a fragment
 */
class FragmentViewBindingProperty<T : ViewBinding>(
    val fragment: Fragment,
    private val viewBindingFactory: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    init {
        // clears the binding once the fragment's view is gone
        fragment
            .lifecycle
            .addObserver(
                object : DefaultLifecycleObserver {
                    // Kept in a field so that onDestroy removes the same Observer instance that
                    // onCreate added.
                    private val listener =
                        Observer<LifecycleOwner?> { viewLifecycleOwner ->
                            if (viewLifecycleOwner == null) {
                                binding = null
                            }
                        }

                    override fun onCreate(owner: LifecycleOwner) {
                        fragment
                            .viewLifecycleOwnerLiveData
                            .observeForever(listener)
                    }

                    override fun onDestroy(owner: LifecycleOwner) {
                        fragment
                            .viewLifecycleOwnerLiveData
                            .removeObserver(listener)
                    }
                },
            )
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val currentBinding = binding
        // The cache is reused only if it was built from the fragment's current view, because a
        // binding made from an earlier view would point at stale widgets.
        if (currentBinding != null && currentBinding.root === thisRef.view) {
            return currentBinding
        }

        // Throws IllegalStateException if this is read while the fragment has no view, for example
        // after onDestroyView.
        return viewBindingFactory(checkNotNull(thisRef.view) { "Should not attempt to get bindings when the Fragment's view is null." })
            .also { binding = it }
    }
}
