/*
 * The first read builds the store under a lock, and every later read gets that same instance,
 * whichever Context asks. The volatile field lets later reads skip the lock.
 */
package app.settings

import android.content.Context
import kotlin.reflect.KProperty
import w4.c_2
import z4.e_2

/**
 * Lazily creates a single settings store for the application context and returns it on every read.
 */
class SettingsDelegate(
    private val produceMigrations: (Context) -> List<c_2<e_2>>,
    private val scope: ri.d_2
) : ii.b_2<Context, z4.b_2> {
    private val lock = Any()

    @Volatile
    private var store: z4.b_2? = null

    override fun b(thisRef: Context, property: KProperty<*>): z4.b_2 {
        return store ?: synchronized(lock) {
            // This re-check stops two threads that both saw null before locking from building two
            // stores.
            if (store == null) {
                // Built from the application context, so the cached store keeps no reference to
                // the caller's own context.
                val applicationContext = thisRef.applicationContext
                store = z4.d_2.a(
                    produceMigrations(applicationContext),
                    scope,
                    SettingsFileProvider(applicationContext, this)
                )
            }

            store!!
        }
    }
}
