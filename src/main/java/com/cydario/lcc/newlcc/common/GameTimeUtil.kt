/*
 * Formats a game's time control as one localized string: the base time in minutes and the
 * increment in seconds are each turned into plural-aware text, then both fill the
 * time_controls_w_args template.
 */
package com.cydario.lcc.newlcc.common

import com.dorvolio.live.common.game.GameTimeConfig
import com.cydario.R
import com.cydario.lcc.newlcc.internal.baseTimeInMin
import com.cydario.lcc.newlcc.internal.timeIncInSec
import com.cydario.utils.interfaces.StringResolver

fun GameTimeConfig.toTimeControls(stringResolver: StringResolver): String {
    // Each count is passed twice, once to choose the plural form and once as the format argument.
    return stringResolver.getString(
        R.string.time_controls_w_args,
        stringResolver.getQuantityString(
            R.plurals.x_min,
            baseTimeInMin,
            baseTimeInMin
        ),
        stringResolver.getQuantityString(
            R.plurals.x_s,
            timeIncInSec,
            timeIncInSec
        )
    )
}
