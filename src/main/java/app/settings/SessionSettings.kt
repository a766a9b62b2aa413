package app.settings

import mi.k0_2
import mi.u2_2

object SessionSettings {
    /** Creates a settings delegate with its own coroutine scope and no migrations. */
    fun create(): SettingsDelegate {
        // Each call builds a fresh scope and delegate; separate calls share neither.
        val scope = k0_2.a(ti.b_2.e + u2_2.b())
        return SettingsDelegate(NoMigrations, scope)
    }
}
