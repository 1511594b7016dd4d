/*
 * Seeds records for yesterday and today through Records.add, then opens the second bottom tab. It
 * reads the report back from three places: the list rows, the ring's mlist field through
 * reflection, and the text the ring draws. That text is captured by a Canvas that records drawText
 * calls. Records.idle runs after each tap, before anything is read.
 */
package com.zaldevia.jizhang;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevia.jizhang.myapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * h900dp makes the screen tall enough for every row to be laid out, which check needs because
 * findViewHolderForAdapterPosition returns null for rows that are not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class BaobiaoFragmentTest {

    // Today's expenses in ring and list; a ring tap switches to today's incomes, another back.
    // The ring's total has two decimals, and a wrap_content ring still gets a size.
    @Test
    public void reportTabSwitchesBetweenTodaysExpensesAndIncomes() {
        // Yesterday's 衣服 and 兼职 must not appear in any check, which shows the report is limited to
        // today.
        Calendar c = Calendar.getInstance(), y = Calendar.getInstance();
        y.add(Calendar.DATE, -1);
        add(y, "衣服", 99, false);
        add(y, "兼职", 77, true);
        add(c, "午餐", 30, false);
        add(c, "交通", 10, false);
        add(c, "薪资", 200, true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) a.findViewById(R.id.bbl)).getChildAt(1).performClick();
        Records.idle();
        RecyclerView rv = a.findViewById(R.id.rcl_rcl_baobiao);
        View ring = a.findViewById(R.id.mycircle);
        // Shares are of today's expense total of 40: 10/40 is 25.00% and 30/40 is 75.00%. 交通 comes
        // before 午餐 even though it was added after it.
        String expenses = "交通 25.00% -10.00|午餐 75.00% -30.00";
        check(rv, ring, expenses, 2, "总支出 -40.00");
        ring.performClick();
        Records.idle();
        // Today's only income, 200, makes up 100.00% of its total, so the ring holds one record.
        check(rv, ring, "薪资 100.00% +200.00", 1, "总收入 +200.00");
        ring.performClick();
        Records.idle();
        check(rv, ring, expenses, 2, "总支出 -40.00");
        // AT_MOST 600 wide with an unspecified height mimics a wrap_content parent, and the
        // measured width must still come out positive.
        ring.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(ring.getMeasuredWidth() > 0);
    }

    private static void add(Calendar c, String leibie, double amount, boolean income) {
        // Calendar.MONTH is zero-based, so adding 1 gives the 1-based month that Records.add is
        // passed.
        Records.add(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE), leibie, amount, income);
    }

    /** Rows after the ring's header row as "category share amount"; the ring holds as many records and draws the total. */
    private static void check(RecyclerView rv, View ring, String rows, int ringSize, String total) {
        List<String> out = new ArrayList<>();
        // i starts at 1 to skip position 0; a row that was not laid out would make the view holder
        // null here.
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) {
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            out.add(t(v, R.id.tv_item_baobiao_leibie) + " " + t(v, R.id.tv_item_baobiao_per) + " " + t(v, R.id.tv_item_baobiao_money));
        }
        assertEquals(rows, String.join("|", out));
        // mlist is read by reflection, so renaming that field in the ring view breaks this check.
        assertEquals(ringSize, ((List<?>) ReflectionHelpers.getField(ring, "mlist")).size());
        final StringBuilder text = new StringBuilder();
        // Only this drawText overload is captured, each string followed by a space. trim drops the
        // last space, so total must equal the ring's drawn strings joined by spaces, e.g. 总支出 then
        // -40.00.
        ring.draw(new Canvas(Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String t, float x, float y, Paint paint) {
                text.append(t).append(' ');
            }
        });
        assertEquals(total, text.toString().trim());
    }

    private static String t(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
