/*
 * Binds MyIncomeActivity's recycler view from the layout on construction and clears it on unbind,
 * which may run only once.
 */
package com.melnelio.ikiss.mine.manager;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity_ViewBinding;

public class MyIncomeActivity_ViewBinding extends BaseActivity_ViewBinding {

    private MyIncomeActivity target;

    @UiThread
    public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {

        // Searches the window's decor view when no root view is passed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIncomeActivity_ViewBinding(MyIncomeActivity target, View source) {
        super(target, source);

        this.target = target;
        // Throws at bind time if the layout has no recyclerview id of type RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        MyIncomeActivity target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
