/*
 * Holds the name of an Android location provider as a location source whose kind is always
 * AndroidLocationSource, and converts it to and from JSON. Writing goes through a fresh nested
 * adapter that emits a single "providerName" string field. Parsing fills the adapter's
 * providerName from readField, validate then rejects input with no name, and build creates the
 * immutable record. Equality and hashing use only the provider name, since the kind is the same
 * for every instance.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidLocationSourceRecord implements LocationSource2 {
    private final String providerName;
    /**
     * Set only in the constructor, to AndroidLocationSource, so no instance can report another
     * kind.
     */
    private final LocationSourceKind type;

    public final String getProviderName() {
        return this.providerName;
    }

    @Override
    public LocationSourceKind getKind() {
        return this.type;
    }

    @Override
    public void writeJson(JsonGenerator jg) throws IOException {
        Intrinsics.checkParameterIsNotNull(jg, "jg");
        // A new adapter per call keeps no state between writes; it writes one field and leaves
        // opening and closing the enclosing object to the caller.
        new AndroidLocationSourceRecordAdapter().writeRecord(jg, this);
    }

    public AndroidLocationSourceRecord(String providerName) {
        Intrinsics.checkParameterIsNotNull(providerName, "providerName");
        this.providerName = providerName;
        this.type = LocationSourceKind.AndroidLocationSource;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AndroidLocationSourceRecord) {
                AndroidLocationSourceRecord otherRecord = (AndroidLocationSourceRecord)other;
                if (Intrinsics.areEqual(this.providerName, otherRecord.providerName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String name = this.providerName;
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SdkOutputAndroidLocationSource(providerName=" + this.providerName + ")";
    }

    public static final class AndroidLocationSourceRecordAdapter extends JsonRecordAdapter {
        /**
         * Null until readField sees the name field; validate and build both depend on it having
         * been set.
         */
        private String providerName;

        @Override
        public JsonRecordAdapter<AndroidLocationSourceRecord> newAdapter() {
            return new AndroidLocationSourceRecordAdapter();
        }

        @Override
        public JsonRecord buildRecord() {
            return this.build();
        }

        public AndroidLocationSourceRecord build() {
            String name = this.providerName;
            // Fails if no name was read, so call validate first to get a FieldMissingException
            // with a clear message instead.
            Intrinsics.checkNotNull((Object) name);
            return new AndroidLocationSourceRecord(name);
        }

        @Override
        public void write(JsonGenerator jg, JsonRecord obj) throws IOException {
            this.writeRecord(jg, (AndroidLocationSourceRecord)obj);
        }

        public void writeRecord(JsonGenerator jg, AndroidLocationSourceRecord obj) throws IOException {
            Intrinsics.checkParameterIsNotNull(jg, "jg");
            Intrinsics.checkParameterIsNotNull(obj, "obj");
            jg.writeStringField("providerName", obj.providerName);
        }

        @Override
        public boolean readField(String namefield0, JsonParser jp) throws IOException {
            Intrinsics.checkParameterIsNotNull(namefield0, "namefield0");
            Intrinsics.checkParameterIsNotNull(jp, "jp");
            // Any other field name returns false without touching the adapter's state, so the
            // caller can handle it.
            if (namefield0.hashCode() != -419261412 || !namefield0.equals("providerName")) {
                return false;
            }
            this.providerName = jp.getText();
            return true;
        }

        @Override
        public void validate() throws FieldMissingException {
            if (this.providerName == null) {
                throw new FieldMissingException("providerName field is missing");
            }
        }
    }
}
