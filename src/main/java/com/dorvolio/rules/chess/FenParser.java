/*
 * Parses FEN text. fenPattern splits it into placement, side, castling, en passant and two
 * counters, and FenRecord walks the placement into a map from square name to piece letter. Side,
 * castling and en passant are kept as matched strings, while the counters are read but not stored.
 */
package com.dorvolio.rules.chess;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FenParser {

	public final static class FenException extends RuntimeException {
	}

	public final static class FenRecord {

		private final LinkedHashMap pieces = new LinkedHashMap<>();

		private String activeColor;

		private String castling;

		private String enPassant;

		public FenRecord(final Matcher matcher) {
			final String placement = matcher.group(1);
			activeColor = matcher.group(2);
			castling = matcher.group(3);
			enPassant = matcher.group(4);
			final String halfmovesStr = matcher.group(5);
			final String moveNumberStr = matcher.group(6);
			int row = 8;
			char col = 'a';
			int i = 0;
			// Placement starts at a8: a digit skips that many files, '/' drops one rank, and a
			// letter fills one square. Column 'i' is one past h, so "8" may end a rank there, but
			// going further, or below rank 1, throws.
			while (i < placement.length()) {
				final int c = placement.charAt(i++);
				if (c >= '0' && c <= '9') {
					col += (c - '0');
					if (col > 'i') {
						throw new FenException();
					}
				} else if (c == '/') {
					row--;
					if (row < 1) {
						throw new FenException();
					}
					col = 'a';
				} else if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
					pieces.put(col + "" + row, (char) c + "");
					col++;
					if (col > 'i') {
						throw new FenException();
					}
				} else {
					throw new FenException();
				}
			}
		}

		public final String getActiveColor() {
			return activeColor;
		}

		public final String getCastling() {
			return castling;
		}

		public final String getEnPassant() {
			return enPassant;
		}

		public final Map<String, String> getPieces() {
			return Collections.unmodifiableMap(pieces);
		}

	}

	/**
	 * Groups 4 to 6 (en passant, halfmoves, move number) may be absent, in which case
	 * matcher.group returns null for them.
	 */
	public final static Pattern fenPattern = Pattern
			.compile("^(\\S+)\\ ([wb])\\ ([A-HK]?[A-HQ]?[a-hk]?[a-hq]?|\\-)\\ ?(\\-|[a-h][36])?\\ ?([0-9]+)?\\ ?([0-9]+)?$");

	public FenParser() {
	}

}
