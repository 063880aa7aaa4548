/*
 * Immutable snapshot of a moment in GMT: nine fields split out of a millisecond timestamp,
 * normally filled by GmtDateFactory. Ordering uses only the timestamp, while equality, hashing and
 * toString cover all nine fields. epoch is built through the factory at class load.
 */
package date;

import io.ktor.util.date.Month;
import io.ktor.util.date.WeekDay;

/**
 * GMT date structure.
 *
 * @param seconds Seconds of minute (0..59)
 * @param minutes Minutes of hour (0..59)
 * @param hours Hour of day (0..23)
 * @param dayOfWeek Day of week
 * @param dayOfMonth Day of month (1..31)
 * @param dayOfYear Day of year (1..366)
 * @param month Month
 * @param year Year (e.g. 2013)
 * @param timestamp Timestamp in milliseconds
 */

public final class GmtDate implements Comparable<GmtDate> {
    public final int seconds;

    public final int minutes;

    public final int hours;

    public final WeekDay dayOfWeek;

    public final int dayOfMonth;

    public final int dayOfYear;

    public final Month month;

    public final int year;

    public final long timestamp;

    /**
     * Instance of an empty nested class that carries no state.
     */
    public static final GmtDate.GmtDateCompanion companion = new GmtDate.GmtDateCompanion();

    // Date at timestamp 0
    public static final GmtDate epoch = GmtDateFactory.create(0L);

    /**
     * Stores the values as given, with no range checks; the ranges in the class doc hold for
     * values read from a Calendar by GmtDateFactory.
     */
    public GmtDate(int seconds, int minutes, int hours, WeekDay dayOfWeek, int dayOfMonth, int dayOfYear, Month month, int year, long timestamp) {
        this.seconds = seconds;
        this.minutes = minutes;
        this.hours = hours;
        this.dayOfWeek = dayOfWeek;
        this.dayOfMonth = dayOfMonth;
        this.dayOfYear = dayOfYear;
        this.month = month;
        this.year = year;
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(GmtDate other) {
        // Orders by timestamp alone, so hand-built instances with equal timestamps but different
        // fields compare as 0.
        return Long.compare(this.timestamp, other.timestamp);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof GmtDate)) {
            return false;
        } else {
            GmtDate other = (GmtDate)o;
            if (this.seconds != other.seconds) {
                return false;
            } else if (this.minutes != other.minutes) {
                return false;
            } else if (this.hours != other.hours) {
                return false;
            } else if (this.dayOfWeek != other.dayOfWeek) {
                return false;
            } else if (this.dayOfMonth != other.dayOfMonth) {
                return false;
            } else if (this.dayOfYear != other.dayOfYear) {
                return false;
            } else if (this.month != other.month) {
                return false;
            } else if (this.year != other.year) {
                return false;
            } else {
                return this.timestamp == other.timestamp;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines all nine fields with the usual multiply-by-31 chain over the same fields equals
        // checks, so equal dates hash alike.
        int result = Integer.hashCode(this.seconds);
        result = result * 31 + Integer.hashCode(this.minutes);
        result = result * 31 + Integer.hashCode(this.hours);
        result = result * 31 + this.dayOfWeek.hashCode();
        result = result * 31 + Integer.hashCode(this.dayOfMonth);
        result = result * 31 + Integer.hashCode(this.dayOfYear);
        result = result * 31 + this.month.hashCode();
        result = result * 31 + Integer.hashCode(this.year);
        return result * 31 + Long.hashCode(this.timestamp);
    }

    @Override
    public String toString() {
        return "GMTDate(seconds=" + this.seconds + ", minutes=" + this.minutes + ", hours=" + this.hours + ", dayOfWeek=" + this.dayOfWeek + ", dayOfMonth=" + this.dayOfMonth + ", dayOfYear=" + this.dayOfYear + ", month=" + this.month + ", year=" + this.year + ", timestamp=" + this.timestamp + ')';
    }

    public static final class GmtDateCompanion {
        public GmtDateCompanion() {
        }
    }
}
