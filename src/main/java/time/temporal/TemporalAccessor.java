package time.temporal;

import org.threeten.bp.temporal.ValueRange;

/**
 * Defines the base input methods required to access temporal (time) information.
 */
public interface TemporalAccessor {
    int get(TemporalField field);
    long getLong(TemporalField field);

    /**
     * The offset, date and time queries check this before calling get or getLong.
     */
    boolean isSupported(TemporalField field);

    <R> R query(TemporalQuery<R> query);

    ValueRange range(TemporalField field);
}
