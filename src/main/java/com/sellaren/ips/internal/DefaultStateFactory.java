package com.sellaren.ips.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.sellaren.ips.internal.obfuscated.LogRecordTime;

/**
 * Stateless Function0 whose every invocation yields a new LogRecordTime. INSTANCE serves all callers.
 */
final class DefaultStateFactory extends Lambda implements Function0 {
    public static final DefaultStateFactory INSTANCE = new DefaultStateFactory();

    public DefaultStateFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final LogRecordTime create() {
        return new LogRecordTime();
    }
}
