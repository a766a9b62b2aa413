/*
 * Turns a source of upgrade options into a source of button texts. Each option the source emits
 * goes through getUpgradeButtonText, and the result is passed downstream one for one, in order,
 * once collect is called.
 */
package com.cydario.lessons.presentation.home

import com.cydario.utils.upgrade.UpgradeOption
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.getUpgradeButtonText
import pi.f_2
import pi.g_2
import pi.s1_2

class MappedStringResourceFlow(private val source: s1_2<UpgradeOption>): f_2<StringResource> {

    class MappedStringResourceCollector(
        private val downstream: g_2<StringResource>
    ): g_2<UpgradeOption> {
        override suspend fun emit(value: UpgradeOption) {
            downstream.emit(getUpgradeButtonText(value))
        }
    }

    override suspend fun collect(collector: g_2<StringResource>) {
        source.collect(MappedStringResourceCollector(collector))
    }
}
