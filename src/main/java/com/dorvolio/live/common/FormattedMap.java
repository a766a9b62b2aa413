/*
 * A String-keyed HashMap whose toString goes through formatEntries. That method recurses into
 * nested maps and expands arrays, including primitive ones, instead of printing an array's
 * identity hash.
 */
package com.dorvolio.live.common;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * HashMap extension for better readable {@link #toString()} implementation.
 *
 * <p/>
 * Array values are printed element by element, nested maps are expanded and <code>null</code> values are printed
 * as "null".
 */
public final class FormattedMap extends HashMap<String, Object> implements Map<String, Object> {

	/**
	 * Entries appear in the set's iteration order, separated by ", ". An empty set returns "{}" at
	 * once.
	 */
	private String formatEntries(final Set<Entry<String, Object>> entries) {
		final Iterator<Entry<String, Object>> i = entries.iterator();
		if (!i.hasNext()) {
			return "{}";
		}

		final StringBuilder sb = new StringBuilder();
		sb.append('{');
		for (;;) {
			final Entry<String, Object> e = i.next();
			final String key = e.getKey();
			final Object value = e.getValue();
			// A value that is this very map prints as "(this)", which stops endless recursion on a
			// direct self-reference.
			if (value == this) {
				sb.append(key).append("=(this)");
			} else {
				sb.append(key).append('=');
				if (value != null && value.getClass().isArray()) {
					final Object[] objects;
					// A primitive array can't be cast to Object[], so each element is boxed
					// through reflection. For example, int[]{1, 2} becomes [1, 2].
					if (value.getClass().getComponentType().isPrimitive()) {
						final int size = Array.getLength(value);
						objects = new Object[size];
						for (int j = 0; j < size; j++) {
							objects[j] = Array.get(value, j);
						}
					} else {
						objects = (Object[]) value;
					}
					sb.append(Arrays.deepToString(objects));
				} else if (value instanceof Map) {
					sb.append(formatEntries(((Map) value).entrySet()));
				} else {
					if (value != null) {
						sb.append(value);
					} else {
						sb.append("null");
					}
				}
			}
			if (!i.hasNext()) {
				return sb.append('}').toString();
			}
			sb.append(',').append(' ');
		}
	}

	@Override
	public final String toString() {
		return formatEntries(entrySet());
	}
}
