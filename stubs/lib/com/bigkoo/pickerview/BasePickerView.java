// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served): the picker panel (custom layout + wheels) shown over the activity or in a dialog.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

abstract class BasePickerView {
    final Context context;
    final LinearLayout panel, wheels;
    private final boolean isDialog;
    private final int textSize;
    private FrameLayout overlay;
    private Dialog dialog;

    BasePickerView(Context context, int layoutRes, CustomListener custom, int dividerColor, int textSize, boolean isDialog) {
        this.context = context;
        this.isDialog = isDialog;
        this.textSize = textSize;
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        if (layoutRes != 0) {
            View v = LayoutInflater.from(context).inflate(layoutRes, panel, false);
            panel.addView(v);
            if (custom != null) custom.customLayout(v);
        }
        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        panel.addView(divider, new LinearLayout.LayoutParams(-1, 2));
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        panel.addView(wheels, new LinearLayout.LayoutParams(-1, -2));
    }

    NumberPicker addWheel() {
        NumberPicker np = new NumberPicker(context);
        np.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The size is applied only on API 29 and later, where NumberPicker has setTextSize; on
        // older devices this stub ignores setContentTextSize, while the library's own wheels
        // always use the given content text size.
        if (textSize > 0 && Build.VERSION.SDK_INT >= 29)
            np.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics()));
        wheels.addView(np, new LinearLayout.LayoutParams(0, -2, 1));
        return np;
    }

    /** Over the activity's content as a bottom sheet with a dimmed backdrop (tap to close), or in a Dialog. */
    public void show() {
        if (isShowing()) return;
        if (isDialog || !(context instanceof Activity)) {
            dialog = new Dialog(context);
            dialog.setContentView(panel);
            dialog.show();
            return;
        }
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        overlay.addView(panel, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(overlay, -1, -1);
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        if (overlay != null && overlay.getParent() != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (panel.getParent() != null) ((ViewGroup) panel.getParent()).removeView(panel);
        dialog = null;
        overlay = null;
    }

    boolean isShowing() {
        return overlay != null || dialog != null && dialog.isShowing();
    }
}
