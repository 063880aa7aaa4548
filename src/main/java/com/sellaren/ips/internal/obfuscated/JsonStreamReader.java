/*
 * Walks a Jackson token stream and rebuilds values as JSON text. readJsonObjectMap maps each field
 * name of an object to its value text. Nested objects and arrays are re-serialized by
 * readObjectAsString and readArrayAsString, which recurse through readValueAsString. The nested
 * readers expect the parser on their opening token and leave it on the matching closing token.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.io.JsonStringEncoder;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonStreamReader {
	public static final Map<String, String> readJsonObjectMap(JsonParser parser) throws IOException {
		Map<String, String> resultMap = new LinkedHashMap<>();
		// Expects a parser with no current token yet, which this call moves onto START_OBJECT; the
		// loop's nextToken then lands on each field name in turn.
		parser.nextToken();

		// Stops at the closing brace, or when the stream yields no token.
		while (parser.nextToken() != JsonToken.END_OBJECT && parser.currentToken() != null) {
			String name = parser.currentName();
			parser.nextToken();
			JsonToken token = parser.currentToken();
			String str;
			if (token != null) {
				switch (token) {
					case START_OBJECT:
						str = readObjectAsString(parser);
						break;
					case START_ARRAY:
						str = readArrayAsString(parser);
						break;
					default:
						// Scalars are stored as raw text while nested values keep JSON quoting,
						// e.g. {"a":"x","b":[1,"y"]} gives a mapped to x and b mapped to [1,"y"].
						str = parser.getText();
				}
			} else {
				str = parser.getText();
			}

			String text = str;
			resultMap.put(name, text);
		}

		return resultMap;
	}

	public static final String readObjectAsString(JsonParser parser) throws IOException {
		if (parser.currentToken() != JsonToken.START_OBJECT) {
			throw new IllegalArgumentException("not an object");
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append(parser.getText());
			// True only before the first field, so a comma goes between fields and never before
			// the first one.
			boolean writeObjectSeparator = true;

			while (parser.nextToken() != JsonToken.END_OBJECT && parser.currentToken() != null) {
				if (!writeObjectSeparator) {
					sb.append(",");
				}

				writeObjectSeparator = false;
				// Names are re-escaped with JsonStringEncoder so a quote or backslash inside a
				// name stays valid JSON.
				sb.append("\"" + String.valueOf(JsonStringEncoder.getInstance().quoteAsString(parser.getText())) + "\":");
				parser.nextToken();
				sb.append(readValueAsString(parser));
			}

			sb.append(parser.getText());
			String result = sb.toString();
			return result;
		}
	}

	public static final String readArrayAsString(JsonParser parser) throws IOException {
		if (parser.currentToken() != JsonToken.START_ARRAY) {
			throw new IllegalArgumentException("not an array");
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append(parser.getText());
			// Steps past the opening bracket; for an empty array this reaches END_ARRAY at once,
			// the loop body appends nothing, and the result is [].
			parser.nextToken();

			boolean writeArraySeparator = true;
			do {
				if (!writeArraySeparator) {
					sb.append(",");
				}

				writeArraySeparator = false;
				if (parser.currentToken() != JsonToken.END_ARRAY) {
					sb.append(readValueAsString(parser));
					// Reading an element leaves the parser on that element's last token, so this
					// step reaches the next element or the closing bracket.
					parser.nextToken();
				}
			} while (parser.currentToken() != JsonToken.END_ARRAY && parser.currentToken() != null);

			sb.append(parser.getText());
			String result = sb.toString();
			return result;
		}
	}

	public static final String readValueAsString(JsonParser parser) throws IOException {
		StringBuilder sb = new StringBuilder();
		JsonToken token = parser.currentToken();
		String value;
		if (token != null) {
			switch (token) {
				case START_OBJECT:
					value = readObjectAsString(parser);
					break;
				case START_ARRAY:
					value = readArrayAsString(parser);
					break;
				case VALUE_STRING:
					// String values are quoted and escaped again; numbers, booleans and null keep
					// their token text.
					value = "\"" + String.valueOf(JsonStringEncoder.getInstance().quoteAsString(parser.getText())) + "\"";
					break;
				default:
					value = parser.getText();
			}
		} else {
			value = parser.getText();
		}

		sb.append(value);
		String result = sb.toString();
		return result;
	}
}
