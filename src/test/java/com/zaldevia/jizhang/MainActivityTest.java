/*
 * Checks MainActivity's bottom bar and its fragment switching. shown() finds the first fragment of
 * a class in the support FragmentManager and reports whether it is visible, and tap() clicks a bar
 * child and then calls Records.idle(). One test walks the tabs and taps 记账 twice. The other
 * rebuilds the activity and counts the fragments that come back.
 */
package com.zaldevia.jizhang;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevia.jizhang.myapp.activity.JizhangActivity;
import com.zaldevia.jizhang.myapp.activity.MainActivity;
import com.zaldevia.jizhang.myapp.fragment.BaobiaoFragment;
import com.zaldevia.jizhang.myapp.fragment.JizhangFragment;
import com.zaldevia.jizhang.myapp.fragment.MingxiFragment;
import com.zaldevia.jizhang.myapp.fragment.WoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity a;

    private boolean shown(Class<?> c) {
        // Returns false for a class not in the manager at all.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.isVisible();
        return false;
    }

    private void tap(ViewGroup bbl, int i) {
        bbl.getChildAt(i).performClick();
        Records.idle();
    }

    // Opens on 明细 with five tabs; a tab shows its fragment; 记账 twice opens JizhangActivity.
    @Test
    public void startTabsAndJizhangTwice() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Records.idle();
        ViewGroup bbl = a.findViewById(R.id.bbl);
        String[] tabs = {"明细", "报表", "记账", "发现", "我的"};
        assertEquals(5, bbl.getChildCount());
        for (int i = 0; i < 5; i++) assertEquals(tabs[i], ((TextView) bbl.getChildAt(i)).getText().toString());
        assertTrue(shown(MingxiFragment.class));
        tap(bbl, 4);
        assertTrue(shown(WoFragment.class));
        assertFalse(shown(MingxiFragment.class));
        tap(bbl, 1);
        assertTrue(shown(BaobiaoFragment.class));
        assertFalse(shown(WoFragment.class));
        tap(bbl, 2);
        assertTrue(shown(JizhangFragment.class));
        // The first tap on 记账 only shows its fragment and starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(bbl, 2);
        // A second tap while 记账 is current starts JizhangActivity.
        assertEquals(JizhangActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // Rebuilt (a rotation): the restored fragments are taken up again, not added a second time on top.
    @Test
    public void recreateReusesRestoredFragments() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        a = c.get();
        tap((ViewGroup) a.findViewById(R.id.bbl), 4);
        // recreate() destroys the activity and builds it again from saved state, so its fragments
        // come back through the FragmentManager.
        a = c.recreate().get();
        Records.idle();
        // Two fragments: 明细 from startup and 我的 from the tap; adding either again would raise the
        // count.
        assertEquals(2, a.getSupportFragmentManager().getFragments().size());
        // After the rebuild 明细 is shown again and 我的 is hidden.
        assertTrue(shown(MingxiFragment.class));
        assertFalse(shown(WoFragment.class));
    }
}
