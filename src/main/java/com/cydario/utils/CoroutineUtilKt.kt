package com.cydario.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import mi.h_2
import mi.x1_2
import pi.f_2
import pi.g_2
import pi.s1_2

fun <T> f_2<T>.collectOnStarted(lifecycle: Lifecycle, collector: g_2<T>): x1_2 {
    return h_2.d(lifecycle.coroutineScope, null, null, {
        // Collection runs only while STARTED; it is cancelled on stop and restarted on each start.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect(collector)
        }
    }, 3)
}

fun <T> f_2<T>.collectOnViewStarted(fragment: Fragment, collector: g_2<T>) {
    // This needs an existing view, since viewLifecycleOwner throws otherwise; collection ends when
    // the view is destroyed.
    val lifecycleOwner = fragment.viewLifecycleOwner
    h_2.d(lifecycleOwner.lifecycleScope, null, null, {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect(collector)
        }
    }, 3)
}

fun <T> s1_2<T>.collectOnViewStarted(
    activity: AppCompatActivity,
    collector: g_2<T>
) {
    h_2.d(activity.lifecycleScope, null, null, {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect(collector)
        }
    }, 3)
}
