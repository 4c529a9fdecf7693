/*
 * Binds MyStaffListActivity's recycler view and swipe-refresh layout from its layout and clears
 * both on unbind, which may run only once.
 */
package com.melnelio.ikiss.mine.manager;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity_ViewBinding;

public class MyStaffListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private MyStaffListActivity target;

    @UiThread
    public MyStaffListActivity_ViewBinding(MyStaffListActivity target) {

        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyStaffListActivity_ViewBinding(MyStaffListActivity target, View source) {
        super(target, source);

        this.target = target;
        // Each lookup throws if its id is missing or has another view type, so both fields are
        // non-null once construction returns.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwiperefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {

        MyStaffListActivity target = this.target;
        if (target == null) {
            // target is nulled on the first unbind, so a second call reaches this throw.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mRecyclerView = null;
        target.mSwiperefresh = null;

        super.unbind();
    }
}
