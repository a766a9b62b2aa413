/*
 * Returns a new File on each call, under the application's files directory in a datastore
 * subfolder. The file name is PREFS_NAME plus .preferences_pb. The file and the folder are not
 * created here.
 */
package app.settings

import android.content.Context
import java.io.File

/**
 * Supplies the file that backs the session settings store.
 */
class SettingsFileProvider(
    private val context: Context,
    settings: SettingsDelegate
) : () -> File {
    override fun invoke(): File {
        val fileName = "$PREFS_NAME.preferences_pb"
        return File(context.applicationContext.filesDir, "datastore/$fileName")
    }

    private companion object {
        const val PREFS_NAME = "firebase_session_settings"
    }
}
