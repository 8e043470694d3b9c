/*
 * Pins the behaviour of the app's utility classes that screens depend on: MD5 output format,
 * percent rounding and bounds, whole-day counting across a clock change, and reflective sorting by
 * a field name given as a string.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

/** Rules of the first commit's utilities that the screens rest on. */
public class UtilRulesTest {

    @Test
    public void md5IsLowercaseHexAsTheLoginSendsIt() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Utils.md5("123456"));
    }

    @Test
    public void percentRoundsAndStaysBetweenZeroAndHundred() {
        // 3 of 7 is 42.86 %, which rounds up to 43.
        assertEquals("43", PercentUtil.getPercent(3, 7));
        // A part larger than the total is capped at 100.
        assertEquals("100", PercentUtil.getPercent(7000, 6000));
        // A zero total yields "0" instead of failing on the division.
        assertEquals("0", PercentUtil.getPercent(5, 0));
    }

    @Test
    public void daysBetweenCountsWholeDaysAcrossADaylightSavingChange() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // The span contains Berlin's spring clock change, so one of its days lasts 23 hours.
            // Dividing the milliseconds by a 24-hour day would truncate to 30 instead of 31.
            assertEquals(31, DateUtil.daysBetweenStrings("2024-03-01", "2024-04-01"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * ReflectUtils finds these fields by the strings passed to it, so renaming them breaks the
     * sort calls below.
     */
    static class Row {
        final int live_lat;
        final String time;

        Row(int liveLat, String time) {
            this.live_lat = liveLat;
            this.time = time;
        }
    }

    @Test
    public void sortByFieldOrdersNumbersAndTextBothWays() {
        List<Row> rows = new ArrayList<>(Arrays.asList(new Row(9, "2024-01-02"), new Row(10, "2024-03-01"), new Row(2, "2023-12-31")));
        ReflectUtils.sortByObj(rows, "live_lat", "desc");
        // The int field sorts numerically in descending order: 10 comes before 9, where text order
        // would put 9 first.
        assertEquals(Arrays.asList(10, 9, 2), Arrays.asList(rows.get(0).live_lat, rows.get(1).live_lat, rows.get(2).live_lat));
        // Without an order argument the sort is ascending, and the date text sorts chronologically
        // because it is zero-padded year-month-day.
        ReflectUtils.sortBy(rows, "time");
        assertEquals("2023-12-31", rows.get(0).time);
        assertEquals("2024-03-01", rows.get(2).time);
    }
}
