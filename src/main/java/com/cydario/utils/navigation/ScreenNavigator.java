/*
 * Navigator extension that adds opening a URL and going back.
 */
package com.cydario.utils.navigation;

import org.jetbrains.annotations.NotNull;

public interface ScreenNavigator extends Navigator {
    void openLink(@NotNull String url);

    void goBack();

}
