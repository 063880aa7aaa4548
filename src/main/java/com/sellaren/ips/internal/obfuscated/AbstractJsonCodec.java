/*
 * Base for JSON codecs of one element type: subclasses supply deserialize and deserializeList, and
 * the final inner methods do the reading and writing through one mapper field. Read and write
 * failures leave as a RuntimeException wrapping the cause, so callers see no checked exceptions,
 * and serialize and serializeList stay overridable while the inner methods do not.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.databind.JavaType;
import java.io.IOException;
import java.util.List;

public abstract class AbstractJsonCodec<T> {
	private ef_2 objectMapper = JsonMapperFactory.create();

	public abstract T deserialize(String json);

	public abstract List<T> deserializeList(String json);

	public final T innerDeserialize(String input, Class<T> targetType) {
		try {
			return this.objectMapper.readValue(input, targetType);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public final List<T> innerDeserializeList(String input, Class<T> targetType) {
		// Builds a List type with targetType as its element type, so each element is read as
		// targetType.
		JavaType listType = this.objectMapper.getTypeFactory().constructCollectionType(List.class, targetType);

		try {
			return (List) this.objectMapper.readValue(input, listType);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public final String innerSerialize(T value) {
		try {
			return this.objectMapper.a(value);
		} catch (az e) {
			throw new RuntimeException(e);
		}
	}

	public final String innerSerializeList(List<T> value) {
		try {
			return this.objectMapper.a(value);
		} catch (az e) {
			throw new RuntimeException(e);
		}
	}

	public String serialize(T value) {
		return this.innerSerialize(value);
	}

	public String serializeList(List<T> value) {
		return this.innerSerializeList(value);
	}

	/**
	 * Swaps the mapper that every inner method uses from then on; until called, the field holds
	 * JsonMapperFactory.create().
	 */
	public void setObjectMapper(ef_2 mapper) {
		this.objectMapper = mapper;
	}
}
