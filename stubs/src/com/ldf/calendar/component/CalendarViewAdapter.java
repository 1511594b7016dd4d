// Stand-in for com.ldf.calendar CalendarViewAdapter (not served by any registry): the MonthPager's pages,
// three Calendar views reused by position % 3, each showing the month of its position.
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.DayView;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;

public class CalendarViewAdapter extends PagerAdapter {
    private ArrayList<Calendar> calendars = new ArrayList<Calendar>();
    /** The pager position each calendar currently shows. */
    private int[] positions = new int[3];

    /**
     * calendarType and weekArrayType are ignored in this stub, so pages always show whole months
     * with weeks starting Monday, whereas the library's adapter uses them to choose month or week
     * mode and a Sunday or Monday start.
     */
    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendarType calendarType, CalendarAttr.WeekArrayType weekArrayType,
                               DayView dayView) {
        for (int i = 0; i < positions.length; i++) {
            calendars.add(new Calendar(context, onSelectDateListener, dayView));
        }
        for (int p = MonthPager.CURRENT_DAY_INDEX - 1; p <= MonthPager.CURRENT_DAY_INDEX + 1; p++) {
            showPosition(p);
        }
    }

    private Calendar showPosition(int position) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.MONTH, position - MonthPager.CURRENT_DAY_INDEX);
        Calendar calendar = calendars.get(position % calendars.size());
        calendar.setSeedDate(new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, 1));
        positions[position % calendars.size()] = position;
        return calendar;
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = showPosition(position);
        if (calendar.getParent() == null) {
            container.addView(calendar);
        }
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view may already show a newer position; only a view still on this position leaves.
        if (positions[position % calendars.size()] == position) {
            container.removeView((View) object);
        }
    }
}
