/*
 * Adapts a single Function1 to one of two uses, chosen by kind: it forwards a Boolean to an event
 * handler as a bots toggle, or it writes a search request into a Bundle.
 */
package com.cydario.settings

import android.os.Bundle
import com.cydario.video.model.VideoSearchRequest

class SettingsArgsAdapter(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> (payload as Function1<SoundsSettingsViewModel.SoundsEvent, Unit>).invoke(SoundsSettingsViewModel.SoundsEvent.OnBotsToggled(p1 as Boolean))
            else -> {
                val bundle = p1 as Bundle
                val request = payload as VideoSearchRequest?
                if (request != null) {
                    bundle.putParcelable("request", request)
                }
            }
        }
        return Unit
    }
}
