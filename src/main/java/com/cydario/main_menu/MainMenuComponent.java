/*
 * Empty marker type; MainMenuFragmentBase casts its generated component to it.
 */
package com.cydario.main_menu;

public interface MainMenuComponent {
}
