/*
 * Draws a square ring chart of Budget amounts and lets a tap enlarge one slice. setColorandRadius
 * stores the list and mode. onDraw then recomputes the geometry from the measured width, sums
 * either getZhichu or getShouru over the list, and draws one arc per item in list order, with the
 * last arc closing the circle. Each arc drawn is recorded in circleList with its start and end
 * angle. onTouchEvent matches the touch angle against those records, keeps the hit in touched and
 * invalidates, so the next onDraw repaints that arc wider. The centre shows a label, the total
 * with two decimals and an icon.
 */
package com.zaldevia.jizhang.myapp.customview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zaldevia.jizhang.R;
import com.zaldevia.jizhang.lalala.utils.AndroidUitls;
import com.zaldevia.jizhang.myapp.bean.CircleBean;
import com.zaldevia.jizhang.myapp.greendao.Budget;
import com.zaldevia.jizhang.myapp.utils.IconsUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：仿照圆环效果的彩色圆
 */

public class MyCircle1 extends View
{
    Context mcontext;
    Paint mPaint;
    int ringwidth;
    /**
     * Geometry fields, all recomputed at the start of each onDraw from the measured width: bigr is
     * half the width, smallr a quarter, ringwidth their difference, and rx, ry the centre.
     */
    int bigr;
    int smallr;
    int rx;
    int ry;
    /**
     * Running start angle of the next slice; onDraw resets it to 0 before laying out slices.
     */
    int startangle = 0;
    boolean iszhichu;
    /**
     * Set only through setColorandRadius; onDraw reads its size before any null check, so it must
     * be set before the view first draws.
     */
    List<Budget> mlist;
    /**
     * Arcs drawn in the last onDraw, rebuilt on each pass; onTouchEvent hit-tests against it.
     */
    ArrayList<CircleBean> circleList = new ArrayList<>();
    /**
     * Arc picked by the last ACTION_DOWN, or null; cleared whenever a new list is set.
     */
    CircleBean touched;

    public MyCircle1(Context context)
    {
        this(context, null);
    }

    public MyCircle1(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MyCircle1(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mcontext = context;
        // Stroke style makes drawCircle and drawArc paint outlines only, which is what turns a
        // thick arc into a ring segment.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);

    }

    /**
     * Stores the list and mode and drops any selection but does not redraw; callers invalidate
     * afterwards.
     */
    public void setColorandRadius(List<Budget> plist, boolean iszhichu)
    {
        mlist = plist;
        this.iszhichu = iszhichu;
        touched = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Both dimensions come from the width spec, so the measured size is square and rx equals
        // ry.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureWidth(widthMeasureSpec));
    }

    /**
     * For example, on a screen 1080 px wide an AT_MOST spec of 400 gives min(540, 400) = 400, an
     * UNSPECIFIED spec gives 540, and EXACTLY returns its size unchanged.
     */
    private int measureWidth(int measureSpec)
    {
        int specMode = MeasureSpec.getMode(measureSpec);//得到模式
        int specSize = MeasureSpec.getSize(measureSpec);//得到尺寸
        if (specMode == MeasureSpec.EXACTLY)
        {
            return specSize;
        } else
        {
            // A spec that is not EXACTLY falls back to half of the screen width. AT_MOST also
            // caps it at the spec size.
            int result = getResources().getDisplayMetrics().widthPixels / 2;
            if (specMode == MeasureSpec.AT_MOST)
            {
                result = Math.min(result, specSize);
            }
            return result;
        }

    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Clearing the records and resetting the start angle ties hit-testing and slice layout to
        // this pass only; without it, records from earlier draws would pile up.
        circleList.clear();
        startangle=0;
        rx = getMeasuredWidth() / 2;
        ry = getMeasuredHeight() / 2;
        // With a width of 400 this gives bigr 200, smallr 100 and ringwidth 100, so the ring fills
        // radii 100 to 200.
        bigr = getMeasuredWidth() / 2;
        smallr = getMeasuredWidth() / 4;
        ringwidth = bigr - smallr;

        //绘制设置
        mPaint.setColor(Color.WHITE);//画笔白色
        mPaint.setStrokeWidth(1f);
        //绘制内环小圆(画笔)
        canvas.drawCircle(rx, ry, smallr, mPaint);

        // An empty list draws one full grey ring and a zero total. draw also records it as a
        // 0..360 arc, so a touch in any direction selects it.
        if (mlist.size() == 0)
        {
            draw(canvas, R.color.text_color_666, 0, 360, mPaint);
            if (iszhichu)
            {
                drawtext(canvas, iszhichu, 0);
            } else
            {
                drawtext(canvas, iszhichu, 0);
            }
        }
        if (mlist != null && mlist.size() > 0)
        {

            // iszhichu picks which amount is summed and which colour lookup is used; the two
            // branches otherwise match.
            if (iszhichu)
            {
                double zhichu = 0;
                for (int i = 0; i < mlist.size(); i++)
                {
                    zhichu += mlist.get(i).getZhichu();
                }

                // Each item but the last gets (int)(amount / total * 360) degrees, and the last
                // takes whatever is left, so truncation never leaves a gap. For amounts 50, 30 and
                // 20 the sweeps are 180, 108 and 360 - 288 = 72. If the total is zero the division
                // gives NaN, which the int cast turns into 0, so the last item takes the whole
                // circle.
                for (int i = 0; i < mlist.size(); i++)
                {
                    Budget budget = mlist.get(i);
                    double zhichu1 = budget.getZhichu();
                    // The value goes to draw, which resolves it through getResources().getColor,
                    // so it must be a colour resource id.
                    int color = IconsUtil.mathchColorzc(budget.getLeibie());
                    if (i == mlist.size() - 1)
                    {
                        draw(canvas, color, startangle, 360 - startangle, mPaint);
                    } else
                    {
                        double v = zhichu1 / zhichu;
                        int sweep = (int) (v * 360);
                        System.out.println("color-----" + color + "-------zhichu1----" + zhichu1 + "-----zhichu----" + zhichu + "-----v-----" + v + "------起始度数---" + startangle + "-----度数----" + sweep);
                        draw(canvas, color, startangle, sweep, mPaint);
                        startangle = startangle + sweep;
                    }
                }
                drawtext(canvas, iszhichu, zhichu);
            } else
            {

                double shouru = 0;
                for (int i = 0; i < mlist.size(); i++)
                {
                    shouru += mlist.get(i).getShouru();
                }
                for (int i = 0; i < mlist.size(); i++)
                {
                    Budget budget = mlist.get(i);
                    double shouru1 = budget.getShouru();
                    int color = IconsUtil.mathchColorsr(budget.getLeibie());
                    if (i == mlist.size() - 1)
                    {
                        draw(canvas, color, startangle, 360 - startangle, mPaint);
                    } else
                    {
                        double v = shouru1 / shouru;
                        int sweep = (int) (v * 360);
                        draw(canvas, color, startangle, sweep, mPaint);
                        startangle = startangle + sweep;
                    }

                }
                drawtext(canvas, iszhichu, shouru);
            }
        }
        // The selected arc is drawn after all slices so it lies on top. Its stroke is ringwidth +
        // 100, i.e. 50 px past each ring edge around the same radius. This call also appends it to
        // circleList.
        if (touched != null)
        {
            /**
             * 绘制被点击了的圆弧
             */
            draw(canvas, touched.getColor(), touched.getStart(), touched.getEnd() - touched.getStart(), mPaint, ringwidth + 100);
        }
        //绘制外环大圆(画笔)
        mPaint.setColor(Color.WHITE);//画笔白色
        mPaint.setStrokeWidth(1f);
        // The outer outline is drawn last so it stays visible over the slices and the widened arc.
        canvas.drawCircle(rx, ry, bigr, mPaint);

    }

    /**
     * 绘制圆内文字
     */
    private void drawtext(Canvas canvas, boolean iszhichu, double money)
    {
        // Lays out three stacked rows in the square inscribed in the inner circle, whose half side
        // is sqrt(smallr*smallr/2), with integer division inside the root. With smallr 100 and
        // bigr 200: half side 70.71, left and top 129, right 270, row height patding 47, so rows
        // start at 129, 176 and 223. bigr serves as both centre coordinates, which holds because
        // the view is square.
        if (iszhichu)
        {
            int left = (int) (bigr - Math.sqrt((smallr * smallr) / 2));
            int top = (int) (bigr - Math.sqrt((smallr * smallr) / 2));
            int right = (int) (left + Math.sqrt((smallr * smallr) / 2) * 2);
            int bottom = (int) (top + ((Math.sqrt((smallr * smallr) / 2) * 2) / 3));
            int patding = (int) (((Math.sqrt((smallr * smallr) / 2) * 2) / 3));
            Rect rect = new Rect(left, top, right, bottom);
            Paint mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint1.setStrokeWidth(3);
            mPaint1.setTextSize(AndroidUitls.dip2px(mcontext, 14));
            mPaint1.setColor(Color.WHITE);
            canvas.drawRect(rect, mPaint1);
            mPaint1.setColor(Color.BLACK);
            Paint.FontMetricsInt fontMetricsInt = mPaint1.getFontMetricsInt();
            // Centres the text vertically in the rect: FontMetricsInt.top is negative, so
            // subtracting top and bottom from the summed edges and halving puts the glyph box
            // midway.
            int baseline = (rect.bottom+rect.top-fontMetricsInt.bottom-fontMetricsInt.top)/2;
            mPaint1.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("总支出", rect.centerX(), baseline, mPaint1);
            /**
             * 绘制总金额---------------------------------------------------------
             */
            Rect rect2 = new Rect(left, top + patding, right, bottom + patding);
            // Second row: the same rect shifted down by one row height.
            Paint mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint2.setStrokeWidth(3);
            mPaint2.setTextSize(AndroidUitls.dip2px(mcontext, 16));
            mPaint2.setColor(Color.WHITE);
            canvas.drawRect(rect2, mPaint2);
            mPaint2.setColor(Color.RED);
            Paint.FontMetricsInt fontMetricsInt2 = mPaint2.getFontMetricsInt();
            int baseline2 = (rect2.bottom+rect2.top - fontMetricsInt2.bottom - fontMetricsInt2.top) / 2;
            mPaint2.setTextAlign(Paint.Align.CENTER);
            // Two decimals, such as "-12.50", or "-0.00" for an empty list.
            canvas.drawText("-"+new DecimalFormat("0.00").format(money), rect2.centerX(), baseline2, mPaint2);

            /**
             * 绘制图标----------------------------------------------------
             */

            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_chuange_sz00), null, new RectF(left + patding, top + patding * 2 + patding * 1 / 10, right - patding, bottom + patding * 2 - patding * 1 / 10), mPaint1);


        } else
        {
            // Same layout as the iszhichu branch; only the label, the plus sign, the green amount
            // and the icon inset differ. The icon spans the third row, narrowed by patding on each
            // side. With patding 47 its vertical inset is 47*1/10 = 4 px in the other branch and
            // 47*2/10 = 9 px here.
            int left = (int) (bigr - Math.sqrt((smallr * smallr) / 2));
            int top = (int) (bigr - Math.sqrt((smallr * smallr) / 2));
            int right = (int) (left + Math.sqrt((smallr * smallr) / 2) * 2);
            int bottom = (int) (top + ((Math.sqrt((smallr * smallr) / 2) * 2) / 3));
            int patding = (int) (((Math.sqrt((smallr * smallr) / 2) * 2) / 3));
            Rect rect = new Rect(left, top, right, bottom);
            Paint mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint1.setStrokeWidth(3);
            mPaint1.setTextSize(AndroidUitls.dip2px(mcontext, 14));
            mPaint1.setColor(Color.WHITE);
            canvas.drawRect(rect, mPaint1);
            mPaint1.setColor(Color.BLACK);
            Paint.FontMetricsInt fontMetricsInt = mPaint1.getFontMetricsInt();
            int baseline = (rect.bottom + rect.top- fontMetricsInt.bottom - fontMetricsInt.top) / 2;
            mPaint1.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("总收入", rect.centerX(), baseline, mPaint1);
            /**
             * 绘制总金额---------------------------------------------------------
             */
            Rect rect2 = new Rect(left, top + patding, right, bottom + patding);
            Paint mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint2.setStrokeWidth(3);
            mPaint2.setTextSize(AndroidUitls.dip2px(mcontext, 16));
            mPaint2.setColor(Color.WHITE);
            canvas.drawRect(rect2, mPaint2);
            mPaint2.setColor(Color.GREEN);
            Paint.FontMetricsInt fontMetricsInt2 = mPaint2.getFontMetricsInt();
            int baseline2 = (rect2.bottom+rect2.top - fontMetricsInt2.bottom - fontMetricsInt2.top) / 2;
            mPaint2.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("+"+new DecimalFormat("0.00").format(money), rect2.centerX(), baseline2, mPaint2);

            /**
             * 绘制图标----------------------------------------------------
             */

            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_chuange_sz00), null, new RectF(left + patding, top + patding * 2 + patding * 2 / 10, right - patding, bottom + patding * 2 - patding * 2 / 10), mPaint1);


        }

    }

    /***
     * 绘制圆环
     */
    private void draw(Canvas canvas, int colorRes, int start, int sweep, Paint mPaint)
    {
        // The bounding rect runs from ringwidth/2 to ringwidth*3/2 + 2*smallr. With ringwidth and
        // smallr both 100 that is 50..350, a circle of radius 150 centred at 200, so a stroke 100
        // wide fills radii 100 to 200. A zero sweep is recorded with start equal to end, which no
        // touch can match.
        mPaint.setColor(getResources().getColor(colorRes));
        mPaint.setStrokeWidth(ringwidth);
        RectF rectF = new RectF(ringwidth / 2, ringwidth / 2, ringwidth * 3 / 2 + smallr * 2, ringwidth * 3 / 2 + smallr * 2);
        canvas.drawArc(rectF, start, sweep, false, mPaint);
        CircleBean circleBean = new CircleBean(colorRes, start, sweep + start);
        circleList.add(circleBean);

    }

    /**
     * 绘制新加宽的圆弧
     */
    private void draw(Canvas canvas, int colorRes, int start, int sweep, Paint mPaint, int ringwidth1)
    {
        // Same bounds and recording as the five-argument draw. Only the stroke width comes from
        // ringwidth1, so a wider stroke grows the band equally inward and outward. The rect still
        // uses the field ringwidth.
        mPaint.setColor(getResources().getColor(colorRes));
        mPaint.setStrokeWidth(ringwidth1);
        RectF rectF = new RectF(ringwidth / 2, ringwidth / 2, ringwidth * 3 / 2 + smallr * 2, ringwidth * 3 / 2 + smallr * 2);
        canvas.drawArc(rectF, start, sweep, false, mPaint);
        CircleBean circleBean = new CircleBean(colorRes, start, sweep + start);
        circleList.add(circleBean);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                // For a touch straight below the centre, atan2 of a positive y and zero x gives
                // 90, matching drawArc's clockwise count on the downward y axis.
                float x = event.getX();
                float y = event.getY();
                // The touch point's angle, clockwise from 3 o'clock as drawArc counts it, in 0..360.
                double angle = (Math.toDegrees(Math.atan2(y - ry, x - rx)) + 360) % 360;
                // The selection is reset first, so a touch matching no record clears it. Start is
                // inclusive and end exclusive, so a point on a boundary belongs to the later
                // slice. When several records match, the last in the list wins. Only the angle is
                // tested, not the distance from the centre, so a touch in the middle or a corner
                // still selects the slice in that direction.
                touched = null;
                for (int i = 0; i < circleList.size(); i++)
                {
                    int start = circleList.get(i).getStart();
                    int end = circleList.get(i).getEnd();
                    if (angle >= start && angle < end)
                    {
                        touched = circleList.get(i);
                    }
                }
                invalidate();

                break;
            }
        }
        // Returning the superclass result lets a clickable view still deliver onClick after the
        // selection is updated.
        return super.onTouchEvent(event);
    }
}
