/*
 * Empty interface that Hilt_UpgradeFragment casts its generated component to when attached.
 */
package com.cydario.upgrade.presentation;

public interface UpgradeFragmentComponent {
}
