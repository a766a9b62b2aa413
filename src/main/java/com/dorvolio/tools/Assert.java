/*
 * Minimal runtime checks: each throws an unchecked RuntimeException when an object is null or a
 * condition is false.
 */
package com.dorvolio.tools;

public final class Assert {

	public static void assertNotNull(final Object object) {
		if (object == null)	{
			throw new RuntimeException("Assertion failed (object is null).");
		}
	}

	public static void assertTrue(final boolean statement) {
		if (!statement)	{
			throw new RuntimeException("Assertion failed.");
		}
	}
}
