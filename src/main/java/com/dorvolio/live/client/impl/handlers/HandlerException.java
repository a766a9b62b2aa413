/*
 * Unchecked exception that handlers throw when a message lacks a field or has one of the wrong
 * type.
 */
package com.dorvolio.live.client.impl.handlers;

public class HandlerException extends RuntimeException {

	public HandlerException() {
	}

	public HandlerException(String message) {
		super(message);
	}

	public HandlerException(String message, Throwable cause) {
		super(message, cause);
	}

	public HandlerException(Throwable cause) {
		super(cause);
	}
}
