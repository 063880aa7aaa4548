/*
 * Callback contract that receives a message type together with the RF interface it concerns.
 */
package com.sollavia.sdk.core.responses;

import com.sollavia.sdk.domain.response.HandleMessageType;
import com.telmerex.mobile.sdk.api.types.RfInterface;

public interface HandleMessageDelegate {
   void handleMessage(HandleMessageType messageType, RfInterface rfInterface);
}
