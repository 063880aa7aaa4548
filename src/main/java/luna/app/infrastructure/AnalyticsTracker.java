/*
 * Sends named events to App Center Analytics, merging the shared static properties into each
 * event's own map; on a shared key, the shared value replaces the caller's.
 */
package luna.app.infrastructure;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class AnalyticsTracker {

    public static final AnalyticsTracker instance = new AnalyticsTracker();

    // Added to every tracked event's properties
    public static final Map<String, String> properties = new LinkedHashMap<String, String>();

    public final void trackEvent(String name, Map<String, String> properties) {
        Analytics.trackEvent(name, MapsKt.plus(properties, AnalyticsTracker.properties));
    }
}
