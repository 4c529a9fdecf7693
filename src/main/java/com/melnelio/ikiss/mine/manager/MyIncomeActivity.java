/*
 * Shows the user's income entries in a list and opens an order's details from a tapped entry.
 * initViews builds the adapter around incomeList before sending the request, so the callback can
 * refill that same list and notify the adapter. Tapping a child view of any entry other than a
 * bonus starts OrderDetailActivity with that entry's order id.
 */
package com.melnelio.ikiss.mine.manager;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.adapter.MyInComeListAdapter;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.bean.InComeObj;
import com.melnelio.ikiss.bean.base.BaseResultObj;
import com.melnelio.ikiss.mine.OrderDetailActivity;

import api2.ApiClient;
import es.dmoral.toasty.Toasty;
import http.HttpCallback;
import util.AppSession;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MyIncomeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private BaseQuickAdapter adapter;
    private List<InComeObj> incomeList;

    @Override
    protected void initViews() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // initAdapter creates incomeList and adapter; it must run before the request below, whose
        // callback writes into both.
        mRecyclerView.setAdapter(initAdapter());

        ApiClient.getInstance().getApiService().getIncomeList(AppSession.getUserId())
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Response response) {

                        // The body is cast to BaseResultObj and its result to a list of InComeObj;
                        // the cast is unchecked, so a result with another element type fails only
                        // when an element is read.
                        List<InComeObj> incomes = (List<InComeObj>) ((BaseResultObj) response.body()).getResult();

                        // A null or empty result keeps whatever the list already showed and shows
                        // a toast instead of clearing the list.
                        if (incomes != null && !incomes.isEmpty()) {

                            MyIncomeActivity.this.incomeList.clear();
                            MyIncomeActivity.this.incomeList.addAll(incomes);
                            adapter.notifyDataSetChanged();
                        }
                        else {
                            Toasty.normal(MyIncomeActivity.this, "").show();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    protected String getTitleText() {

        return "";
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_my_income;
    }

    @Override
    protected void initBeforeLayout() {

    }

    private BaseQuickAdapter initAdapter() {

        incomeList = new ArrayList<>();
        adapter = new MyInComeListAdapter(R.layout.item_my_income, incomeList);
        // Load-more is off, so the whole list comes from the one request in initViews.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(this);

        return adapter;
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // this.adapter and the adapter parameter are the same object here; no header is added, so
        // position indexes incomeList directly.
        InComeObj incomeObj = (InComeObj) this.adapter.getData().get(position);

        // Entries whose income_type is exactly "BONUS" open nothing; every other type, including a
        // null type, opens the order detail.
        if (!"BONUS".equals(incomeObj.getIncome_type())) {

            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("EXTRA_ORDER_ID", incomeObj.getOrder_id());
            intent.putExtra("EXTRA_FROM", 1);
            startActivity(intent);
        }
    }
}
