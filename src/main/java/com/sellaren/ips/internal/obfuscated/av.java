package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.util.JsonGeneratorDelegate;
import java.io.IOException;

/** Jackson's JsonGenerator under an obfuscated name: hands every call on to a real generator. */
public class av extends JsonGeneratorDelegate {
    public av(JsonGenerator generator) {
        super(generator, false);
    }

    public void a(String field, String value) throws IOException { writeStringField(field, value); }

    public void a(String field, long value) throws IOException { writeNumberField(field, value); }

    public void a(String field, double value) throws IOException { writeNumberField(field, value); }

    public void g(String field) throws IOException { writeObjectFieldStart(field); }

    public void k() throws IOException { writeEndObject(); }
}
