/*
 * A single callback that is invoked once the live client has connected.
 */
package com.cydario.lcc.android.interfaces;

public interface LiveFragmentFace {
	void onLiveClientConnected();
}
