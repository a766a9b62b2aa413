/*
 * Data flow of string sets; SetFactory.createSet returns this type.
 */
package app.room;

import java.util.Set;

public final class StringSetProvider implements flow.DataFlow<Set<? extends String>> {
}
