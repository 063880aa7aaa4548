/*
 * Single operation that maps a start temporal to a result.
 */
package time.temporal;

public interface TemporalOperator {

    Temporal apply(Temporal start);
}
