package com.cydario.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [block] every time the activity is started and cancels it when the activity is stopped.
 */
fun AppCompatActivity.repeatOnViewStarted(block: suspend CoroutineScope.() -> Unit) {
    // repeatOnLifecycle suspends until the activity is destroyed, so it runs in its own coroutine.
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}
