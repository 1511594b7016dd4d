/*
 * Robolectric tests for the per-month list in MainActivity. Each test seeds the records table
 * through Records before the activity starts, so the first load sees the records. The list is then
 * read row by row through rows(). Clicks go to headers, icons and the month picker, and each click
 * is followed by Records.idle() so the reload posted to the main looper runs before anything is
 * asserted. rows() needs a view holder at every position, and a RecyclerView has holders only for
 * rows that are laid out; the h900dp height gives room for the rows seeded here.
 */
package com.zaldevia.jizhang;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zaldevia.jizhang.myapp.activity.JizhangActivity;
import com.zaldevia.jizhang.myapp.activity.MainActivity;
import com.zaldevia.jizhang.myapp.greendao.Budget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class MingxiFragmentTest {
    /**
     * Indexed by DAY_OF_WEEK - 1, since Calendar numbers Sunday as 1; Sunday maps to 星期日.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    // The month grouped by day in day order, whatever order the records came in (expanded, collapsible),
    // month totals, the picker loads the previous month.
    @Test
    public void detailsTabGroupsMonthByDayAndPicksMonth() {
        Calendar now = Calendar.getInstance(), other = Calendar.getInstance(), prev = Calendar.getInstance();
        // A second day in the current month that is never today: day 1, or day 2 when today is the
        // 1st.
        other.set(Calendar.DATE, now.get(Calendar.DATE) == 1 ? 2 : 1);
        prev.add(Calendar.MONTH, -1);
        // Day 15 exists in every month, so it is set after the month step. For example, March 31
        // minus one month gives February 28 or 29, and then the 15th.
        prev.set(Calendar.DATE, 15);
        // Records go in out of day order, including one from the previous month, so grouping and
        // ordering cannot come from insertion order.
        add(prev, "衣服", 7, false);
        add(now, "午餐", 20, false);
        add(other, "交通", 5, false);
        add(now, "薪资", 100, true);
        MainActivity a = start();
        RecyclerView rv = a.findViewById(R.id.rcl_mingxi);
        // Only the current month counts: spending is 20 + 5 = 25, and the 7 from the previous
        // month is left out.
        assertEquals("25.00", text(a, R.id.tv_mingxi_zhichu));
        assertEquals("100.00", text(a, R.id.tv_mingxi_shouru));
        List<String> full = rows(rv);
        String o = head(other, "5.00", "0.00") + "|交通", n = head(now, "20.00", "100.00") + "|午餐|薪资";
        // before() compares full instants. When today is the 1st, other is the 2nd and comes after
        // now; otherwise other is the 1st and comes first.
        assertEquals(other.before(now) ? o + "|" + n : n + "|" + o, String.join("|", full));
        int h = full.indexOf(head(now, "20.00", "100.00"));
        // Clicking today's header collapses it, so its two record rows drop out of the list.
        rv.findViewHolderForAdapterPosition(h).itemView.performClick();
        Records.idle();
        assertEquals(String.join("|", full).replace("|午餐|薪资", ""), String.join("|", rows(rv)));
        // A second click expands the header again and restores the full list.
        rv.findViewHolderForAdapterPosition(h).itemView.performClick();
        Records.idle();
        assertEquals(full, rows(rv));
        a.findViewById(R.id.ll_mingxi_date).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        walk(d.getWindow().getDecorView(), views);
        List<NumberPicker> pickers = new ArrayList<>();
        Button ok = null;
        for (View v : views) {
            if (v instanceof NumberPicker) pickers.add((NumberPicker) v);
            else if (v instanceof Button && ((Button) v).getText().toString().equals("确定")) ok = (Button) v;
        }
        // Only a year column and a month column are expected.
        assertEquals(2, pickers.size());
        choose(pickers.get(0), prev.get(Calendar.YEAR));
        // The month column shows 1 to 12, while Calendar months run 0 to 11.
        choose(pickers.get(1), prev.get(Calendar.MONTH) + 1);
        ok.performClick();
        Records.idle();
        assertEquals("" + prev.get(Calendar.YEAR), text(a, R.id.tv_mingxi_year));
        assertEquals((prev.get(Calendar.MONTH) + 1) + "月", text(a, R.id.tv_mingxi_month));
        assertEquals("7.00", text(a, R.id.tv_mingxi_zhichu));
        assertEquals("0.00", text(a, R.id.tv_mingxi_shouru));
        assertEquals(head(prev, "7.00", "0.00") + "|衣服", String.join("|", rows(rv)));
    }

    // The delete icon removes the record from the database and the list reloads; the edit icon passes the id.
    @Test
    public void deleteIconRemovesRecordAndEditIconPassesId() {
        Calendar now = Calendar.getInstance();
        add(now, "午餐", 20, false);
        Budget kept = add(now, "薪资", 100, true);
        MainActivity a = start();
        RecyclerView rv = a.findViewById(R.id.rcl_mingxi);
        // Position 0 is the only header, so position 1 is the first record row, 午餐, and its delete
        // icon is clicked.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_lv1_shenchu).performClick();
        Records.idle();
        assertEquals(1, Records.dao().count());
        assertEquals(kept.getId(), Records.dao().loadAll().get(0).getId());
        // The header totals are recomputed after the reload: spending drops from 20 to 0.
        assertEquals(head(now, "0.00", "100.00") + "|薪资", String.join("|", rows(rv)));
        assertEquals("0.00", text(a, R.id.tv_mingxi_zhichu));
        // After the reload, position 1 holds 薪资.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_lv1_bianji).performClick();
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(JizhangActivity.class.getName(), it.getComponent().getClassName());
        // Fails if the intent has no "id" extra, since the default of -1 never matches a stored
        // id.
        assertEquals((long) kept.getId(), it.getLongExtra("id", -1));
    }

    private static MainActivity start() {
        // setup() takes the activity through create, start and resume, and the idle step runs the
        // load it posts to the main looper.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Records.idle();
        return a;
    }

    private static Budget add(Calendar c, String leibie, double amount, boolean income) {
        // Calendar months are 0-based, while stored records use 1-based months.
        return Records.add(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE), leibie, amount, income);
    }

    private static String head(Calendar c, String zhichu, String shouru) {
        // For day 5 on a Wednesday with totals 20.00 and 100.00, the result is "5-星期三
        // 支出20.00,收入100.00". This is the date text and the totals text that rows() joins with a
        // space.
        return c.get(Calendar.DATE) + "-" + WEEK[c.get(Calendar.DAY_OF_WEEK) - 1] + " 支出" + zhichu + ",收入" + shouru;
    }

    /** Each row as "date shozhi" for a header, the category name for a record. */
    private static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            // Only header rows have tv_lv0_date, so a null here marks a record row.
            TextView date = v.findViewById(R.id.tv_lv0_date);
            out.add(date != null ? date.getText() + " " + ((TextView) v.findViewById(R.id.tv_lv0_shozhi)).getText()
                    : ((TextView) v.findViewById(R.id.tv_lv1_name)).getText().toString());
        }
        return out;
    }

    /** Sets a picker as a user's scroll does, telling its listener. */
    private static void choose(NumberPicker p, int value) {
        int old = p.getValue();
        // setValue does not call the change listener, so the listener is fetched by reflection and
        // called by hand, as a user's scroll would.
        p.setValue(value);
        NumberPicker.OnValueChangeListener l = ReflectionHelpers.getField(p, "mOnValueChangeListener");
        l.onValueChange(p, old, value);
    }

    private static void walk(View v, List<View> out) {
        // Depth-first, each parent before its children.
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
