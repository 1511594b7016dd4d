/*
 * Checks the 记账 home tab of MainActivity against five stored records, only some of which belong in
 * each figure. The test opens child 2 of the bottom bar and reads the month totals and today's
 * header. It then reads each row's left and right text and clicks the title to see DaylyActivity
 * started.
 */
package com.zaldevia.jizhang;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevia.jizhang.myapp.activity.DaylyActivity;
import com.zaldevia.jizhang.myapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JizhangFragmentTest {

    // Month totals (this month only), today's day and year/month, today's records newest first; title opens DaylyActivity.
    @Test
    public void homeTabShowsMonthTotalsAndTodaysRecords() {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        // Another day of this month: it counts in the month's 19.50 (7 + 12.5) but is not one of
        // today's rows; d == 1 picks day 2, so it never falls on today.
        Records.add(y, m, d == 1 ? 2 : 1, "交通", 7, false);
        // The same day a year earlier is left out, so income stays 100.00.
        Records.add(y - 1, m, d, "兼职", 500, true);
        // The same day in another month is left out of the 19.50.
        Records.add(y, m == 1 ? 2 : 1, d, "衣服", 1000, false);
        Records.add(y, m, d, "午餐", 12.5, false);
        Records.add(y, m, d, "薪资", 100, true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) a.findViewById(R.id.bbl)).getChildAt(2).performClick();
        Records.idle();
        assertEquals("19.50", text(a, R.id.tv_month_zhichu));
        assertEquals("100.00", text(a, R.id.tv_month_shouru));
        assertEquals("" + d, text(a, R.id.tv_jizhang_day));
        assertEquals(y + "/" + m, text(a, R.id.tv_jizhang_yearmonth));
        RecyclerView rv = a.findViewById(R.id.rcl_jizhang);
        assertEquals(2, rv.getAdapter().getItemCount());
        // An income row has its text on the right and an empty left side; an expense row is the
        // reverse.
        assertEquals("", row(rv, 0, R.id.tv_item_jiazhang_left));
        assertEquals("薪资:100.00", row(rv, 0, R.id.tv_item_jiazhang_right));
        assertEquals("午餐:12.50", row(rv, 1, R.id.tv_item_jiazhang_left));
        assertEquals("", row(rv, 1, R.id.tv_item_jiazhang_right));
        a.findViewById(R.id.ll_jizhang_title).performClick();
        assertEquals(DaylyActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String row(RecyclerView rv, int pos, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }
}
