/*
 * Empty interface that Hilt_UpgradeActivity.inject casts its generated component to.
 */
package com.cydario.upgrade.presentation;

public interface UpgradeActivityComponent {
}
