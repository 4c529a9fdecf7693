/*
 * Lists the user's orders. A row opens the order's detail (EXTRA_FROM 3); the delete link, shown
 * only for "U" orders, hides the order on the server and reloads the list.
 */
package com.melnelio.ikiss.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.adapter.OrderListAdapter;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.bean.OrderItemObj;
import com.melnelio.ikiss.bean.base.BaseResultObj;

import api2.ApiClient;
import es.dmoral.toasty.Toasty;
import http.HttpCallback;
import util.AppSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * The list data lives in orders, which the adapter shares by reference; loadOrders refills it in
 * place and notifies the adapter, and clicks on a row's child views arrive in onItemChildClick.
 */
public class MyOrderListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /** EXTRA_FROM sent to OrderDetailActivity from this list (0 = scan, 1 = income list). */
    public static final int FROM_ORDER_LIST = 3;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private OrderListAdapter adapter;
    /**
     * This same instance is handed to the adapter, so it has to be changed in place with clear and
     * addAll rather than replaced, or the adapter would keep showing the old list.
     */
    private final List<OrderItemObj> orders = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    protected String getTitleText() {
        return "我的订单";
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {
        adapter = new OrderListAdapter(R.layout.item_order_list, orders);
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        loadOrders();
    }

    private void loadOrders() {
        ApiClient.getInstance().getApiService().getOrderList(AppSession.getUserId())
                .enqueue(new HttpCallback<BaseResultObj<List<OrderItemObj>>>() {
                    @Override
                    public void onSuccess(Response<BaseResultObj<List<OrderItemObj>>> response) {
                        // A null result is treated like an empty list: orders is cleared either
                        // way, so a reload after the last order is hidden leaves the screen empty
                        // and shows the no-orders toast.
                        List<OrderItemObj> result = response.body().getResult();
                        orders.clear();
                        if (result != null) {
                            orders.addAll(result);
                        }
                        adapter.notifyDataSetChanged();
                        if (orders.isEmpty()) {
                            Toasty.info(MyOrderListActivity.this, "暂无订单").show();
                        }
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes orders directly, which lines up with the adapter because both use the
        // same list.
        OrderItemObj order = orders.get(position);
        // The delete view sends a hide request; every other child view with a click listener opens
        // the detail screen instead.
        if (view.getId() == R.id.tv_del) {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", AppSession.getUserId());
            params.put("order_id", order.getOrder_id());
            ApiClient.getInstance().getApiService().hideOrder(params)
                    .enqueue(new HttpCallback<BaseResultObj<Object>>() {
                        @Override
                        public void onSuccess(Response<BaseResultObj<Object>> response) {
                            // The whole list is fetched again rather than the row being removed
                            // locally, which keeps the screen in step with what the server now
                            // returns.
                            loadOrders();
                        }
                    });
        } else {
            // OrderDetailActivity shows its room section only for EXTRA_FROM 0 or 1, so the value
            // 3 sent here opens the order read-only.
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("EXTRA_ORDER_ID", order.getOrder_id());
            intent.putExtra("EXTRA_FROM", FROM_ORDER_LIST);
            startActivity(intent);
        }
    }
}
