/*
 * Converts an internal PositioningListener handle into the public Subscription type; calling
 * unsubscribe on the result calls unsubscribe on the wrapped handle and does nothing else.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.Subscription;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionAdaptersKt {
    public static final Subscription toSdkSubscription(final PositioningListener subscription) {
        Intrinsics.checkParameterIsNotNull(subscription, "$this$toAndroidSdkSubscription");

        return new Subscription() {
            @Override
            public void unsubscribe() {
                subscription.unsubscribe();
            }
        };
    }
}
