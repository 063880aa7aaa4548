package com.sellaren.ips.internal.obfuscated;

public class au extends az {

    /**
     * Declared transient, so Java serialization skips the payload; a() returns null after
     * deserialization.
     */
    public transient av a;

    public au(String message, av payload) {
        super(message, (aw) null);
        this.a = payload;
    }

    public av a() {
        return this.a;
    }

    @Override
    public Object b() {
        return a();
    }
}
