/*
 * Describes one field of a temporal: which accessors support it, whether it is date-based or
 * time-based, its value ranges, how to read and set it, and how a map of field values resolves.
 */
package time.temporal;

import java.util.Map;

import org.threeten.bp.format.ResolverStyle;
import org.threeten.bp.temporal.ValueRange;

public interface TemporalField {

    boolean isSupportedBy(TemporalAccessor temporal);

    boolean isDateBased();

    boolean isTimeBased();

    ValueRange range();

    ValueRange rangeRefinedBy(TemporalAccessor temporal);

    long getFrom(TemporalAccessor temporal);

    <R extends Temporal> R adjustInto(R temporal, long newValue);

    TemporalAccessor resolve(
            Map<TemporalField, Long> fieldValues, TemporalAccessor partialTemporal, ResolverStyle resolverStyle);
}
