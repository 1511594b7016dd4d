/*
 * Checks IconsUtil's lookups from category to icon and from category to colour against the
 * categories that JizhangActivity's ViewPager pages hold. check() builds each page, reads the
 * IconBean list from its VpitemAdapter and compares every bean's icon with the lookup for its
 * title. Along the way it collects the resolved colours in a set. The expense pages are checked
 * first, then the income page after clicking 收入.
 */
package com.zaldevia.jizhang;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.zaldevia.jizhang.myapp.activity.JizhangActivity;
import com.zaldevia.jizhang.myapp.adapter.VpitemAdapter;
import com.zaldevia.jizhang.myapp.bean.IconBean;
import com.zaldevia.jizhang.myapp.utils.IconsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class IconsUtilTest {

    // Every category JizhangActivity shows maps to its own icon and a distinct colour, expense and income; unknown -> 其它.
    @Test
    public void iconsAndColoursMatchJizhangPages() {
        JizhangActivity a = Robolectric.buildActivity(JizhangActivity.class).setup().get();
        // 38 expense categories, the 15 + 15 + 8 spread over three pages.
        assertEquals(38, check(a, true));
        a.findViewById(R.id.tv_jizhang_shouru).performClick();
        Records.idle();
        assertEquals(10, check(a, false));
        // A title with no match falls back to the 其它 icon and colour; 未知 is used as such a title
        // in each lookup.
        assertEquals(R.drawable.ic_anyother8748, IconsUtil.matchIconszc("其它"));
        assertEquals(IconsUtil.matchIconszc("其它"), IconsUtil.matchIconszc("未知"));
        assertEquals(IconsUtil.matchIconssr("其它"), IconsUtil.matchIconssr("未知"));
        assertEquals(IconsUtil.mathchColorzc("其它"), IconsUtil.mathchColorzc("未知"));
        assertEquals(IconsUtil.mathchColorsr("其它"), IconsUtil.mathchColorsr("未知"));
    }

    private static int check(JizhangActivity a, boolean zc) {
        PagerAdapter pa = ((ViewPager) a.findViewById(R.id.vp_jizhang)).getAdapter();
        Set<Integer> colours = new HashSet<>();
        int n = 0;
        for (int p = 0; p < pa.getCount(); p++) {
            // instantiateItem into a spare FrameLayout yields the page's RecyclerView without
            // turning the pager.
            RecyclerView rv = (RecyclerView) pa.instantiateItem(new FrameLayout(a), p);
            for (IconBean b : ((VpitemAdapter) rv.getAdapter()).getData()) {
                String t = b.getTitle();
                assertEquals(t, b.getIcon(), zc ? IconsUtil.matchIconszc(t) : IconsUtil.matchIconssr(t));
                // Colours are compared as resolved values, so two resource ids naming the same
                // colour count as one.
                colours.add(a.getResources().getColor(zc ? IconsUtil.mathchColorzc(t) : IconsUtil.mathchColorsr(t)));
                n++;
            }
        }
        // The set only matches the count when no two categories share a colour.
        assertEquals(n, colours.size());
        return n;
    }
}
