/*
 * Callbacks that are notified when a connection is established and when it shuts down.
 */
package com.cydario.lcc.android.interfaces;

public interface LccConnectionUpdateFace {
	void onConnected();

	void onShutdown();
}
