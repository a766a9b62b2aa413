/*
 * Holds one integer constant, DEFAULT_VALUE, set to zero.
 */
package com.cydario.upgrade.promotion;

public final class PromotionFragmentConstants {
    public static final int DEFAULT_VALUE = 0;
}
