/*
 * A class with no fields, methods or declared constructor.
 */
package com.cydario.starwheel;

public final class Placeholder {
}
