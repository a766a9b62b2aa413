/*
 * Single-method callback that receives a checked state on each toggle.
 */
package com.cydario.utils.interfaces;

public interface ToggleListener {
    void onToggle(boolean checked);
}
