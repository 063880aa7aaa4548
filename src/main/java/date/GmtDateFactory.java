/*
 * Turns a millisecond timestamp, or the current time when none is given, into a GmtDate by reading
 * each field from a GMT Calendar with the root locale.
 */
package date;

import io.ktor.util.date.Month;
import io.ktor.util.date.WeekDay;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class GmtDateFactory {
    public static final TimeZone gmtZone = TimeZone.getTimeZone("GMT");

    public static final GmtDate create(Long timestamp) {
        Calendar calendar = Calendar.getInstance(gmtZone, Locale.ROOT);
        return fromCalendar(calendar, timestamp);
    }

    // Default-argument form: bit 0 of the mask means no timestamp was given
    public static GmtDate createDefault(Long timestamp, int mask, Object marker) {
        return create((mask & 1) != 0 ? null : timestamp);
    }

    public static final GmtDate fromCalendar(Calendar cal, Long timestamp) {
        // A null timestamp keeps the calendar's own time, which for create is the moment
        // getInstance ran.
        if (timestamp != null) {
            cal.setTimeInMillis(timestamp.longValue());
        }

        int seconds = cal.get(Calendar.SECOND);
        int minutes = cal.get(Calendar.MINUTE);
        int hours = cal.get(Calendar.HOUR_OF_DAY);

        int dayOfWeekInt = cal.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 through Saturday 7; shifting by MONDAY gives a Monday-based
        // index from 0 to 6, so Monday 2 becomes 0 and Sunday 1 becomes 6.
        WeekDay dayOfWeek = WeekDay.Companion.from((dayOfWeekInt + 7 - Calendar.MONDAY) % 7);

        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);

        // Calendar months count from 0 for January and are passed through unchanged.
        Month month = Month.Companion.from(cal.get(Calendar.MONTH));
        int year = cal.get(Calendar.YEAR);

        return new GmtDate(
            seconds, minutes, hours, dayOfWeek, dayOfMonth, dayOfYear, month, year, cal.getTimeInMillis()
        );
    }
}
