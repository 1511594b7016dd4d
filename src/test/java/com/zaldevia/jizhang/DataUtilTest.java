/*
 * Checks DataUtil's date helpers against java.util.Calendar: today's string and its parts, day
 * offsets and their inverse, the date-picker bounds and Chinese weekday names. The first test
 * compares with today's clock. The second uses fixed dates that cross a year end, a month end and
 * a leap day.
 */
package com.zaldevia.jizhang;

import com.zaldevia.jizhang.myapp.utils.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {

    // Today's strings are unpadded "y/M/d" as JizhangActivity stores them; offset 0 is today; picker ends today.
    @Test
    public void todayStringsAndBounds() {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, so +1 gives the 1-based month used in DataUtil's strings.
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        assertEquals(y + "/" + m + "/" + d, DataUtil.getDate());
        assertEquals(DataUtil.getYear() + "/" + DataUtil.getMonth() + "/" + DataUtil.getday(), DataUtil.getDate());
        assertEquals(DataUtil.getDate(), DataUtil.getPreDate(0));
        // getDayoffset takes a 1-based month, while getcurrentdate below takes Calendar's 0-based
        // one, where 0 is January.
        assertEquals(0, DataUtil.getDayoffset(y, m, d));
        Calendar end = DataUtil.getEndtDate();
        assertEquals(y + "/" + m + "/" + d, end.get(Calendar.YEAR) + "/" + (end.get(Calendar.MONTH) + 1) + "/" + end.get(Calendar.DAY_OF_MONTH));
        assertTrue(DataUtil.getStartDate().before(end));
        Calendar jan5 = DataUtil.getcurrentdate(2026, 0, 5);
        assertEquals(2026, jan5.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, jan5.get(Calendar.MONTH));
        assertEquals(5, jan5.get(Calendar.DAY_OF_MONTH));
    }

    // getPreDate(getDayoffset(date)) gives the date back, one day apart across month and year ends; weekdays in Chinese.
    @Test
    public void offsetsRoundTripAndWeekdays() {
        // Dec 31 to Jan 1, Feb 28 to Mar 1 in a non-leap year, and Feb 29 of a leap year.
        int[][] days = {{2025, 12, 31}, {2026, 1, 1}, {2026, 2, 28}, {2026, 3, 1}, {2024, 2, 29}};
        for (int[] x : days) {
            assertEquals(x[0] + "/" + x[1] + "/" + x[2], DataUtil.getPreDate(DataUtil.getDayoffset(x[0], x[1], x[2])));
        }
        // Offsets count back from today, so the earlier date's offset is larger by exactly one.
        assertEquals(1, DataUtil.getDayoffset(2025, 12, 31) - DataUtil.getDayoffset(2026, 1, 1));
        assertEquals(1, DataUtil.getDayoffset(2026, 2, 28) - DataUtil.getDayoffset(2026, 3, 1));
        assertEquals("星期四", DataUtil.getWeek(2026, 1, 1));
        assertEquals("星期六", DataUtil.getWeek(2026, 1, 3));
        assertEquals("星期日", DataUtil.getWeek(2025, 6, 1));
        assertEquals("星期一", DataUtil.getWeek(2026, 3, 2));
    }
}
