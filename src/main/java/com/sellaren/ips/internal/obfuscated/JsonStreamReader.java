package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.io.JsonStringEncoder;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonStreamReader {
	/**
	 * Keys keep document order. A repeated key overwrites the earlier value but keeps its first
	 * position. Nested objects and arrays are stored as rebuilt JSON text, not as parsed values.
	 */
	public static final Map<String, String> readJsonObjectMap(JsonParser $this$readJsonObjectMap) throws IOException {
		Map<String, String> resultMap = new LinkedHashMap<>();
		$this$readJsonObjectMap.nextToken();

		// The loop ends at END_OBJECT and also when the current token is null.
		while ($this$readJsonObjectMap.nextToken() != JsonToken.END_OBJECT && $this$readJsonObjectMap.currentToken() != null) {
			String name = $this$readJsonObjectMap.currentName();
			$this$readJsonObjectMap.nextToken();
			JsonToken token = $this$readJsonObjectMap.currentToken();
			String str;
			if (token != null) {
				switch (token) {
					case START_OBJECT:
						str = readObjectAsString($this$readJsonObjectMap);
						break;
					case START_ARRAY:
						str = readArrayAsString($this$readJsonObjectMap);
						break;
					default:
						// Top-level scalars are stored without added quotes, unlike strings nested
						// inside objects or arrays.
						str = $this$readJsonObjectMap.getText();
				}
			} else {
				str = $this$readJsonObjectMap.getText();
			}

			String text = str;
			resultMap.put(name, text);
		}

		return resultMap;
	}

	public static final String readObjectAsString(JsonParser $this$readObjectAsString) throws IOException {
		if ($this$readObjectAsString.currentToken() != JsonToken.START_OBJECT) {
			throw new IllegalArgumentException("not an object");
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append($this$readObjectAsString.getText());
			// True only before the first field, so commas go between fields and never come first.
			boolean writeObjectSeparator = true;

			while ($this$readObjectAsString.nextToken() != JsonToken.END_OBJECT && $this$readObjectAsString.currentToken() != null) {
				if (!writeObjectSeparator) {
					sb.append(",");
				}

				writeObjectSeparator = false;
				sb.append("\"" + String.valueOf(JsonStringEncoder.getInstance().quoteAsString($this$readObjectAsString.getText())) + "\":");
				$this$readObjectAsString.nextToken();
				sb.append(readValueAsString($this$readObjectAsString));
			}

			sb.append($this$readObjectAsString.getText());
			String result = sb.toString();
			return result;
		}
	}

	/**
	 * Rebuilds the array as text. Example: an array of 1 and 2 gives "[1,2]" between the opening
	 * and closing texts, and an empty array adds no element and no comma.
	 */
	public static final String readArrayAsString(JsonParser $this$readArrayAsString) throws IOException {
		if ($this$readArrayAsString.currentToken() != JsonToken.START_ARRAY) {
			throw new IllegalArgumentException("not an array");
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append($this$readArrayAsString.getText());
			$this$readArrayAsString.nextToken();

			boolean writeArraySeparator = true;
			do {
				if (!writeArraySeparator) {
					sb.append(",");
				}

				writeArraySeparator = false;
				// This check handles an empty array, where the token after the opening one is
				// already END_ARRAY.
				if ($this$readArrayAsString.currentToken() != JsonToken.END_ARRAY) {
					sb.append(readValueAsString($this$readArrayAsString));
					$this$readArrayAsString.nextToken();
				}
			} while ($this$readArrayAsString.currentToken() != JsonToken.END_ARRAY && $this$readArrayAsString.currentToken() != null);

			sb.append($this$readArrayAsString.getText());
			String result = sb.toString();
			return result;
		}
	}

	public static final String readValueAsString(JsonParser $this$readValueAsString) throws IOException {
		StringBuilder sb = new StringBuilder();
		JsonToken token = $this$readValueAsString.currentToken();
		String value;
		if (token != null) {
			switch (token) {
				case START_OBJECT:
					value = readObjectAsString($this$readValueAsString);
					break;
				case START_ARRAY:
					value = readArrayAsString($this$readValueAsString);
					break;
				case VALUE_STRING:
					// String values are wrapped in quotes. Every other scalar is appended exactly
					// as returned.
					value = "\"" + String.valueOf(JsonStringEncoder.getInstance().quoteAsString($this$readValueAsString.getText())) + "\"";
					break;
				default:
					value = $this$readValueAsString.getText();
			}
		} else {
			value = $this$readValueAsString.getText();
		}

		sb.append(value);
		String result = sb.toString();
		return result;
	}
}
