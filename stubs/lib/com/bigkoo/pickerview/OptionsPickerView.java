// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served): a one-wheel option picker (a NumberPicker) that reports the chosen index.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int selectOption;
    private final NumberPicker wheel;
    private List<T> items = new ArrayList<>();

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder b) {
        super(b.context, b.layoutRes, b.customListener, b.dividerColor, b.textSize, b.isDialog);
        listener = b.listener;
        selectOption = b.selectOption;
        wheel = addWheel();
        wheel.setWrapSelectorWheel(false);
    }

    /** Labels come from IPickerViewData.getPickerViewText(), else toString(). */
    public void setPicker(List<T> options) {
        items = options == null ? new ArrayList<T>() : options;
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            T o = items.get(i);
            labels[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(selectOption, labels.length - 1)));
    }

    /** Reports the wheel's index (0 when there are no options). */
    public void returnData() {
        // This stub has a single wheel, so options2 and options3 always come back as 0, whereas
        // the library reports the second and third wheels' indexes when linked levels are set.
        if (listener != null) listener.onOptionsSelect(wheel.getValue(), 0, 0, panel);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes, textSize, dividerColor = 0xFFD5D5D5, selectOption;
        private CustomListener customListener;
        private boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            layoutRes = res;
            customListener = listener;
            return this;
        }

        public Builder setContentTextSize(int size) {
            textSize = size;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setSelectOptions(int option) {
            selectOption = option;
            return this;
        }

        public Builder isDialog(boolean dialog) {
            isDialog = dialog;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }
}
