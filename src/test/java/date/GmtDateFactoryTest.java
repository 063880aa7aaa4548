/*
 * Checks that GmtDateFactory.create splits a millisecond timestamp into calendar fields in GMT
 * while keeping the full timestamp, and that the shared epoch value matches timestamp zero.
 */
package date;

import static org.junit.Assert.assertEquals;

import io.ktor.util.date.Month;
import io.ktor.util.date.WeekDay;

import org.junit.Test;

public class GmtDateFactoryTest {

    @Test
    public void fieldsComeFromTheTimestampInGmt() {
        GmtDate date = GmtDateFactory.create(1700000000123L);
        assertEquals(new GmtDate(20, 13, 22, WeekDay.TUESDAY, 14, 318, Month.NOVEMBER, 2023, 1700000000123L), date);
        assertEquals(new GmtDate(0, 0, 0, WeekDay.THURSDAY, 1, 1, Month.JANUARY, 1970, 0L), GmtDate.epoch);
    }
}
