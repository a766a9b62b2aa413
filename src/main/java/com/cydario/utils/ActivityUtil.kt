/*
 * Lazily inflates a view binding with the activity's layout inflater on first access, then returns
 * that same binding afterwards.
 */
package com.cydario.utils

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> AppCompatActivity.viewBinding(
    bindingInflater: (LayoutInflater) -> T,
) = lazyNone { bindingInflater.invoke(layoutInflater) }
