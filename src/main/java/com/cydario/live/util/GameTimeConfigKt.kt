/*
 * Extension that integer-divides baseTime by 10 and then by 60, truncating; 36000 gives 60.
 */
package com.cydario.live.util

import com.dorvolio.live.common.game.GameTimeConfig

fun GameTimeConfig.baseTimeInMinutes(): Int =
    this.baseTime / 10 / 60
