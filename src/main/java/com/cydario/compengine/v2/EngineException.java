/*
 * Package-private checked exception that carries only a message and no cause.
 */
package com.cydario.compengine.v2;

final class EngineException extends Exception {
	public EngineException(String message) {
		super(message);
	}
}
