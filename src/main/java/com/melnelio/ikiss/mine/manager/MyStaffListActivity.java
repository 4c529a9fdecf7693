/*
 * Lists the user's staff with pull-to-refresh and opens a detail screen for a tapped row.
 * onRefresh is the single loading path: initViews, the swipe gesture and onResume all call it. Its
 * callback replaces the contents of staffList, which the adapter also holds, and stops the refresh
 * spinner whether the request succeeds or fails.
 */
package com.melnelio.ikiss.mine.manager;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.adapter.MyEmployeeListAdapter;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.bean.ResultMyEmployeeListObj;
import com.melnelio.ikiss.bean.base.BaseEmployeeObj;

import api2.ApiClient;
import http.HttpCallback;
import util.AppSession;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MyStaffListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;

    private BaseQuickAdapter adapter;
    private List<BaseEmployeeObj> staffList;

    @Override
    protected void initViews() {

        mSwiperefresh.setColorSchemeResources(R.color.colorPrimary);
        mSwiperefresh.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(initAdapter());

        // Loads the list right away; the swipe gesture reuses the same method through the listener
        // set above.
        onRefresh();
    }

    @Override
    protected String getTitleText() {

        return "";
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_employee_list;
    }

    @Override
    protected void initBeforeLayout() {

    }

    private BaseQuickAdapter initAdapter() {
        // staffList is the adapter's own data list, so filling it and calling notifyDataSetChanged
        // is how new rows appear.
        staffList = new ArrayList<>();
        adapter = new MyEmployeeListAdapter(R.layout.item_my_employee_list, staffList);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }


    @Override
    public void onRefresh() {

        ApiClient.getInstance().getApiService().getEmployeeList(AppSession.getUserId())
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Response response) {

                        // The spinner is stopped first, so it ends even if the parsing below
                        // throws.
                        mSwiperefresh.setRefreshing(false);
                        ResultMyEmployeeListObj result = (ResultMyEmployeeListObj) response.body();

                        List<BaseEmployeeObj> employees = (List<BaseEmployeeObj>) result.getResult();
                        // The list is cleared before the emptiness check, so a null or empty
                        // result empties it instead of keeping old rows.
                        MyStaffListActivity.this.staffList.clear();
                        if (employees != null && !employees.isEmpty()) {

                            MyStaffListActivity.this.staffList.addAll(employees);
                        }
                        MyStaffListActivity.this.adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {

                        mSwiperefresh.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        switch (view.getId()) {
            // Only taps on the rl_parent child react; other child views are ignored.
            case R.id.rl_parent:

                Intent intent = new Intent(this, StaffDetailActivity.class);
                // The extra under EXTRA_USER_ID holds the whole employee object at that row. No
                // header is added, so position indexes staffList directly.
                intent.putExtra("EXTRA_USER_ID", staffList.get(position));
                startActivity(intent);

                break;
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // The list is fetched again whenever the screen returns to the foreground, for example
        // after StaffDetailActivity closes.
        onRefresh();
    }
}
