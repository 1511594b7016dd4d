// Stand-in for com.bigkoo.pickerview TimePickerView (not served by any registry): a dialog with a NumberPicker
// per chosen column (year, month, day, hours, minutes, seconds) kept inside [start, end]; 确定 hands the date on.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /** Shown value minus field value: months show 1-12. */
    private static final int[] SHOWN_OFFSET = {0, 1, 0, 0, 0, 0};
    private Context context;
    private OnTimeSelectListener listener;
    private boolean[] type;
    private Calendar start;
    private Calendar end;
    private int[] values = new int[6];
    private NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar start, Calendar end, Calendar date) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.start = start;
        this.end = end;
        for (int k = 0; k < 6; k++) {
            values[k] = date.get(FIELDS[k]);
        }
    }

    public void show() {
        // This stub always shows a Dialog with NumberPicker columns, unlike the library, which
        // draws WheelView columns and by default attaches its picker to the activity's decor view
        // rather than a dialog.
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button confirm = new Button(context);
        confirm.setText("确定");
        buttons.addView(cancel);
        buttons.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        buttons.addView(confirm);
        root.addView(buttons);
        LinearLayout columns = new LinearLayout(context);
        for (int k = 0; k < 6; k++) {
            if (type[k]) {
                pickers[k] = new NumberPicker(context);
                pickers[k].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        readPickers();
                    }
                });
                columns.addView(pickers[k], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        root.addView(columns);
        readPickers();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readPickers();
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1], values[2], values[3], values[4], values[5]);
                listener.onTimeSelect(c.getTime(), v);
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Takes the pickers' values, keeps each column inside its bounds (the range's ends only while the
     * columns before it sit on that end) and sets the pickers' bounds to match.
     */
    private void readPickers() {
        boolean atStart = true;
        boolean atEnd = true;
        Calendar month = Calendar.getInstance();
        for (int k = 0; k < 6; k++) {
            // A picker not bounded yet (max 0) has no value of its own.
            if (pickers[k] != null && pickers[k].getMaxValue() > 0) {
                values[k] = pickers[k].getValue() - SHOWN_OFFSET[k];
            }
            month.clear();
            month.set(values[0], k > 1 ? values[1] : 0, 1);
            int min = atStart ? start.get(FIELDS[k]) : month.getActualMinimum(FIELDS[k]);
            int max = atEnd ? end.get(FIELDS[k]) : month.getActualMaximum(FIELDS[k]);
            values[k] = Math.max(min, Math.min(max, values[k]));
            atStart = atStart && values[k] == min;
            atEnd = atEnd && values[k] == max;
            if (pickers[k] != null) {
                pickers[k].setMinValue(min + SHOWN_OFFSET[k]);
                pickers[k].setMaxValue(max + SHOWN_OFFSET[k]);
                pickers[k].setValue(values[k] + SHOWN_OFFSET[k]);
            }
        }
    }
}
