/*
 * Callbacks for connection failure, blocking, an obsolete protocol and admin announcements;
 * performServiceConnection returns a boolean.
 */
package com.cydario.lcc.android.interfaces;

public interface LiveChessClientEventListener {
	void onConnectionFailure(String errorMsg);

	boolean performServiceConnection();

	void onObsoleteProtocolVersion();

	void onAdminAnnounce(String message);

	void onConnectionBlocked(boolean reason);
}
