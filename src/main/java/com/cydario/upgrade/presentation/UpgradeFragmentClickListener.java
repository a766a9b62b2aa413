/*
 * Forwards any click to UpgradeFragment.onBackClick for the stored fragment; the clicked view
 * itself is not used.
 */
package com.cydario.upgrade.presentation;

import android.view.View;

public final class UpgradeFragmentClickListener implements View.OnClickListener {
    public final UpgradeFragment fragment;

    public UpgradeFragmentClickListener(UpgradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UpgradeFragment.onBackClick(fragment);
    }
}
