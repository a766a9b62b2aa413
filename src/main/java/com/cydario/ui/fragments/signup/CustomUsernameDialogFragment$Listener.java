/*
 * Callback that receives the username once the custom username dialog accepts it.
 */
package com.cydario.ui.fragments.signup;

public interface CustomUsernameDialogFragment$Listener {
    void onNameSet(String username);
}
