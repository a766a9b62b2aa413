/*
 * Contract for objects that accept a Haptic as their listener.
 */
package com.cydario.utils.haptics;

import org.jetbrains.annotations.NotNull;

public interface HapticsListenerHolder {
    void setListener(@NotNull Haptic haptic);
}
