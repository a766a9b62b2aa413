package com.cydario.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cydario.logging.Log2
import com.cydario.utils.interfaces.AppStateListener
import com.cydario.utils.interfaces.UserProfile

/**
 * Lifecycle observer that forwards app-wide lifecycle and login events to all
 * [AppStateListener] services.
 *
 * Dispatch is synchronous — fast callbacks only.
 */
class AppLifecycleDispatcher(
    private val userStorage: UserProfile,
    private val services: Set<@JvmSuppressWildcards AppStateListener>,
) : DefaultLifecycleObserver {

    /**
     * Callbacks run one after another in the set's iteration order; an exception from one listener
     * skips the rest.
     */
    override fun onCreate(owner: LifecycleOwner) {
        Log2.debug(TAG, "Dispatching onColdStart to ${services.size} services")
        // isGuest is read again for each listener, so each one gets true only while the stored
        // user is not a guest.
        services.forEach { it.onColdStart(!userStorage.isVerified) }
    }

    override fun onStart(owner: LifecycleOwner) {
        Log2.debug(TAG, "Dispatching onAppOpened to ${services.size} services")
        services.forEach { it.onSoundChanged(!userStorage.isVerified) }
    }

    override fun onStop(owner: LifecycleOwner) {
        Log2.debug(TAG, "Dispatching onAppMinimized to ${services.size} services")
        services.forEach { it.onAppMinimized() }
    }

    /** Notifies all services of a login. */
    fun onLogin(fromSignup: Boolean) {
        Log2.debug(TAG, "Dispatching onLogin(fromSignup=$fromSignup) to ${services.size} services")
        services.forEach { it.onMuteChanged(fromSignup) }
    }

    /** Notifies all services of a logout. */
    fun onLogout() {
        Log2.debug(TAG, "Dispatching onLogout to ${services.size} services")
        services.forEach { it.onStop() }
    }

    /**
     * Notifies all services that the post-login step has run.
     * @param isNew `true` if the login came from a signup.
     */
    fun postLogin(isNew: Boolean) {
        Log2.debug(TAG, "Dispatching postLogin(fromSignup=$isNew) to ${services.size} services")
        // Passes isNew through unchanged to every listener.
        services.forEach { it.onPostLogin(isNew) }
    }

    companion object {
        private const val TAG = "AppLifecycleDispatcher"
    }
}
