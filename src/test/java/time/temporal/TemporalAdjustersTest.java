/*
 * Checks the day-of-week adjusters from one Monday. The OrSame pair move to the nearest matching
 * day forward or back and stay put on a match, while the DayOfWeekAdjuster modes move a whole
 * week.
 */
package time.temporal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

public class TemporalAdjustersTest {

    @Test
    public void movesToTheDayOfWeekInEachDirection() {
        LocalDate monday = LocalDate.of(2026, 12, 14);
        // From this Monday, Wednesday lies two days ahead for nextOrSame and five days back for
        // previousOrSame.
        assertEquals(LocalDate.of(2026, 12, 16), monday.with(TemporalAdjusters.nextOrSame(DayOfWeek.WEDNESDAY)));
        assertEquals(LocalDate.of(2026, 12, 9), monday.with(TemporalAdjusters.previousOrSame(DayOfWeek.WEDNESDAY)));
        assertEquals(monday, monday.with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY)));
        // Modes 2 and 3 always move, even from a matching day.
        assertEquals(LocalDate.of(2026, 12, 21), monday.with(new TemporalAdjusters.DayOfWeekAdjuster(2, DayOfWeek.MONDAY)));
        assertEquals(LocalDate.of(2026, 12, 7), monday.with(new TemporalAdjusters.DayOfWeekAdjuster(3, DayOfWeek.MONDAY)));
    }
}
