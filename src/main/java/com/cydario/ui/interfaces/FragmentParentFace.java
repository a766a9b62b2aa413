/*
 * Declares two callbacks: swapping in a BasePopupsFragment, and a back-press handler that returns
 * a boolean.
 */
package com.cydario.ui.interfaces;

import com.cydario.ui.fragments.BasePopupsFragment;

public interface FragmentParentFace {

	public void changeFragment(BasePopupsFragment fragment);
	public boolean onBackButtonPressed();
}
