// Stand-in for com.ldf.calendar's day renderer (not served by any registry): one cell of the month grid,
// inflated from a layout; subclasses draw the day in refreshContent() and give each cell its own copy().
package com.ldf.calendar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ldf.calendar.model.CalendarDate;

public abstract class DayView extends FrameLayout {

    public enum State {
        CURRENT_MONTH, OTHER_MONTH, SELECT
    }

    protected int layoutResource;
    protected CalendarDate day;
    protected State state;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setDay(CalendarDate day, State state) {
        this.day = day;
        this.state = state;
        refreshContent();
    }

    public CalendarDate getDay() {
        return day;
    }

    public abstract void refreshContent();

    public abstract DayView copy();
}
