/*
 * Strategy that extracts a value of type R from a temporal accessor.
 */
package time.temporal;

public interface TemporalQuery<R> {

    R queryFrom(TemporalAccessor temporal);
}
