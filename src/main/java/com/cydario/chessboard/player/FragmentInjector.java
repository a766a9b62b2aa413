/*
 * Has one method, which SideSelectionDialogBase calls on first attach to inject a
 * SideSelectionDialogFragment.
 */
package com.cydario.chessboard.player;

public interface FragmentInjector {
    void injectSideSelectionDialogFragment(SideSelectionDialogFragment fragment);
}
