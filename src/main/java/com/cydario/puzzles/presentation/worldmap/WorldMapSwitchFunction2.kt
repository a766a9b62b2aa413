/*
 * Serves three kinds of argument from one function object, selected by kind. Kind 0 calls n(-1.0f)
 * on its argument. Kind 1 lists the activities that process plain text through ACTION_PROCESS_TEXT
 * and that the caller may launch. Any other kind hands its argument to u0.g1_2.a.
 */
package com.cydario.puzzles.presentation.worldmap

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

class WorldMapSwitchFunction2(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                (p1 as s1.n1_2).n(-1.0f)
                Unit
            }
            1 -> {
                val ctx = p1 as Context
                // Returns an empty list when no installed activity handles the intent.
                ctx.packageManager.queryIntentActivities(
                    Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"),
                    0,
                ).filter {
                    // Own activities always qualify; others must be exported and their permission granted
                    it.activityInfo.run {
                        ctx.packageName == packageName ||
                            (exported && (permission == null || ctx.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED))
                    }
                }
            }
            else -> u0.g1_2.a(p1 as r1.d_2)
        }
}
