// Stand-in for net.lucode.hackware CircleNavigator (not served by any registry): a row of dots, the current
// page's filled and the others drawn as rings; a tap reports the index of the nearest dot.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class CircleNavigator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius, spacing;
    private int count, current;
    private OnCircleClickListener listener;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        paint.setStrokeWidth(density);
    }

    public void setCircleCount(int count) {
        this.count = count;
        requestLayout();
    }

    public void setCircleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub the filled dot only jumps when a page is selected, while the library's
     * navigator also slides it along with the swipe through onPageScrolled.
     */
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    private float slot() {
        return 2 * radius + spacing;
    }

    private float firstCenterX() {
        return (getWidth() - (count * slot() - spacing)) / 2 + radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int stroke = (int) Math.ceil(paint.getStrokeWidth());
        setMeasuredDimension(resolveSize((int) (count * slot() - spacing) + stroke, widthMeasureSpec),
                resolveSize((int) (2 * radius) + stroke, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = firstCenterX();
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * slot(), getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null && count > 0) {
            int index = Math.round((event.getX() - firstCenterX()) / slot());
            listener.onClick(Math.max(0, Math.min(count - 1, index)));
        }
        return true;
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
