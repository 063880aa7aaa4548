/*
 * Wraps text in Jackson's SerializedString and adds nothing of its own.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.io.SerializedString;

/** Jackson's SerializedString under another name. */
public class SerializedText extends SerializedString {
    public SerializedText(String text) {
        super(text);
    }
}
