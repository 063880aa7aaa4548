/*
 * Strategy that maps a temporal to an adjusted temporal.
 */
package time.temporal;

public interface TemporalAdjuster {
    Temporal adjustInto(Temporal temporal);
}
