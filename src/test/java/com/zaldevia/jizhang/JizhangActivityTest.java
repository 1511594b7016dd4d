/*
 * Drives JizhangActivity, the screen that records a new entry or edits one, and checks what
 * reaches the database through Records.dao(). start() builds the activity with or without an id
 * extra, and page() finds the ViewPager's current category page. tapDot() touches the indicator at
 * a fraction of its width to turn pages, and ok() types an amount and clicks OK. Each test starts
 * the screen, may pick a category, calls ok(), then reads back the stored Budget rows.
 */
package com.zaldevia.jizhang;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevia.jizhang.myapp.activity.JizhangActivity;
import com.zaldevia.jizhang.myapp.greendao.Budget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JizhangActivityTest {
    /**
     * The activity under test; each start() replaces it.
     */
    private JizhangActivity a;

    private void start(Long id) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), JizhangActivity.class);
        // Stored as a long extra; without it the screen records a new entry.
        if (id != null) it.putExtra("id", (long) id);
        a = Robolectric.buildActivity(JizhangActivity.class, it).setup().get();
        Records.idle();
    }

    private TextView tv(int id) {
        return a.findViewById(id);
    }

    // The RecyclerView of vp_jizhang's current page (laid out at current * width).
    private RecyclerView page() {
        ViewPager vp = a.findViewById(R.id.vp_jizhang);
        Records.idle();
        for (int i = 0; i < vp.getChildCount(); i++) {
            View c = vp.getChildAt(i);
            // The ViewPager keeps neighbouring pages as children as well, so the current one is
            // found by its left edge; in a 400 px pager, page 2 sits at 800.
            if (c.getLeft() == vp.getCurrentItem() * vp.getWidth()) return c.findViewById(R.id.rcl_item_viewpager);
        }
        throw new AssertionError("no current page");
    }

    private void tapCategory(int pos) {
        page().findViewHolderForAdapterPosition(pos).itemView.performClick();
        Records.idle();
    }

    private void tapDot(float x) {
        // The touches go to the indicator's first child.
        View dots = ((ViewGroup) a.findViewById(R.id.indicator_jizhang)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            dots.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x * dots.getWidth(), dots.getHeight() / 2f, 0));
        Records.idle();
    }

    private void ok(String amount) {
        // The text is set even when empty, so ok("") tests the empty-field path.
        tv(R.id.et_jizhang).setText(amount);
        tv(R.id.tv_jizhang_ok).performClick();
        Records.idle();
    }

    private static String today() {
        Calendar c = Calendar.getInstance();
        // Unpadded year/month/day with a 1-based month, the form compared with Budget.getDate().
        return c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH);
    }

    // Pages 15/15/8 turned by the dots; a tapped category is shown; OK saves today's expense and closes.
    @Test
    public void recordExpense() {
        start(null);
        ViewPager vp = a.findViewById(R.id.vp_jizhang);
        assertEquals(3, vp.getAdapter().getCount());
        assertEquals(15, page().getAdapter().getItemCount());
        tapDot(0.5f);
        assertEquals(1, vp.getCurrentItem());
        assertEquals(15, page().getAdapter().getItemCount());
        tapDot(0.99f);
        assertEquals(2, vp.getCurrentItem());
        assertEquals(8, page().getAdapter().getItemCount());
        // Position 7, counted from 0, is the eighth and last category on the third page.
        tapCategory(7);
        assertEquals("旅游", tv(R.id.tv_jizhang_leibie).getText().toString());
        ok("12.5");
        assertTrue(a.isFinishing());
        List<Budget> all = Records.dao().loadAll();
        assertEquals(1, all.size());
        Budget b = all.get(0);
        assertEquals(today(), b.getDate());
        assertEquals("旅游", b.getLeibie());
        // Flag 0 marks an expense; the income amount stays 0.
        assertEquals(0, b.getZhiorshou());
        assertEquals(12.5, b.getZhichu(), 0);
        assertEquals(0, b.getShouru(), 0);
    }

    // Error paths: an empty amount, 0 and a lone point each toast and save nothing.
    @Test
    public void emptyOrZeroAmountRefused() {
        start(null);
        ok("");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ok("0");
        assertEquals("金额不能为0", ShadowToast.getTextOfLatestToast());
        // A lone point counts as no amount at all, not as zero.
        ok(".");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // None of the three refused inputs writes a row.
        assertEquals(0, Records.dao().count());
    }

    // 收入 swaps the segment backgrounds, shows one page of 10; OK saves an income.
    @Test
    public void recordIncome() {
        start(null);
        tv(R.id.tv_jizhang_shouru).performClick();
        Records.idle();
        // getCreatedFromResId gives the drawable resource a background came from; after 收入 the
        // expense segment is white-left and the income segment orange-right.
        assertEquals(R.drawable.bg_wite_left, shadowOf(tv(R.id.tv_jizhang_zhichu).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_orenge_right, shadowOf(tv(R.id.tv_jizhang_shouru).getBackground()).getCreatedFromResId());
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_jizhang)).getAdapter().getCount());
        assertEquals(10, page().getAdapter().getItemCount());
        tapCategory(1);
        assertEquals("薪资", tv(R.id.tv_jizhang_leibie).getText().toString());
        ok("300");
        assertTrue(a.isFinishing());
        Budget b = Records.dao().loadAll().get(0);
        assertEquals(today(), b.getDate());
        assertEquals("薪资", b.getLeibie());
        assertEquals(1, b.getZhiorshou());
        assertEquals(300, b.getShouru(), 0);
        assertEquals(0, b.getZhichu(), 0);
    }

    // With extra "id" the record is prefilled; OK updates that row, no new one.
    @Test
    public void editRecord() {
        // Records.add returns the stored Budget, and its id is passed to the screen for editing.
        long id = Records.add(2024, 1, 5, "午餐", 12.5, false).getId();
        start(id);
        assertEquals("午餐", tv(R.id.tv_jizhang_leibie).getText().toString());
        // The stored 12.5 is prefilled with two decimals.
        assertEquals("12.50", tv(R.id.et_jizhang).getText().toString());
        ok("20");
        assertTrue(a.isFinishing());
        // detachAll clears greenDAO's identity scope, so load() reads the row from the database,
        // not a cached object.
        Records.dao().detachAll();
        assertEquals(1, Records.dao().count());
        Budget b = Records.dao().load(id);
        assertEquals(20, b.getZhichu(), 0);
        assertEquals("午餐", b.getLeibie());
        // The original date is kept, not replaced by today's.
        assertEquals("2024/1/5", b.getDate());

        long income = Records.add(2024, 1, 6, "薪资", 3000, true).getId();
        // An edited income must stay income: flag 1, with the amount in shouru and zhichu left at
        // 0.
        start(income);
        ok("3500");
        Records.dao().detachAll();
        b = Records.dao().load(income);
        assertEquals(1, b.getZhiorshou());
        assertEquals(3500, b.getShouru(), 0);
        assertEquals(0, b.getZhichu(), 0);
    }
}
