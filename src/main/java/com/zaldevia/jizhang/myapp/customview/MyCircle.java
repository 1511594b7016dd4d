/*
 * Draws a donut chart of Budget entries. setColorandRadius stores the list and whether to chart
 * the zhichu or the shouru amounts. onDraw sweeps one arc per entry in proportion to its share of
 * the total, coloured through IconsUtil by its leibie, then writes the total in a box inside the
 * hole. The view is square, and its centre, radii and ring width are recomputed from the measured
 * width on each draw. With no data, a full grey ring and a zero total are drawn instead.
 */
package com.zaldevia.jizhang.myapp.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zaldevia.jizhang.R;
import com.zaldevia.jizhang.lalala.utils.AndroidUitls;
import com.zaldevia.jizhang.myapp.greendao.Budget;
import com.zaldevia.jizhang.myapp.utils.IconsUtil;

import java.text.DecimalFormat;
import java.util.List;

public class MyCircle extends View {

    Paint mPaint;
    Context mcontext;
    int rx;
    int ry;
    int bigr;
    int smallr;
    int ringwidth;
    /**
     * Running arc start in degrees, reset to 0 at the top of every onDraw so each redraw begins
     * again from 0.
     */
    int startangle = 0;
    boolean iszhichu;
    List<Budget> mlist;

    public MyCircle(Context context) {
        this(context, null);
    }

    public MyCircle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mcontext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
    }


    /**
     * Only stores the list reference and the mode; nothing is invalidated here, so the chart
     * changes on the next redraw.
     */
    public void setColorandRadius(List<Budget> list, boolean iszhichu) {
        mlist = list;
        this.iszhichu = iszhichu;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides come from the width spec, so the view is a square and the height spec is
        // ignored.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureWidth(widthMeasureSpec));
    }

    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                // Half of the screen width.
                result = getResources().getDisplayMetrics().widthPixels / 2;
                break;
            // For example, on a 1080 px screen an AT_MOST limit of 400 gives 400, and a limit of
            // 800 gives 540.
            case MeasureSpec.AT_MOST:
                result = Math.min(getResources().getDisplayMetrics().widthPixels / 2, specSize);
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        startangle = 0;
        // For a 400 px view the centre is (200, 200), bigr is 200, smallr is 100 and ringwidth is
        // 100, so the arcs fill the band between radius 100 and 200.
        rx = getMeasuredWidth() / 2;
        ry = getMeasuredHeight() / 2;
        bigr = getMeasuredWidth() / 2;
        smallr = getMeasuredWidth() / 4;
        ringwidth = (bigr - smallr);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(1);
        // Thin white outline of the hole, drawn before the arcs.
        canvas.drawCircle(rx, ry, smallr, mPaint);
        // 没有数据时画一个灰色整圆
        if (mlist == null || mlist.size() == 0) {
            // draw expects a color resource id and resolves it itself.
            draw(canvas, R.color.text_color_666, 0, 360, mPaint);
            if (iszhichu) {
                drawtext(canvas, iszhichu, 0);
            } else {
                drawtext(canvas, iszhichu, 0);
            }
        }

        if (mlist != null && mlist.size() > 0) {
            if (iszhichu) {
                // Every entry except the last gets its share truncated to whole degrees and
                // advances startangle; the last takes 360 - startangle, so the ring always closes.
                // With amounts 1 and 6 (total 7), 1/7 × 360 = 51.4 gives 51°, and the last entry
                // gets 309°. A single entry gets the full 360°. If every amount is 0, v is NaN and
                // casts to 0, so the last entry fills the ring.
                double total = 0;
                double v;
                for (int i = 0; i < mlist.size(); i++) {
                    total += mlist.get(i).getZhichu();
                }
                for (int i = 0; i < mlist.size(); i++) {
                    Budget budget = mlist.get(i);
                    double zhichu = budget.getZhichu();
                    // The value from IconsUtil is passed to draw as a color resource id.
                    int color = IconsUtil.mathchColorzc(budget.getLeibie());
                    if (i == mlist.size() - 1) {
                        draw(canvas, color, startangle, 360 - startangle, mPaint);
                    } else {
                        v = zhichu / total;
                        System.out.println("color-----" + color + "-------zhichu1----" + zhichu + "-----zhichu----" + total + "-----v-----" + v + "------起始度数---" + startangle + "-----度数----" + (int) (v * 360));
                        draw(canvas, color, startangle, (int) (v * 360), mPaint);
                        startangle += (int) (v * 360);
                    }
                }
                drawtext(canvas, iszhichu, total);
            } else {
                // Same sweep as the zhichu branch, using shouru and IconsUtil.mathchColorsr.
                double total = 0;
                double v;
                for (int i = 0; i < mlist.size(); i++) {
                    total += mlist.get(i).getShouru();
                }
                for (int i = 0; i < mlist.size(); i++) {
                    Budget budget = mlist.get(i);
                    double shouru = budget.getShouru();
                    int color = IconsUtil.mathchColorsr(budget.getLeibie());
                    if (i == mlist.size() - 1) {
                        draw(canvas, color, startangle, 360 - startangle, mPaint);
                    } else {
                        v = shouru / total;
                        draw(canvas, color, startangle, (int) (v * 360), mPaint);
                        startangle += (int) (v * 360);
                    }
                }
                drawtext(canvas, iszhichu, total);

            }
        }
        // Outer outline at bigr, drawn last so it sits over the ring's edge.
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(1);
        canvas.drawCircle(rx, ry, bigr, mPaint);

    }

    /**
     * s = sqrt(smallr² / 2), with integer division inside, is half the side of the square
     * inscribed in the hole. That square is split into thirds: the label box on top, the amount
     * box in the middle and the bitmap at the bottom, inset sideways by one third-height. With
     * bigr 200 and smallr 100, s ≈ 70.7, the label box is 129..270 × 129..176, the height is 47
     * and the amount box spans 176..223.
     */
    private void drawtext(Canvas canvas, boolean zhichu, double yuan) {
        if (zhichu) {
            //绘制文字BG
            int left = (int) (bigr - Math.sqrt(smallr * smallr / 2));
            int top = (int) (bigr - Math.sqrt(smallr * smallr / 2));
            int right = (int) (left + Math.sqrt(smallr * smallr / 2) * 2);
            int bottom = (int) (top + Math.sqrt(smallr * smallr / 2) * 2 / 3);
            int height = (int) (Math.sqrt(smallr * smallr / 2) * 2 / 3);

            Rect mrect = new Rect(left, top, right, bottom);
            // The default FILL style means the white rectangle paints a solid backing behind the
            // text.
            Paint mpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mpPaint.setStrokeWidth(3);
            mpPaint.setTextSize(AndroidUitls.dip2px(mcontext, 14));
            mpPaint.setColor(Color.WHITE);
            canvas.drawRect(mrect, mpPaint);
            //绘制文字
            mpPaint.setColor(Color.BLACK);
            Paint.FontMetricsInt fontMetricsInt = mpPaint.getFontMetricsInt();
            // Baseline that centres the text vertically in mrect, from the font's top and bottom
            // extents.
            int baseLine = (mrect.bottom + mrect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
            mpPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("总支出", mrect.centerX(), baseLine, mpPaint);

            //绘制数字
            mrect = new Rect(left, top + height, right, bottom + height);
            mpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mpPaint.setStrokeWidth(3);
            mpPaint.setTextSize(AndroidUitls.dip2px(mcontext, 16));
            mpPaint.setColor(Color.WHITE);
            canvas.drawRect(mrect, mpPaint);
            //绘制文字
            mpPaint.setColor(Color.RED);
            fontMetricsInt = mpPaint.getFontMetricsInt();
            baseLine = (mrect.bottom + mrect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
            mpPaint.setTextAlign(Paint.Align.CENTER);
            // Two decimals, e.g. -12.50; an empty list shows -0.00.
            canvas.drawText("-" + new DecimalFormat("0.00").format(yuan), mrect.centerX(), baseLine, mpPaint);
            //绘制图片
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_chuange_sz00);
            // The bitmap fills the bottom third minus a tenth of height at top and bottom, which
            // is 227 to 266 in the example above.
            canvas.drawBitmap(bitmap, null, new RectF(left + height, top + 2 * height + height * 1 / 10, right - height, bottom + 2 * height - height * 1 / 10), mpPaint);
        } else {
            //绘制文字BG
            int left = (int) (bigr - Math.sqrt(smallr * smallr / 2));
            int top = (int) (bigr - Math.sqrt(smallr * smallr / 2));
            int right = (int) (left + Math.sqrt(smallr * smallr / 2) * 2);
            int bottom = (int) (top + Math.sqrt(smallr * smallr / 2) * 2 / 3);
            int height = (int) (Math.sqrt(smallr * smallr / 2) * 2 / 3);

            Rect mrect = new Rect(left, top, right, bottom);
            Paint mpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mpPaint.setStrokeWidth(3);
            mpPaint.setTextSize(AndroidUitls.dip2px(mcontext, 14));
            mpPaint.setColor(Color.WHITE);
            canvas.drawRect(mrect, mpPaint);
            //绘制文字
            mpPaint.setColor(Color.BLACK);
            Paint.FontMetricsInt fontMetricsInt = mpPaint.getFontMetricsInt();
            int baseLine = (mrect.bottom + mrect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
            mpPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("总收入", mrect.centerX(), baseLine, mpPaint);

            //绘制数字
            mrect = new Rect(left, top + height, right, bottom + height);
            mpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mpPaint.setStrokeWidth(3);
            mpPaint.setTextSize(AndroidUitls.dip2px(mcontext, 16));
            mpPaint.setColor(Color.WHITE);
            canvas.drawRect(mrect, mpPaint);
            //绘制文字
            mpPaint.setColor(Color.GREEN);
            fontMetricsInt = mpPaint.getFontMetricsInt();
            baseLine = (mrect.bottom + mrect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
            mpPaint.setTextAlign(Paint.Align.CENTER);
            // Income amounts are green with a + sign; the bitmap below is inset by two tenths of
            // height instead of one, which is 232 to 261 in the worked example.
            canvas.drawText("+" + new DecimalFormat("0.00").format(yuan), mrect.centerX(), baseLine, mpPaint);
            //绘制图片
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_chuange_sz00);
            canvas.drawBitmap(bitmap, null, new RectF(left + height, top + 2 * height + 2 * height * 1 / 10, right - height, bottom + 2 * height - 2 * height * 1 / 10), mpPaint);
        }
    }


    /**
     * Sweeps angle degrees from start (0 is 3 o'clock, clockwise) as a stroke ringwidth wide. The
     * oval is inset by half the stroke, so its radius is smallr + ringwidth/2 and the stroke
     * covers smallr to bigr; for the 400 px example the oval spans 50..350.
     */
    private void draw(Canvas canvas, int color, int start, int angle, Paint mPaint) {
        mPaint.setColor(getResources().getColor(color));
        mPaint.setStrokeWidth(ringwidth);
        RectF rectF = new RectF(ringwidth / 2, ringwidth / 2, ringwidth * 3 / 2 + smallr * 2, ringwidth * 3 / 2 + smallr * 2);
        canvas.drawArc(rectF, start, angle, false, mPaint);
    }

}
