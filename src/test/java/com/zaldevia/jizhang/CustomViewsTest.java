/*
 * Draws the ring and the timeline decoration into off-screen bitmaps under Robolectric and checks
 * their geometry. The ring test gives MyCircle1 lists of Budget records built by records() and
 * lays it out at 400x400. It then reads each drawArc call through arcs(), whose Canvas overrides
 * drawArc to log start, sweep and stroke width instead of painting. The decoration test lays out a
 * RecyclerView of two records, draws it once, and reads the bounds the decoration set on its
 * horizontalLine drawable.
 */
package com.zaldevia.jizhang;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.zaldevia.jizhang.myapp.adapter.DaylyAdapter;
import com.zaldevia.jizhang.myapp.customview.ItemDecoration;
import com.zaldevia.jizhang.myapp.customview.MyCircle1;
import com.zaldevia.jizhang.myapp.greendao.Budget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The two views no screen uses yet: the ring MyCircle1 and the timeline ItemDecoration. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    /**
     * Robolectric's application context, shared by both tests to build their views.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // MyCircle1: three equal records give three 120-degree slices, in either mode; a touch widens the slice under it.
    @Test
    public void ringSlicesAndTouchedSlice() {
        MyCircle1 ring = new MyCircle1(context);
        ring.setColorandRadius(records(true, "薪资", "股票", "兼职"), false);
        // Measure and layout must come before the first draw, because arcs() draws straight onto a
        // canvas; at 400x400 the centre is (200,200), which the touch below relies on.
        ring.measure(exactly(400), exactly(400));
        ring.layout(0, 0, 400, 400);
        assertEquals("[0+120, 120+120, 240+120]", arcs(ring).toString());
        // A second call replaces the data without a new layout, and the slice angles must stay the
        // same.
        ring.setColorandRadius(records(false, "午餐", "交通", "衣服"), true);
        assertEquals("[0+120, 120+120, 240+120]", arcs(ring).toString());
        // A point at 200 degrees and 150 px from the centre. With slices 0-120, 120-240 and
        // 240-360 it falls in the second slice, so the next draw repeats 120+120 with a stroke
        // wider than 100.
        double angle = Math.toRadians(200);
        // The event goes through dispatchTouchEvent, so the view's own touch handling runs; the
        // widened slice then appears after the three normal arcs.
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                (float) (200 + 150 * Math.cos(angle)), (float) (200 + 150 * Math.sin(angle)), 0));
        assertEquals("[0+120, 120+120, 240+120, 120+120 wide]", arcs(ring).toString());
    }

    // ItemDecoration: a child's connector runs from its left edge to the centre line.
    @Test
    public void timelineConnectorRunsFromChildToCentre() {
        List<Budget> list = records(false, "午餐", "交通");
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The 10 passed here comes back as the connector's left edge in the assertion below.
        ItemDecoration decoration = new ItemDecoration(context, 10, list);
        rv.addItemDecoration(decoration);
        rv.setAdapter(new DaylyAdapter(R.layout.item_dayly, list));
        rv.measure(exactly(400), exactly(800));
        rv.layout(0, 0, 400, 800);
        // Drawing the laid-out RecyclerView runs the decoration's drawing, which sets the bounds
        // read next.
        rv.draw(new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)));
        // horizontalLine is private, so ReflectionHelpers reads it; 200 is the centre of the 400
        // px width.
        Rect line = ((Drawable) ReflectionHelpers.getField(decoration, "horizontalLine")).getBounds();
        assertEquals(10, line.left);
        assertEquals(200, line.right);
    }

    /**
     * An EXACTLY spec, so measure() gives the view exactly px in that dimension.
     */
    private static int exactly(int px) {
        return View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY);
    }

    private static List<Budget> records(boolean income, String... leibie) {
        List<Budget> list = new ArrayList<>();
        // Each record has time 12:00 and the given category; an income puts 10 in the first amount
        // argument with flag 1, an expense puts 10 in the second with flag 0, so equal amounts
        // give equal slices.
        for (String l : leibie) list.add(new Budget(null, "", "", "", "", "12:00", l, income ? 10 : 0, income ? 0 : 10, income ? 1 : 0));
        return list;
    }

    /** The arcs one draw makes, as "start+sweep", marked wide where the stroke is wider than the ring. */
    private static List<String> arcs(View ring) {
        final List<String> arcs = new ArrayList<>();
        ring.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                // super is not called, so nothing is painted; start and sweep are cut to int, and
                // a stroke above 100 marks the touched slice.
                arcs.add((int) start + "+" + (int) sweep + (paint.getStrokeWidth() > 100 ? " wide" : ""));
            }
        });
        return arcs;
    }
}
