// Stand-in for com.chaychan.library BottomBarItem (not served by any registry): one bottom tab, a TextView
// whose layout gives the word (android:text) and the icon (android:drawableTop); BottomBarLayout marks the
// selected one with setSelected, so selector colours/drawables show the state.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class BottomBarItem extends TextView {
    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
