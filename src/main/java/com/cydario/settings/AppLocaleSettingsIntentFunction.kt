package com.cydario.settings

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

/**
 * Shared function object: mode 0 builds the app-locale settings intent for an activity,
 * mode 1 accepts its argument and does nothing.
 */
class AppLocaleSettingsIntentFunction : (Any?) -> Any? {
    @JvmField
    val mode: Int

    constructor() {
        mode = 0
    }

    /**
     * Both arguments are ignored; any call to this constructor selects mode 1.
     */
    constructor(index: Int, source: Any?) {
        mode = 1
    }

    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                val context = o as FragmentActivity
                val intent = Intent("android.settings.APP_LOCALE_SETTINGS")
                intent.data = Uri.fromParts("package", context.packageName, null)
                return intent
            }

            else -> {
                return Unit
            }
        }
    }
}
