/*
 * Base of the app's screens. onCreate runs initBeforeLayout, sets getLayoutId() as content, binds the
 * views with ButterKnife, shows getTitleText() in the optional tv_title, stretches the optional
 * rl_title_bar under a translucent status bar unless setTitleBarPadding(false) was called, and then
 * runs initViews. Subclasses with @Subscribe methods are registered on the default EventBus.
 * returnToHome lets a screen's back key send the user to the launcher instead of closing it.
 */
package com.melnelio.ikiss.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import util.DensityUtil;

public abstract class BaseActivity extends AppCompatActivity {

    // Optional base views, set by BaseActivity_ViewBinding.
    RelativeLayout titleBar;
    TextView titleView;

    private Unbinder unbinder;
    private boolean titleBarPadding = true;
    private boolean subscriber;

    protected abstract int getLayoutId();

    protected abstract String getTitleText();

    protected abstract void initBeforeLayout();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeLayout();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        String title = getTitleText();
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (titleBarPadding && titleBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(this);
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            lp.height = DensityUtil.dp2px(this, 55.0F) + statusBarHeight;
            titleBar.setPadding(0, statusBarHeight, 0, 0);
            titleBar.setLayoutParams(lp);
        }
        initViews();
        subscriber = hasSubscriber(getClass(), BaseActivity.class);
        if (subscriber) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (subscriber) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Called from initBeforeLayout; read once the layout is set.
     */
    protected void setTitleBarPadding(boolean titleBarPadding) {
        this.titleBarPadding = titleBarPadding;
    }

    /**
     * Shows the home screen and keeps this task in the background.
     */
    protected void returnToHome() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }

    /**
     * 得到状态栏的高度
     */
    public static int getStatusBarHeight(Activity context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * True when cls or a superclass below base declares a public @Subscribe method: EventBus
     * register() throws for a subscriber without one.
     */
    static boolean hasSubscriber(Class<?> cls, Class<?> base) {
        for (Class<?> c = cls; c != null && c != base; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (Modifier.isPublic(m.getModifiers()) && m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
