// Stand-in for com.chaychan.library BottomBarLayout (not served by any registry): a LinearLayout of
// BottomBarItem children; a tap on item i selects it and reports (previous, i), also when i was selected.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBarLayout extends LinearLayout {
    private int current;
    private OnItemSelectedListener listener;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            View item = getChildAt(i);
            item.setSelected(i == current);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int previous = current;
                    getChildAt(previous).setSelected(false);
                    v.setSelected(true);
                    current = index;
                    if (listener != null) {
                        listener.onItemSelected((BottomBarItem) v, previous, index);
                    }
                }
            });
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
