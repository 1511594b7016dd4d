// Stand-in for com.ldf.calendar Calendar (not served by any registry): one month as a 6 x 7 grid of day
// cells, weeks starting Monday. Child i is the cell at row i / 7, column i % 7; a click on a cell selects
// the day (its own month) or asks for the month before/after.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

public class Calendar extends ViewGroup {
    private static final int CELLS = 42;
    private OnSelectDateListener listener;
    private CalendarDate seedDate;
    private CalendarDate selectedDate;

    public Calendar(Context context, OnSelectDateListener listener, DayView renderer) {
        super(context);
        this.listener = listener;
        for (int i = 0; i < CELLS; i++) {
            DayView cell = renderer.copy();
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClick(((DayView) v).getDay());
                }
            });
            addView(cell);
        }
    }

    private void onDayClick(CalendarDate date) {
        int offset = date.getYear() * 12 + date.getMonth() - seedDate.getYear() * 12 - seedDate.getMonth();
        if (offset != 0) {
            listener.onSelectOtherMonth(offset);
            return;
        }
        selectedDate = date;
        showMonth();
        listener.onSelectDate(date);
    }

    /** Shows the month of the given date. */
    public void setSeedDate(CalendarDate seedDate) {
        this.seedDate = seedDate;
        showMonth();
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    private void showMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seedDate.getYear(), seedDate.getMonth() - 1, 1);
        // Back to the Monday on or before the 1st (SUNDAY is 1, MONDAY 2).
        c.add(java.util.Calendar.DATE, -((c.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7));
        for (int i = 0; i < CELLS; i++) {
            CalendarDate date = new CalendarDate(c.get(java.util.Calendar.YEAR),
                    c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DATE));
            DayView.State state = date.getMonth() != seedDate.getMonth() ? DayView.State.OTHER_MONTH
                    : date.equals(selectedDate) ? DayView.State.SELECT : DayView.State.CURRENT_MONTH;
            ((DayView) getChildAt(i)).setDay(date, state);
            c.add(java.util.Calendar.DATE, 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < CELLS; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / 7, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / 6, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cw = (r - l) / 7;
        int ch = (b - t) / 6;
        for (int i = 0; i < CELLS; i++) {
            int x = i % 7 * cw;
            int y = i / 7 * ch;
            getChildAt(i).layout(x, y, x + cw, y + ch);
        }
    }
}
