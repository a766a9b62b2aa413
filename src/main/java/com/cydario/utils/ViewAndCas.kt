package com.cydario.utils

import android.widget.TextView
import androidx.annotation.DrawableRes
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

fun TextView.setStartDrawableRes(@DrawableRes res: Int) {
    setCompoundDrawablesWithIntrinsicBounds(res, 0,0,0)
}

// Retries the swap while the field still holds the expected value, so a spurious failure is not reported.
fun <T: Any, V: Any?> compareAndSetLoop(
    updater: AtomicReferenceFieldUpdater<T, V>,
    obj: T,
    expect: V,
    update: V
): Boolean {
    do {
        if (updater.compareAndSet(obj, expect, update)) return true
    } while (updater.get(obj) === expect)
    return false
}
