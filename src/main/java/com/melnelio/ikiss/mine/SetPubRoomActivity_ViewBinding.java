/*
 * Connects SetPubRoomActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view under the given root, writes it into the activity's
 * fields and wires the save and cancel buttons to savePubRoom and cancle. unbind reverses all of
 * this and may run only once per binding.
 */
package com.melnelio.ikiss.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity_ViewBinding;

public class SetPubRoomActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SetPubRoomActivity target;

    private View saveView;
    private View cancelView;

    @UiThread
    public SetPubRoomActivity_ViewBinding(SetPubRoomActivity target) {

        // With no root given, the window's decor view is searched, so views anywhere in the
        // activity's layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPubRoomActivity_ViewBinding(final SetPubRoomActivity target, View source) {
        super(target, source);

        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);

        View view;
        // Save and cancel are looked up as plain views first, so the same view can be cast into
        // the field and also kept in saveView or cancelView for unbind.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'savePubRoom'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        saveView = view;
        // DebouncingOnClickListener ignores a second click that follows the first in quick
        // succession, which limits repeat saves from fast taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.savePubRoom();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'cancle'");
        target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", Button.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancle();
            }
        });
    }

    @Override
    public void unbind() {

        SetPubRoomActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.edtName = null;
        target.edtPrice = null;
        target.tvDesc = null;
        target.btnSave = null;
        target.btnCancle = null;

        // Listeners are removed so that the buttons no longer hold the activity through the
        // anonymous listeners.
        saveView.setOnClickListener(null);
        saveView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        super.unbind();
    }
}
