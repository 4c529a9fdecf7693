/*
 * Shows the chat tab: on API 21 and above its title bar is stretched under the status bar, and
 * tapping the item row opens a group conversation through RongIM. On that API level the host is
 * cast to MainActivity, and the bar's parent must supply RelativeLayout params for the cast.
 */
package com.melnelio.ikiss.fragment;

import android.os.Build;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelio.ikiss.MainActivity;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseFragment;

import io.rong.imkit.RongIM;

import util.DensityUtil;

public class ChatFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected String getTitleText() {
        return "聊天";
    }

    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MainActivity mainActivity = (MainActivity) getActivity();
            int statusBarHeight = MainActivity.getStatusBarHeight(getActivity());
            RelativeLayout.LayoutParams titleBarLayoutParams = (RelativeLayout.LayoutParams) mRlTitleBar.getLayoutParams();
            // The height is 55dp plus the status bar height, and that height is also the top
            // padding, so the bar's content keeps 55dp below the status bar.
            titleBarLayoutParams.height = DensityUtil.dp2px(getActivity(), 55.0F) + statusBarHeight;
            mRlTitleBar.setPadding(0, statusBarHeight, 0, 0);
            mRlTitleBar.setLayoutParams(titleBarLayoutParams);
        }
    }

    @OnClick(R.id.rl_item)
    void startChat() {
        // Opens a fixed group id with a fixed title; nothing from the current user or screen is
        // passed.
        RongIM.getInstance().startGroupChat(getContext(), "28", "今夜有你更精彩");
    }
}
