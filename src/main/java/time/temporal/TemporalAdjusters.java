package time.temporal;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalAdjuster;

/**
 * Day-of-week adjuster factories; the mode number picks both same-day handling and direction.
 */
public final class TemporalAdjusters {
    /**
     * Returns a day-of-week adjuster in mode 0. A temporal already on the
     * given day-of-week is returned unchanged.
     *
     * @param dayOfWeek  the day-of-week to check for or move the date to, not null
     * @return the temporal-adjuster to the specified day-of-week, not null
     */
    public static TemporalAdjuster nextOrSame(DayOfWeek dayOfWeek) {
        return new DayOfWeekAdjuster(0, dayOfWeek);
    }

    /**
     * Returns a day-of-week adjuster in mode 1. A temporal already on the
     * given day-of-week is returned unchanged.
     *
     * @param dayOfWeek  the day-of-week to check for or move the date to, not null
     * @return the temporal-adjuster to the specified day-of-week, not null
     */
    public static TemporalAdjuster previousOrSame(DayOfWeek dayOfWeek) {
        return new DayOfWeekAdjuster(1, dayOfWeek);
    }

    /**
     * Moves a temporal to a given day-of-week.
     */
    public static final class DayOfWeekAdjuster implements TemporalAdjuster {

        /** Mode: below 2 a temporal already on the day is kept; the low bit picks the direction. */
        public final int relative;
        /** The value of the target day-of-week. */
        public final int dayOfWeekValue;

        public DayOfWeekAdjuster(int relative, DayOfWeek dayOfWeek) {
            Jdk8Methods.requireNonNull(dayOfWeek, "dayOfWeek");
            this.relative = relative;
            // Kept as DayOfWeek's number, Monday 1 to Sunday 7, to compare against DAY_OF_WEEK.
            this.dayOfWeekValue = dayOfWeek.getValue();
        }

        @Override
        public Temporal adjustInto(Temporal temporal) {
            int calDow = temporal.get(ChronoField.DAY_OF_WEEK);

            // Any mode below 2, negatives included, returns the input itself on a matching day;
            // higher modes always move it.
            if (relative < 2 && calDow == dayOfWeekValue) {
                return temporal;
            }

            // Even modes add days, odd modes subtract; -3 counts as odd, since & 1 ignores sign.
            if ((relative & 1) == 0) {
                int daysDiff = calDow - dayOfWeekValue;
                return temporal.plus(daysDiff >= 0 ? 7 - daysDiff : -daysDiff, ChronoUnit.DAYS);
            } else {
                int daysDiff = dayOfWeekValue - calDow;
                return temporal.minus(daysDiff >= 0 ? 7 - daysDiff : -daysDiff, ChronoUnit.DAYS);
            }
        }
    }
}
