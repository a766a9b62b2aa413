/*
 * Keeps a boolean that set() raises and that both AppStateListener callbacks clear back to false:
 * onStop, and onMuteChanged with either value.
 */
package com.cydario.bots.model;

public final class ToggleFlag implements com.cydario.utils.interfaces.AppStateListener {
    private boolean flag;

    @Override
    public final void onMuteChanged(boolean muted) {
        this.flag = false;
    }

    @Override
    public final void onStop() {
        this.flag = false;
    }

    public final void set() {
        this.flag = true;
    }

    public final boolean isSet() {
        return this.flag;
    }
}
