/*
 * Turns the value at a Jackson parser's current token into a SettingSources:
 * JsonStreamReader.readValueAsString rebuilds the value as JSON text, and
 * SettingSources.Companion.fromJsonString parses that text.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;

public final class JsonElementParser {
	public static final SettingSources parse(JsonParser jp) throws IOException {
		return fromJsonParser(SettingSources.Companion.INSTANCE, jp);
	}

	public static final SettingSources fromJsonParser(SettingSources.Companion companion, JsonParser jp) throws IOException {
		String json = JsonStreamReader.readValueAsString(jp);
		return SettingSources.Companion.fromJsonString(json);
	}
}
