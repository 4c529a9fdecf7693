/*
 * Lists clubs by category in a pull-to-refresh list and reacts to taps on item children. initViews
 * sizes the title bar under the status bar, installs the adapter over clubs and triggers the first
 * load. After a successful load, the host's location client is started; the EventBus location
 * handler passes the fix to the adapter and stops the client. The flag argument decides which host
 * activity the code casts to and what a tap does: either hand a club to the host or open a club
 * screen.
 */
package com.melnelio.ikiss.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import api2.ApiClient;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.ikiss.MainActivity;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.adapter.CategoryFragmentAdapter;
import com.melnelio.ikiss.base.BaseFragment;
import com.melnelio.ikiss.bean.CategoryClubObj;
import com.melnelio.ikiss.bean.LocationObj;
import com.melnelio.ikiss.bean.base.BaseResultObj;
import com.melnelio.ikiss.club.ClubDetailActivity;
import com.melnelio.ikiss.club.ManagerOrModelGridActivity;
import com.melnelio.ikiss.mine.EmployeeChooseClubActivity;

import http.HttpCallback;

import util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class CategoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;
    private BaseQuickAdapter adapter;
    private List<CategoryClubObj> clubs;
    /**
     * Read from the "flag" argument. 1 means the host is EmployeeChooseClubActivity; any other
     * value, including missing arguments, means MainActivity.
     */
    int flag;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected String getTitleText() {
        return "分类";
    }

    @Override
    protected void initViews() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            flag = arguments.getInt("flag");
            if (flag == 1) {
                setTitleText("修改个人信息");
                // On API 21 and above, the bar extends under the status bar: its height becomes
                // 55dp plus the status bar height, and that same height is added as top padding.
                // For example, if 55dp converts to 110px and the status bar is 48px, the bar is
                // 158px tall with 48px padding, leaving 110px for its content.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    EmployeeChooseClubActivity chooseClubActivity = (EmployeeChooseClubActivity) getActivity();
                    int statusBarHeight = EmployeeChooseClubActivity.getStatusBarHeight(getActivity());
                    // This cast requires the bar's parent to be a LinearLayout; the next branch
                    // keeps the generic params type.
                    LinearLayout.LayoutParams titleBarLayoutParams = (LinearLayout.LayoutParams) mRlTitleBar.getLayoutParams();
                    titleBarLayoutParams.height = DensityUtil.dp2px(getActivity(), 55.0F) + statusBarHeight;
                    mRlTitleBar.setPadding(0, statusBarHeight, 0, 0);
                    mRlTitleBar.setLayoutParams(titleBarLayoutParams);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    int statusBarHeight = MainActivity.getStatusBarHeight(getActivity());
                    ViewGroup.LayoutParams titleBarLayoutParams = mRlTitleBar.getLayoutParams();
                    titleBarLayoutParams.height = DensityUtil.dp2px(getActivity(), 55.0F) + statusBarHeight;
                    mRlTitleBar.setPadding(0, statusBarHeight, 0, 0);
                    mRlTitleBar.setLayoutParams(titleBarLayoutParams);
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                MainActivity mainActivity = (MainActivity) getActivity();
                int statusBarHeight = MainActivity.getStatusBarHeight(getActivity());
                LinearLayout.LayoutParams titleBarLayoutParams = (LinearLayout.LayoutParams) mRlTitleBar.getLayoutParams();
                titleBarLayoutParams.height = DensityUtil.dp2px(getActivity(), 55.0F) + statusBarHeight;
                mRlTitleBar.setPadding(0, statusBarHeight, 0, 0);
                mRlTitleBar.setLayoutParams(titleBarLayoutParams);
            }
        }

        mSwiperefresh.setColorSchemeResources(R.color.colorPrimary);
        mSwiperefresh.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(createAdapter());

        // Loads the list once immediately; later loads come from the swipe gesture.
        onRefresh();
    }

    /**
     * Creates clubs and the adapter over it. onRefresh later changes clubs in place and calls
     * notifyDataSetChanged rather than passing a new list.
     */
    private BaseQuickAdapter createAdapter() {
        clubs = new ArrayList<>();
        adapter = new CategoryFragmentAdapter(R.layout.item_category_club, clubs);
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }

    @Override
    public void onRefresh() {
        ApiClient.getInstance().getApiService().getClubs().enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Response response) {
                try {
                    // The spinner stops before the body is read, so it also stops when the result
                    // is empty or reading it throws.
                    mSwiperefresh.setRefreshing(false);

                    BaseResultObj bean = (BaseResultObj) response.body();
                    List<CategoryClubObj> result = (List<CategoryClubObj>) bean.getResult();
                    // A missing or empty result returns early, keeping the clubs already shown and
                    // leaving location lookup off.
                    if (result == null || result.isEmpty()) {
                        return;
                    }

                    clubs.clear();
                    clubs.addAll(result);

                    adapter.notifyDataSetChanged();

                    // Location lookup starts only after a successful load, and only when the host
                    // is MainActivity.
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).locationClient.start();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int status, String message) {
                // Errors only stop the spinner; the list stays unchanged.
                mSwiperefresh.setRefreshing(false);
            }
        });
    }

    private LocationObj location;

    @Subscribe
    public void onLocationEvent(LocationObj location) {
        // A latitude whose string form is exactly 4.9E-324 is ignored, so the location client
        // keeps running until a different value arrives.
        if (!TextUtils.equals(String.valueOf(Double.MIN_VALUE), location.getLatitude() + "")) {
            this.location = location;
            ((CategoryFragmentAdapter) adapter).setLocation(location);
            adapter.notifyDataSetChanged();
            //注册接收位置,获取到位置之后，直接停掉
            ((MainActivity) getActivity()).locationClient.stop();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // In choose mode, the tapped club is handed to the host activity instead of opening a
        // screen.
        if (flag == 1) {
            ((EmployeeChooseClubActivity) getActivity()).chooseClub(clubs.get(position));
        } else {
            // A club whose id is "0" opens the manager list with flag 0 and from 1, which means
            // search mode with isPublic 1. Every other club opens its detail screen.
            if (TextUtils.equals("0", clubs.get(position).getClub_id())) {
                Intent intent = new Intent(getActivity(), ManagerOrModelGridActivity.class);
                intent.putExtra(ManagerOrModelGridActivity.EXTRA_CLUB_ID_KEY, clubs.get(position).getClub_id());
                intent.putExtra(ManagerOrModelGridActivity.EXTRA_FLAG_KEY, 0);
                intent.putExtra(ManagerOrModelGridActivity.EXTRA_FROM_KEY, 1);
                startActivity(intent);
                return;
            }
            Intent intent = new Intent(getActivity(), ClubDetailActivity.class);
            intent.putExtra(ClubDetailActivity.clubIdExtra, clubs.get(position).getClub_id());
            getActivity().startActivity(intent);
        }
    }
}
