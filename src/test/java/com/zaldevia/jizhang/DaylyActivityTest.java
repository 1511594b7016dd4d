/*
 * Drives DaylyActivity, a day-by-day view of stored records, under Robolectric. Four records on
 * today, yesterday and two days ago are stored through Records before the activity starts. The
 * test then clicks the previous and next arrows, the date header that opens a MonthPager calendar,
 * and the back button in turn. After each step check() compares the day number, the expense and
 * income totals and each row's text. pick() turns the calendar to a month and clicks the DayView
 * whose date matches.
 */
package com.zaldevia.jizhang;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.ldf.calendar.view.MonthPager;
import com.zaldevia.jizhang.myapp.activity.DaylyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class DaylyActivityTest {

    // Today's records and totals, previous/next day (no future), calendar pick of a past day (future refused), back.
    @Test
    public void dayViewNavigatesDaysAndCalendar() {
        // Dates are taken from the clock at run time, so past is always two days back and tomorrow
        // always lies in the future.
        Calendar today = day(0), yesterday = day(-1), past = day(-2), tomorrow = day(1);
        add(past, "衣服", 8, false);
        add(yesterday, "交通", 3, false);
        add(today, "午餐", 10, false);
        add(today, "薪资", 50, true);
        DaylyActivity a = Robolectric.buildActivity(DaylyActivity.class).setup().get();
        Records.idle();
        // The income, stored last, is expected as the first row.
        check(a, today, "10.00", "50.00", "薪资 50.00", "午餐 10.00");
        a.findViewById(R.id.iv_daily_pre).performClick();
        Records.idle();
        // Yesterday has only an expense, so income shows 0.00, formatted to two decimals.
        check(a, yesterday, "3.00", "0.00", "交通 3.00");
        // The header is the year, then 年, then the 1-based month with no padding.
        assertEquals(yesterday.get(Calendar.YEAR) + "年" + (yesterday.get(Calendar.MONTH) + 1), text(a, R.id.tv_daily_year));
        a.findViewById(R.id.iv_daily_after).performClick();
        Records.idle();
        check(a, today, "10.00", "50.00", "薪资 50.00", "午餐 10.00");
        // A second forward step from today is refused with a toast, and the view stays on today.
        a.findViewById(R.id.iv_daily_after).performClick();
        assertEquals("无法获取未来数据", ShadowToast.getTextOfLatestToast());
        check(a, today, "10.00", "50.00", "薪资 50.00", "午餐 10.00");
        MonthPager pager = a.findViewById(R.id.calendar_view);
        a.findViewById(R.id.rl_daily_date).performClick();
        Records.idle();
        assertEquals(View.VISIBLE, pager.getVisibility());
        pick(pager, tomorrow);
        // The calendar refuses tomorrow with a message worded differently from the arrow's, and it
        // stays open.
        assertEquals("无法获取未来的数据", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, pager.getVisibility());
        check(a, today, "10.00", "50.00", "薪资 50.00", "午餐 10.00");
        pick(pager, past);
        check(a, past, "8.00", "0.00", "衣服 8.00");
        // Picking a past day closes the calendar.
        assertEquals(View.GONE, pager.getVisibility());
        a.findViewById(R.id.ll_daily_back).performClick();
        assertTrue(a.isFinishing());
    }

    private static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return c;
    }

    private static void add(Calendar c, String leibie, double amount, boolean income) {
        // Records.add takes a 1-based month, hence the +1.
        Records.add(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE), leibie, amount, income);
    }

    /** Turns the calendar to c's month page and taps c's cell there. */
    private static void pick(MonthPager pager, Calendar c) {
        Calendar now = Calendar.getInstance();
        // Months from now to c; with today in January and c in the previous December, (-1)*12 + 11
        // - 0 = -1.
        int offset = (c.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + c.get(Calendar.MONTH) - now.get(Calendar.MONTH);
        // The pager's current item is subtracted, so the step moves from wherever the pager is to
        // CURRENT_DAY_INDEX + offset.
        pager.selectOtherMonth(MonthPager.CURRENT_DAY_INDEX + offset - pager.getCurrentItem());
        Records.idle();
        // The adapter reuses three page views, indexed by page position modulo 3.
        ViewGroup page = ((CalendarViewAdapter) pager.getAdapter()).getPagers().get((MonthPager.CURRENT_DAY_INDEX + offset) % 3);
        CalendarDate want = new CalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
        for (int i = 0; i < page.getChildCount(); i++) {
            if (want.equals(((DayView) page.getChildAt(i)).getDay())) {
                page.getChildAt(i).performClick();
                Records.idle();
                return;
            }
        }
        // Fails when the month page has no cell for that date.
        throw new AssertionError("no cell " + want);
    }

    private static void check(DaylyActivity a, Calendar day, String zhichu, String shouru, String... rows) {
        assertEquals("" + day.get(Calendar.DATE), text(a, R.id.tv_daily_day));
        assertEquals(zhichu, text(a, R.id.tv_dayly_allzhichu));
        assertEquals(shouru, text(a, R.id.tv_dayly_allshouru));
        RecyclerView rv = a.findViewById(R.id.rcl_dayly);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so every expected
        // row must fit on screen.
        assertEquals(rows.length, rv.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], ((TextView) rv.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.tv_item_dayly_leimony)).getText().toString());
        }
    }

    private static String text(DaylyActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
