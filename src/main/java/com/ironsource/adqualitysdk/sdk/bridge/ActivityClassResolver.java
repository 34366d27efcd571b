/*
 * Reads a raw value from the base class and returns the part that follows a separator, which is
 * rebuilt at call time from a short encoded string by a pair-wise table lookup. extractValue calls
 * decodePairs to get the separator and then splits the raw value on it. CampaignFieldReader only
 * passes its key up to this parent.
 */
package com.ironsource.adqualitysdk.sdk.bridge;
import android.view.ViewConfiguration;

public abstract class ActivityClassResolver extends BridgeBase {

	private static int counterA = 1;
	private static int state;
    private static char marker = 1;
    private static char[] separatorChars = {95};

	ActivityClassResolver(String key) {
		super(key);
	}

	// Decodes a string by character pairs against the separator table.
	private static String decodePairs(int pairCount, String text, byte key) {
		char[] chars = text != null ? text.toCharArray() : null;

		// DecodeState's static fields serve as loop scratch, so the lock keeps concurrent decodes
		// from overwriting each other's indices.
		synchronized (DecodeState.lock) {
			final char[] sepChars = separatorChars;
			final char marker = ActivityClassResolver.marker;
			char[] result = new char[pairCount];

			// With an odd length the last char is shifted back by key alone and pairCount drops by
			// one, so the loop below handles only full pairs.
			if (pairCount % 2 != 0) {
				result[--pairCount] = (char) (chars[pairCount] - key);
			}
			if (pairCount > 1) {
				for (DecodeState.indexA = 0; DecodeState.indexA < pairCount; DecodeState.indexA += 2) {
					DecodeState.charB = chars[DecodeState.indexA];
					DecodeState.charA = chars[DecodeState.indexA + 1];
					// Equal chars in a pair are each shifted back by key, while any other pair is
					// split into a row (char / marker) and a column (char % marker) of the table.
					if (DecodeState.charB == DecodeState.charA) {
						result[DecodeState.indexA] = (char) (DecodeState.charB - key);
						result[DecodeState.indexA + 1] = (char) (DecodeState.charA - key);
						continue;
					}
					DecodeState.indexB = DecodeState.charB / marker;
					DecodeState.modA = DecodeState.charB % marker;
					DecodeState.valueA = DecodeState.charA / marker;
					DecodeState.modB = DecodeState.charA % marker;
					// When both chars share a column, both rows step back one, wrapping modulo
					// marker.
					if (DecodeState.modA == DecodeState.modB) {
						DecodeState.indexB = (DecodeState.indexB + marker - 1) % marker;
						DecodeState.valueA = (DecodeState.valueA + marker - 1) % marker;
						int sepIndexA = DecodeState.indexB * marker + DecodeState.modA;
						int sepIndexB = DecodeState.valueA * marker + DecodeState.modB;
						result[DecodeState.indexA] = sepChars[sepIndexA];
						result[DecodeState.indexA + 1] = sepChars[sepIndexB];
						continue;
					}
					// When both chars share a row, both columns step back one, with the same wrap.
					if (DecodeState.indexB == DecodeState.valueA) {
						DecodeState.modA = (DecodeState.modA + marker - 1) % marker;
						DecodeState.modB = (DecodeState.modB + marker - 1) % marker;
						int sepIndexA = DecodeState.indexB * marker + DecodeState.modA;
						int sepIndexB = DecodeState.valueA * marker + DecodeState.modB;
						result[DecodeState.indexA] = sepChars[sepIndexA];
						result[DecodeState.indexA + 1] = sepChars[sepIndexB];
						continue;
					}
					// Otherwise each char keeps its own row and takes the other char's column.
					int sepIndexA = DecodeState.indexB * marker + DecodeState.modB;
					int sepIndexB = DecodeState.valueA * marker + DecodeState.modA;
					result[DecodeState.indexA] = sepChars[sepIndexA];
					result[DecodeState.indexA + 1] = sepChars[sepIndexB];
				}
			}
			return new String(result);
		}
	}

	@Override
	public final String extractValue() {
		String encoded = getRawValue();
		if (encoded != null) {
			state = (counterA + 35) % 128;
			// The length and key are taken from platform view constants shifted right by 16, plus
			// fixed offsets.
			String decoded = decodePairs((ViewConfiguration.getJumpTapTimeout() >> 16) + 1, "{", (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 28));
			// Only the second piece of the split is returned, so the raw value must contain the
			// separator followed by more text.
			return encoded.split(decoded.intern())[1];
		}

		// A null raw value yields null.
		state = (counterA + 29) % 128;

		return null;
	}

	/**
	 * Adds no behavior of its own and only forwards its key to the parent constructor.
	 */
	public static final class CampaignFieldReader extends ActivityClassResolver {

		private static int seed = 1;

		private static int lastSequence;

		private static char[] chars;

		private static long counter;

		CampaignFieldReader(String key) {
			super(key);
		}

	}
}
