/*
 * Returns an empty list for every context, and SessionSettings passes it to SettingsDelegate as
 * produceMigrations.
 */
package app.settings

import android.content.Context
import w4.c_2
import z4.e_2

object NoMigrations : (Context) -> List<c_2<e_2>> {
    /** No migrations. */
    override fun invoke(context: Context): List<c_2<e_2>> = emptyList()
}
