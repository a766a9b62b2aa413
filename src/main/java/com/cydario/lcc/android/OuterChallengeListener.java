/*
 * Callbacks that receive a Challenge to show in a dialog, directly or delayed, plus one that hides
 * popups.
 */
package com.cydario.lcc.android;

import com.dorvolio.live.client.Challenge;

public interface OuterChallengeListener {

    void showDialog(Challenge challenge);
    void showDialogImmediately(Challenge challenge);
    void showDelayedDialog(Challenge challenge);
    void showDelayedDialogImmediately(Challenge challenge);
    void hidePopups();
}
