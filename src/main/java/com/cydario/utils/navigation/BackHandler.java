/*
 * Single-method contract whose onBack is invoked to handle going back.
 */
package com.cydario.utils.navigation;

public interface BackHandler {
    void onBack();
}
