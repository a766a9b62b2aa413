/*
 * Immutable display data for one time-picker option: its mode, icon, label and enabled and
 * selected flags.
 */
package com.cydario.play.timecontrol.model

import com.cydario.utils_ui.StringResource

data class TimePickerDisplayItem(
    val timeMode: TimeControlMode,
    val iconRes: Int,
    val message: StringResource,
    val isEnabled: Boolean,
    val isSelected: Boolean,
)
