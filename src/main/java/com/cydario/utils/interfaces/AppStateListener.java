/*
 * Callbacks for app lifecycle and sound events. Every method has an empty default, so implementers
 * override only the events they handle.
 */
package com.cydario.utils.interfaces;

/**
 * Callbacks for application events.
 */
public interface AppStateListener {
    default void onAppMinimized() {
    }

    default void onStop() {
    }

    default void onMuteChanged(boolean muted) {
    }

    default void onSoundChanged(boolean enabled) {
    }

    default void onColdStart(boolean loggedIn) {
    }

    default void onPostLogin(boolean fromSignup) {
    }
}
