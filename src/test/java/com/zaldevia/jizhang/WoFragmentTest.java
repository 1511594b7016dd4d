/*
 * Robolectric test of a MainActivity tab, reached through the fifth child of bbl. It checks
 * all-time totals over records from two different months, then the version row, which shows a
 * loading dialog and only a second later a toast while the dialog closes. Last it checks that the
 * about row starts AboutActivity, whose text is then read.
 */
package com.zaldevia.jizhang;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevia.jizhang.myapp.activity.AboutActivity;
import com.zaldevia.jizhang.myapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WoFragmentTest {
    private static String text(TextView v) {
        return v.getText().toString();
    }

    // All-time totals and balance; 版本 -> dialog then toast after 1 s; 关于 -> AboutActivity text.
    @Test
    public void meTab() {
        // The records fall in different months, so the totals span all time: spending 120.50,
        // income 100.50, balance 100.50 - 120.50 = -20.00.
        Records.add(2024, 3, 1, "午餐", 120.5, false);
        Records.add(2024, 4, 2, "薪资", 100.5, true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Records.idle();
        ((ViewGroup) a.findViewById(R.id.bbl)).getChildAt(4).performClick();
        Records.idle();
        assertEquals("120.50", text(a.findViewById(R.id.tv_woz_zhichu)));
        assertEquals("100.50", text(a.findViewById(R.id.tv_woz_shouru)));
        assertEquals("-20.00", text(a.findViewById(R.id.tv_woz_zichan)));

        a.findViewById(R.id.rl_version).performClick();
        Records.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("检测版本中...", text(d.findViewById(R.id.tv_progress_loading)));
        // Proves the toast waits for the clock: Records.idle() alone runs nothing scheduled for
        // later.
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());

        a.findViewById(R.id.rl_about).performClick();
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), it.getComponent().getClassName());
        // The intent caught from the click is passed on, so AboutActivity starts as the app would
        // start it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, it).setup().get();
        String desc = text(about.findViewById(R.id.tv_about));
        assertTrue(desc, desc.contains("记账"));
    }
}
