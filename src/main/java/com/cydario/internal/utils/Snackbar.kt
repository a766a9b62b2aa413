package com.cydario.internal.utils

import android.content.Context
import android.view.View

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

/**
 * Does nothing when the receiver Context is null, so a detached fragment shows no snackbar instead
 * of failing.
 */
fun Context?.showSnackbar(view: View, @StringRes msgResId: Int) {
    this?.also {
        Snackbar.make(view, it.getString(msgResId), Snackbar.LENGTH_SHORT).show()
    }
}

/**
 * Shows a SnackBar ({@link Snackbar#LENGTH_SHORT}) message.
 * It should be called after onCreateView().
 */
fun Fragment.snackbarShort(@StringRes msgResId: Int) {
    // No need to show snackbar if view doesn't exist.
    view?.let {
        context.showSnackbar(it, msgResId)
    }
}
