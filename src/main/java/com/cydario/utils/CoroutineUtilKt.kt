/*
 * Collects a flow only while an activity, a fragment view or a lifecycle is at least STARTED. Each
 * helper launches a coroutine in the owner's scope, and repeatOnLifecycle cancels collection when
 * the owner stops and restarts it from scratch on the next start. The fragment variants use
 * viewLifecycleOwner, so they must be called while the fragment's view exists, between
 * onCreateView and onDestroyView. Collection ends for good when the owning scope is destroyed.
 */
package com.cydario.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Returns the launched Job so the caller can stop collecting early; the other helpers return
 * nothing and end only with their scope.
 */
fun <T> Flow<T>.collectOnStarted(lifecycle: Lifecycle, collector: FlowCollector<T>): Job {
    return lifecycle.coroutineScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect(collector)
        }
    }
}

fun <T> Flow<T>.collectOnViewStarted(fragment: Fragment, collector: FlowCollector<T>) {
    val lifecycleOwner = fragment.viewLifecycleOwner
    lifecycleOwner.lifecycleScope.launch {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect(collector)
        }
    }
}

fun <T> StateFlow<T>.collectOnViewStarted(
    activity: AppCompatActivity,
    collector: FlowCollector<T>
) {
    activity.lifecycleScope.launch {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect(collector)
        }
    }
}

/**
 * Collects while the fragment's view is started; a newer value cancels the handling of an older
 * one.
 */
fun <T> Flow<T>.collectLatestWhileStarted(fragment: Fragment, action: suspend (T) -> Unit) {
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectLatest(action)
        }
    }
}
