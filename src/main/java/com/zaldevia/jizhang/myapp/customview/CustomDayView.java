/*
 * Custom cell for one date of the calendar library's month view. refreshContent restyles the
 * single TextView from the inherited day and state fields, and copy() makes further cells from the
 * same layout resource.
 */
package com.zaldevia.jizhang.myapp.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.ldf.calendar.view.DayView;
import com.zaldevia.jizhang.R;

import java.util.Calendar;

/**
 * One day cell of the month calendar: the day number, today in orange, the selected day on a filled
 * orange circle, days of the months around dimmed.
 */
public class CustomDayView extends DayView {

    TextView tv_custom_day;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        tv_custom_day = (TextView) findViewById(R.id.tv_custom_day);
    }

    @Override
    public void refreshContent() {
        tv_custom_day.setText(day.getDay() + "");
        Calendar today = Calendar.getInstance();
        // The day's month is 1-based, hence the +1 on Calendar.MONTH; e.g. 5 March matches today
        // only when today.get(Calendar.MONTH) is 2.
        boolean istoday = day.getYear() == today.get(Calendar.YEAR)
                && day.getMonth() == today.get(Calendar.MONTH) + 1
                && day.getDay() == today.get(Calendar.DATE);
        // Selection wins over the today and other-month colours, and a new oval is built on each
        // refresh.
        if (state == State.SELECT) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.parseColor("#FF9800"));
            tv_custom_day.setBackground(circle);
            tv_custom_day.setTextColor(Color.parseColor("#ffffff"));
        } else {
            // Without this, a cell that was selected earlier would keep its orange circle after it
            // loses the selection.
            tv_custom_day.setBackground(null);
            // Days of the surrounding months are dimmed even when their date equals today's.
            if (state == State.OTHER_MONTH) {
                tv_custom_day.setTextColor(Color.parseColor("#cccccc"));
            } else if (istoday) {
                tv_custom_day.setTextColor(Color.parseColor("#FF9800"));
            } else {
                tv_custom_day.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    @Override
    public DayView copy() {
        // A copy is a new cell built from the same layout resource, with its own TextView.
        return new CustomDayView(getContext(), layoutResource);
    }
}
