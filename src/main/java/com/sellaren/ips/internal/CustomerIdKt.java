/*
 * Turns an ApiKey into a customer id string in canonical UUID form, or returns null when the key
 * cannot yield one.
 */
package com.sellaren.ips.internal;

import android.util.Base64;

import com.sellaren.ips.ApiKey;
import com.sellaren.ips.internal.obfuscated.Cipher;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.util.UUID;

public final class CustomerIdKt {

    public static final String toCustomerIdOrNull(ApiKey apiKey) {
        Intrinsics.checkParameterIsNotNull(apiKey, "$this$toCustomerIdOrNull");

        try {
            // A plain UUID key is normalised through toString, e.g.
            // "123E4567-E89B-12D3-A456-426614174000" comes back as
            // "123e4567-e89b-12d3-a456-426614174000".
            return UUID.fromString(apiKey.getValue()).toString();
        } catch (Exception e) {
            // Legacy keys carry the customer id in encoded form
            try {
                // Otherwise the key is Base64-decoded with default flags, decrypted with the fixed
                // key bytes, read as US-ASCII and parsed as a UUID. Any exception along the way,
                // including malformed Base64, gives null.
                byte[] decoded = Base64.decode(apiKey.getValue(), 0);
                Intrinsics.checkExpressionValueIsNotNull(decoded, "Base64.decode(value, 0)");
                byte[] keyBytes = "legacy-customer-id------------------".getBytes(Charsets.UTF_8);
                Intrinsics.checkExpressionValueIsNotNull(keyBytes, "(this as java.lang.String).getBytes(charset)");
                byte[] customerIdBytes = Cipher.decrypt(decoded, keyBytes);
                Charset charset = Charsets.US_ASCII;
                return UUID.fromString(new String(customerIdBytes, charset)).toString();
            } catch (Exception ignored) {
            }
            return null;
        }

    }
}
