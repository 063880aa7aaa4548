package com.sellaren.ips;

/**
 * A SellarenIPS attached to the IPS service; detach releases the attachment.
 */
public interface SellarenIPSHandle extends SellarenIPS {
    void detach();
}
