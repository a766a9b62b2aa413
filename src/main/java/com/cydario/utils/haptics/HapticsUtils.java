/*
 * Empty final class that declares no fields or methods.
 */
package com.cydario.utils.haptics;

public final class HapticsUtils {
}
