@file:JvmName("StringResourceArgsKt")

package com.cydario.utils_ui

import android.content.Context
import androidx.compose.runtime.Composable

/** Format args with each nested [StringResource] resolved in composition. */
@Composable
fun resolveComposeArgs(list: List<Any?>): Array<Any> =
    list.map { (if (it is StringResource) it.resolveComposable() else it) as Any }.toTypedArray()

/** Format args with each nested [StringResource] resolved from [context]. */
fun resolveContextArgs(context: Context, list: List<Any?>): Array<Any> =
    list.map { (if (it is StringResource) it.resolve(context) else it) as Any }.toTypedArray()
