// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served): a year/month/day picker (three NumberPickers) that reports the chosen Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final Calendar start, end;
    private final NumberPicker year, month, day;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder b) {
        super(b.context, b.layoutRes, b.customListener, b.dividerColor, 0, false);
        listener = b.listener;
        start = dayOf(b.start);
        end = dayOf(b.end);
        int y = Calendar.getInstance().get(Calendar.YEAR);
        // Without a range, the year wheel spans the current year minus 100 to plus 100, while the
        // library's default range is 1900 to 2100.
        year = wheel(start != null ? start.get(Calendar.YEAR) : y - 100,
                end != null ? end.get(Calendar.YEAR) : (start != null ? start.get(Calendar.YEAR) : y) + 100, b.type[0]);
        month = wheel(1, 12, b.type[1]);
        // The day wheel always runs from 1 to 31, where the library narrows it to the month's
        // length. Here 31 can be scrolled to in February, and the change listener then snaps it
        // back to 28 or 29 through selected().
        day = wheel(1, 31, b.type[2]);
        setWheels(b.date != null ? dayOf(b.date) : dayOf(Calendar.getInstance()));
    }

    private NumberPicker wheel(int min, int max, boolean shown) {
        NumberPicker np = addWheel();
        np.setMinValue(min);
        np.setMaxValue(max);
        np.setVisibility(shown ? View.VISIBLE : View.GONE);
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setWheels(selected());
            }
        });
        return np;
    }

    private static Calendar dayOf(Calendar c) {
        if (c == null) return null;
        Calendar d = Calendar.getInstance();
        d.clear();
        d.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return d;
    }

    private void setWheels(Calendar c) {
        c = clamp(c);
        year.setValue(c.get(Calendar.YEAR));
        month.setValue(c.get(Calendar.MONTH) + 1);
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    private Calendar clamp(Calendar c) {
        if (start != null && c.before(start)) return start;
        return end != null && c.after(end) ? end : c;
    }

    /** The wheels' date (day cut to the month's length), kept inside the range. */
    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return clamp(c);
    }

    public void returnData() {
        if (listener != null) listener.onTimeSelect(selected().getTime(), panel);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private int layoutRes, dividerColor = 0xFFD5D5D5;
        private CustomListener customListener;
        private Calendar date, start, end;
        private boolean[] type = {true, true, true, false, false, false};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            layoutRes = res;
            customListener = listener;
            return this;
        }

        /** Shown fields: year, month, day, hour, minute, second; this stand-in has wheels for the first three. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Wheel look only; NumberPicker keeps its own spacing. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        /** Wheel look only; no unit labels are drawn. */
        public Builder isCenterLabel(boolean center) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
