/*
 * Parses a JSON object string into a map from field name to value text, by opening a Jackson
 * parser on the string and handing it to JsonStreamReader.readJsonObjectMap.
 * CloseableKt.closeFinally closes the parser on success and on failure, receiving any failure so a
 * close error cannot replace it. Any throwable then leaves unwrapped.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import java.util.Map;
import kotlin.io.CloseableKt;

public final class JsonMapParser {
	/**
	 * parse is static, so this singleton carries no state.
	 */
	public static final JsonMapParser INSTANCE;

	public static final Map<String, String> parse(String json) {
		try {
			JsonParser jp = (new JsonFactory()).createParser(json);
			Throwable failure = null;

			Map<String, String> result;
			try {
				result = JsonStreamReader.readJsonObjectMap(jp);
			} catch (Throwable e) {
				failure = e;
				throw e;
			} finally {
				CloseableKt.closeFinally(jp, failure);
			}

			return result;
		} catch (Throwable e) {
			throw rethrowUnchecked(e);
		}
	}

	// Rethrows any throwable, checked or not, without wrapping it.
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws E {
		throw (E) thrown;
	}

	private JsonMapParser() {
	}

	static {
		JsonMapParser instance = new JsonMapParser();
		INSTANCE = instance;
	}
}
