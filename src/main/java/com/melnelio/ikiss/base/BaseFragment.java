/*
 * Base of the app's fragments: inflates getLayoutId(), binds it with ButterKnife, shows
 * getTitleText() in the optional tv_title and runs initViews. Subclasses with @Subscribe methods are
 * registered on the default EventBus while their view exists.
 */
package com.melnelio.ikiss.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    // Optional base views, set by BaseFragment_ViewBinding.
    RelativeLayout titleBar;
    TextView titleView;

    private Unbinder unbinder;
    private boolean subscriber;

    protected abstract int getLayoutId();

    protected abstract String getTitleText();

    protected abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitleText(getTitleText());
        initViews();
        subscriber = BaseActivity.hasSubscriber(getClass(), BaseFragment.class);
        if (subscriber) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (subscriber) {
            EventBus.getDefault().unregister(this);
            subscriber = false;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Shows the title in tv_title when the layout has one; null or "" leaves it as it is.
     */
    protected void setTitleText(String title) {
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }
}
