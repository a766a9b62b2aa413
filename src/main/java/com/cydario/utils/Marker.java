/*
 * Empty interface with no members; implementing it adds only a type.
 */
package com.cydario.utils;

public interface Marker {
}
