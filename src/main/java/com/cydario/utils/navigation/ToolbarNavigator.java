/*
 * Navigator extension that lets callers show or hide the toolbar.
 */
package com.cydario.utils.navigation;

public interface ToolbarNavigator extends Navigator {
    void setToolbarVisible(boolean visible);
}
