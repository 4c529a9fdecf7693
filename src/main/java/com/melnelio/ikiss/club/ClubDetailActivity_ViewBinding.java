/*
 * Injects ClubDetailActivity's scroll view, recycler view and title view by id through
 * Utils.findRequiredViewAsType, after the base binding has run. unbind clears those fields and
 * then the base bindings.
 */
package com.melnelio.ikiss.club;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity_ViewBinding;

public class ClubDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ClubDetailActivity activity;

    @UiThread
    public ClubDetailActivity_ViewBinding(ClubDetailActivity activity) {
        // The window's decor view is used as the root, so ids anywhere in the activity's content
        // are found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ClubDetailActivity_ViewBinding(ClubDetailActivity activity, View view) {
        super(activity, view);
        this.activity = activity;

        activity.mNsv = Utils.findRequiredViewAsType(view, R.id.nestedscrollview, "field 'mNsv'", NestedScrollView.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        activity.mTitle = Utils.findRequiredViewAsType(view, R.id.tv_back, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // unbind can run only once: the first call drops the activity reference, so a second call
        // throws IllegalStateException.
        ClubDetailActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mNsv = null;
        activity.mRecyclerView = null;
        activity.mTitle = null;

        // The base bindings are released only after this class has cleared its own fields.
        super.unbind();
    }
}
