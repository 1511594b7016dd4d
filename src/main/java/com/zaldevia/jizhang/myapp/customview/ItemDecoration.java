/*
 * Lays out a RecyclerView as a two-sided timeline. getItemOffsets spaces the items and gives even
 * adapter positions a 20 px left inset and odd ones a 20 px right inset. onDraw paints beneath the
 * items: first a 2 px line down the middle of the list, then, for every attached child, a
 * connector from the child's edge to that line with the time icon centred on it. The drawables are
 * loaded once in the constructor and given new bounds on every draw pass.
 */
package com.zaldevia.jizhang.myapp.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldevia.jizhang.R;
import com.zaldevia.jizhang.myapp.greendao.Budget;

import java.util.List;

public class ItemDecoration extends RecyclerView.ItemDecoration {
    private int distance;
    private Context mContext;
    Drawable drawable;
    Drawable verticalLine;
    Drawable horizontalLine;
    private List<Budget> list;

    public ItemDecoration(Context context, int distance, List<Budget> list) {
        this.mContext = context;
        this.distance = distance;
        this.list = list;
        verticalLine = ContextCompat.getDrawable(mContext, R.drawable.gray_line);
        drawable = ContextCompat.getDrawable(mContext, R.drawable.time);
        horizontalLine = ContextCompat.getDrawable(mContext, R.drawable.horizontal_line);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Defaults are distance on both sides and 3 × distance below. Top is set only for the
        // first two positions, so with distance 10, position 0 gets top 10, position 1 gets 30,
        // and later rows keep the incoming top. The parity step then overrides one side, so
        // position 1 ends with left 10 and right 20.
        outRect.left = (distance);
        outRect.right = (distance);
        outRect.bottom = (3 * distance);
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = (distance);
        } else if (parent.getChildAdapterPosition(view) == 1) {
            outRect.top = (3 * distance);
        }
        System.out.println("parent.getChildAdapterPosition(view)----" + parent.getChildAdapterPosition(view));
        // RecyclerView.NO_POSITION (-1) gives -1 % 2 == -1, so it takes the odd branch.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.left = (20);
        } else {
            outRect.right = (20);
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);

    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int measuredWidth = parent.getMeasuredWidth();
        // The centre line is 2 px wide; on a 1080 px list it spans x 539 to 541 and runs between
        // the vertical paddings.
        verticalLine.setBounds(measuredWidth / 2 - 1, top, measuredWidth / 2 + 1, bottom);
        verticalLine.draw(c);
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int measuredWidth = parent.getMeasuredWidth();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int top = child.getTop() + (child.getBottom() - child.getTop()) / 2 - drawable.getIntrinsicHeight() / 2;
            int bottom = top + drawable.getIntrinsicHeight();
            int left = measuredWidth / 2;
            int right = child.getRight();
            int top1 = child.getTop() + (child.getBottom() - child.getTop()) / 2;
            // Children that start left of centre get a connector from their left edge to the
            // centre; all others get one from the centre to their right edge.
            if (child.getLeft() < left) {
                left = child.getLeft();
                right = measuredWidth / 2;
            } else {
                left = measuredWidth / 2;
            }

            horizontalLine.setBounds(left, top1, right, top1 + 2);
            horizontalLine.draw(c);

            int left1 = measuredWidth / 2 - drawable.getIntrinsicWidth() / 2;
            int right1 = measuredWidth / 2 + drawable.getIntrinsicWidth() / 2;
            // Drawn after the connector so the icon covers the line's end; an odd intrinsic width
            // or height loses a pixel to integer halving.
            drawable.setBounds(left1, top, right1, bottom);
            drawable.draw(c);

        }
    }

}
