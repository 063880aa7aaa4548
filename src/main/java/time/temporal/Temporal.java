/*
 * Adds operations that return an adjusted, shifted or field-replaced temporal, and that measure
 * the amount until another temporal.
 */
package time.temporal;

public interface Temporal extends TemporalAccessor {

    Temporal with(TemporalAdjuster adjuster);

    Temporal plus(long amountToAdd, TemporalAmount unit);

    Temporal withField(TemporalField field, long newValue);

    public long until(Temporal endExclusive, TemporalAmount unit);

    Temporal minus(long amountToAdd, TemporalAmount unit);
}
