/*
 * For each GameSequence constant, keeps a set of strings that starts with the constant's built-in
 * string and gains values read from a tab-separated class-path resource. loadGameSequences builds
 * that map, and pickRandomEntry draws one string from it, relying on every set having been seeded.
 * Load failures are logged, not thrown, and values collected before a failure are kept.
 */
package com.dorvolio.live.util.config;

import com.dorvolio.live.tools.Assert;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Loads predefined game sequences and picks random ones from them.
 */
public class GameSequenceConfig {
	public static final String SEQUENCES_RESOURCE = "com/dorvolio/live/util/config/game_sequences.txt";

	public enum GameSequence {
		WHITE_CHECKMATED("21",
				"mu0KdN70fA!TNL2ULt9Vjr5Qbq8!cjZRjKRKqHWOHY0YgvKCtsCvovYRecXHAtTJsaV2ksRqckQGuCJDtfHzsz2adaqziqzIkj6SrzIBjbGrqyrapF45fO5zbcBnCKnvFNvhOfhf"),
		BLACK_CHECKMATED("12",
				"mCYIgv0SlBIAbs7Gcl5QfA2MvM!Teg3NsJG7JD?!DN!MlM92N280CK09MT7PksZJdNPYN?"),
		DRAW_BY_REPETITION("44",
				"iy0KmC5QkA!Tlt9zclzlblZRgxTEfm7TmE6EdEQBac8!EMTSnD3VMwYIDLS0xn2MpF1TFMTMhVRJAJ91nx13VU32UM2MxM!9MS91w2182!8Z!40FefFhfnhFnfFhfnhFnf"),
		DRAW_BY_INSUFFICIENT_MATERIAL("99",
				"pF3NnD1LlBZJjzXHoE2MmC0KkAYIiyWGyHJAFMLCENKDBIGzNV7ded6xfx4axS!VMV?VSAVhcDabdl9ID5bg5phpAmgUldUPmAPHAH89HtpVtCVSCkzrkrSur191dlIBlkuwklwMltMNtB10Bu07uD76DCNHCB65BA54As4WskWOkdOGdeGyefyqfoqiowiawDabDCbcCBcdBAHNAzdezyefyqfgqiN?ia?5ai5ziazCabghbcCycdhpdeyiefpxfgxFghiahpFNpxNVxFV3FN3?NV?!VUahUThgTKgeKJ!1JB1TBseCstTStC"),
		DRAW_BY_50_MOVE("1111",
				"mCZJCJ7JdvJvgv6EvKESbs2UsH5OHB92fOXOKQSJQzJohg2BzOBKgo!TnDKDonTJkADRAJ8!lt98cD46DR0Rnm8memYQJQ6QO5QP5ZPjmdjpacphdlhpldpiZT!2TJiqJsqGsCRJcIGqIJWGtBGyCIqadlyqIrablkqiJGbrkriaGa2TafTSfeSJe0JB013N12NF2UFxUVBCVxCDrsDEx?EMstMU?!U1!410tB0R47RS7JSTJKT1BJ1TJCTUKLUVCDVULMUTMLTSLKSRDCRQKSQISOIAOyAIyBIQCKQIBJIAJBAIBJIAKRAsRQsAJIABIJBCQRCuRSuCJlCuliuBipBCpiCBipBCpiCBipBupiuvipvwpiwxi4xE4?ED?hDChaCBa4BC4?CB?hBChaCBa4Bt4?"),
		STALEMATE("77",
				"lBXPow6XBJZRfo2UdB0KBy5Zjr92cj!0nD8!DKRKjqKCJR2aR076gx98ksYIoC80xn1LyA!9CX6XegPHAFHzszaTFA48bs0uzITsIQ80QXumq0m0As3NX5Z5s?91?5UM5?NFwFMEnE1SfeS1?319309!EV!?09?3e03U92UN0WNFVLFNWy");

		public final String code;
		public final String sequence;

		GameSequence(String code, String sequence) {
			this.code = code;
			this.sequence = sequence;
		}

		/**
		 * Exact string match over all constants; null means no match, and the loader then skips
		 * the line.
		 */
		protected static GameSequence fromCode(String code) {
			for (GameSequence seq : values()) {
				if (seq.code.equals(code)) {
					return seq;
				}
			}
			return null;
		}
	}

	public static Map<GameSequence, Set<String>> loadDefaultGameSequences() {
		return loadGameSequences(SEQUENCES_RESOURCE);
	}

	public static Map<GameSequence, Set<String>> loadGameSequences(String fileName) {
		// Linked collections keep enum and insertion order, so an index drawn in pickRandomEntry
		// hits a predictable element, and duplicate strings collapse into one.
		Map<GameSequence, Set<String>> sequences = new LinkedHashMap<GameSequence, Set<String>>();
		for (GameSequence seq : GameSequence.values()) {
			Set<String> list = new LinkedHashSet<String>();
			sequences.put(seq, list);
			// Seeding means every set has at least one element even when the resource cannot be
			// read.
			list.add(seq.sequence);
		}

		try {
			// A missing resource gives null, the reader constructor then throws, and the catch
			// below leaves only the built-in strings.
			InputStream is = GameSequenceConfig.class.getClassLoader().getResourceAsStream(fileName);
			BufferedReader br = new BufferedReader(new InputStreamReader(is));

			String line;
			// Counts matched lines, so a repeated value that the set ignores is still counted.
			int i = 0;
			try {
			while ((line = br.readLine()) != null) {
				StringTokenizer st = new StringTokenizer(line, "\t");

				// A line with fewer than three tab-separated fields makes nextToken throw, which
				// ends loading but keeps values added from earlier lines.
				String colorFlag = st.nextToken();
				String moves = st.nextToken();
				String timeStr = st.nextToken();
				Assert.assertFalse(st.hasMoreTokens());

				Assert.assertTrue(timeStr.length() > 0);

				// The key is the first two fields joined, e.g. '2' and '1' give '21'; the third
				// field is the value stored.
				GameSequence seq = GameSequence.fromCode(colorFlag + moves);
				if (seq != null) {
					sequences.get(seq).add(timeStr);
					i++;
				}
			}

			} finally {
				br.close();
			}

			Config.LOG.info("Game Sequences Loaded: " + i);
		} catch (Exception e) {
			Config.LOG.error("Unable to load game sequences, the only default will be provided...", e);
		}
		return sequences;
	}

	public static Map.Entry<GameSequence, String> pickRandomEntry(Map<GameSequence, Set<String>> sequences,
			GameSequence gameSequence) {
		Random r = new Random();
		if (gameSequence == null) {
			gameSequence = GameSequence.values()[r.nextInt(GameSequence.values().length)];
		}

		// Fails if the key is absent from the map (null here) or its set is empty, since nextInt
		// rejects 0.
		Set<String> list = sequences.get(gameSequence);
		int ind = r.nextInt(list.size());
		Iterator<String> it = list.iterator();
		// Sets lack index access, so the iterator is advanced ind times; with ind 2 it skips two
		// elements and returns the third.
		for (int i = 0; i < ind; i++) {
			it.next();
		}
		final String value = it.next();
		final GameSequence key = gameSequence;

		return new Map.Entry<GameSequence, String>() {
			@Override
			public GameSequence getKey() {
				return key;
			}

			@Override
			public String getValue() {
				return value;
			}

			@Override
			public String setValue(String value) {
				throw new UnsupportedOperationException();
			}
		};
	}
}
