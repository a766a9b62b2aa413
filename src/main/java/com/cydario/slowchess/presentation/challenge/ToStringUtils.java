package com.cydario.slowchess.presentation.challenge;

public final class ToStringUtils {
	public static final int DEFAULT_INDEX=0;

	public static void appendObjectIdentity(
			Object obj,
			StringBuilder sb) {
		// A null object appends the text null and nothing else.
		if (obj == null) {
			sb.append("null");
			return;
		}
		String simpleName = obj.getClass().getSimpleName();
		// An anonymous class has an empty simple name, so this falls back to the part of the full
		// name after the last dot.
		if (simpleName.length() <= 0) {
			String className = obj.getClass().getName();
			int lastIndexOf = className.lastIndexOf('.');
			if (lastIndexOf > 0) {
				simpleName = className.substring(lastIndexOf + 1);
			} else {
				simpleName = className;
			}
		}
		sb.append(simpleName);
		sb.append('{');
		sb.append(Integer.toHexString(System.identityHashCode(obj)));
	}
}
