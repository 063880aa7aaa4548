package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Jackson's ObjectMapper under an obfuscated name: a(value) writes, throwing az (with the original
 * message only) where writeValueAsString throws JsonProcessingException.
 */
public class ef_2 extends ObjectMapper {
    public String a(Object value) throws az {
        try {
            return writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new az(e.getOriginalMessage(), null);
        }
    }
}
