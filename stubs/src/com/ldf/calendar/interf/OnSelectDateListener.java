// Stand-in for com.ldf.calendar OnSelectDateListener (not served by any registry): day taps of the month grid.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {

    /** A day of the shown month was tapped. */
    void onSelectDate(CalendarDate date);

    /** A day of the month before (-1) or after (+1) was tapped. */
    void onSelectOtherMonth(int offset);
}
