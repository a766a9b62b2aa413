/*
 * Holds one integer constant, DEFAULT_VALUE, set to zero.
 */
package com.cydario.upgrademodal;

public final class UpgradeModalConstants {
    public static final int DEFAULT_VALUE = 0;
}
