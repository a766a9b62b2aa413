/*
 * Holds two int constants, both zero, and nothing else.
 */
package com.cydario.main_menu;

public final class MainMenuConstants {
    public static final int ITEM_STYLE = 0;
    public static final int ITEM_KIND = 0;
}
