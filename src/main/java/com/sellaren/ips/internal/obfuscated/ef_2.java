package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import java.util.Collection;

/** Jackson's ObjectMapper under an obfuscated name: a(json, type) reads, a(value) writes, f() gives its types. */
public class ef_2 extends ObjectMapper {
    public <T> T a(String json, Class<T> type) throws IOException {
        return readValue(json, type);
    }

    public <T> T a(String json, qx type) throws IOException {
        return readValue(json, type.type);
    }

    public String a(Object value) throws az {
        try {
            return writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new az(e.getOriginalMessage(), null);
        }
    }

    public Types f() {
        return new Types();
    }

    /** The mapper's TypeFactory: a(collection, element) is a collection type. */
    public final class Types {
        public qx a(Class<? extends Collection> collection, Class<?> element) {
            return new qx(getTypeFactory().constructCollectionType(collection, element));
        }
    }
}
