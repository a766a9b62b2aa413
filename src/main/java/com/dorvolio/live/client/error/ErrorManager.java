/*
 * Component manager for ErrorListener. It sends error messages, either with an explicit Error or
 * Disconnect level or without a level.
 */
package com.dorvolio.live.client.error;

import com.dorvolio.live.client.ClientComponentManager;

public interface ErrorManager extends ClientComponentManager<ErrorListener> {

	public enum ErrorLevel {
		Error,
		Disconnect
	}

	void sendErrorMessage(ErrorLevel level, String msg);

	void sendErrorMessage(String msg);
}
