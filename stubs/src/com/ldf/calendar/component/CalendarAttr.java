// Stand-in for com.ldf.calendar CalendarAttr (not served by any registry): the calendar's display options.
package com.ldf.calendar.component;

public class CalendarAttr {

    public enum CalendarType {
        MONTH
    }

    public enum WeekArrayType {
        Monday
    }
}
