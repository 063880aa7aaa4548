/*
 * Adds itself to a temporal, measures between two temporals, and reports whether it is date-based.
 */
package time.temporal;

public interface TemporalAmount {

    <R extends Temporal> R addTo(R temporal, long seconds);

    long between(Temporal start, Temporal end);

    boolean isDateBased();
}
