/*
 * Declares an empty final class with no members or behaviour of its own.
 */
package com.cydario.api.internal;

public final class InternalApiMarker {
}
