package com.sollavia.sdk.feature.parser;

import com.sollavia.sdk.core.responses.TelmerexResponseDelegate;

/**
 * Turns a reader's access reply into an AccessResponse for the delegate.
 */
public interface TelmerexResponse {
    void parseResponse(byte[] byteArray, TelmerexResponseDelegate delegate);
}
