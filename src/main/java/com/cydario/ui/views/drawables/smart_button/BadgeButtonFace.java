/*
 * Lets a button face receive the text shown in its badge.
 */
package com.cydario.ui.views.drawables.smart_button;

public interface BadgeButtonFace
{
    void setBadgeValue(String value);
}
