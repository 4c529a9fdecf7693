/*
 * Shows one order. Opened with EXTRA_ORDER_ID and EXTRA_FROM: 0 = the manager just collected it by
 * scan, 1 = the manager's income list; in those two cases the manager can assign the room
 * (room_alloc). Other callers (order list = 3) only view it.
 */
package com.melnelio.ikiss.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.bean.OrderDetailObj;
import com.melnelio.ikiss.bean.base.BaseResultObj;

import api2.ApiClient;
import es.dmoral.toasty.Toasty;
import http.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * The orderId read in initViews is reused by every later request here: loading the detail and
 * assigning the room both send it, and a successful assignment reloads the same order.
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_club_name)
    TextView tvClubName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ll_room)
    LinearLayout llRoom;
    @BindView(R.id.edt_room)
    EditText edtRoom;

    /**
     * Stays null if the activity starts without extras; initViews then returns before any request
     * is made.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {
        // Without extras nothing is loaded and the room section keeps the visibility the layout
        // gives it.
        if (getIntent().getExtras() == null) {
            return;
        }
        orderId = getIntent().getExtras().getString("EXTRA_ORDER_ID");
        // getInt returns 0 when EXTRA_FROM is missing, which the next line treats like a scan and
        // so shows the room section.
        int from = getIntent().getExtras().getInt("EXTRA_FROM");
        llRoom.setVisibility(from == 0 || from == 1 ? View.VISIBLE : View.GONE);
        loadOrder();
    }

    private void loadOrder() {
        ApiClient.getInstance().getApiService().getOrderDetail(orderId)
                .enqueue(new HttpCallback<BaseResultObj<OrderDetailObj>>() {
                    @Override
                    public void onSuccess(Response<BaseResultObj<OrderDetailObj>> response) {
                        OrderDetailObj order = response.body().getResult();
                        // A missing result leaves the previous text on screen, so a reload that
                        // returns nothing does not blank the page.
                        if (order == null) {
                            return;
                        }
                        tvClubName.setText(order.getClub_name());
                        // Fields are joined one per line in this fixed order; line skips empty
                        // ones, so an order with no room yet simply has no room row.
                        StringBuilder sb = new StringBuilder();
                        line(sb, "订单号", order.getOrder_trade_no());
                        line(sb, "地址", order.getClub_address());
                        line(sb, "客户", order.getCustomer_name());
                        line(sb, "客户电话", order.getCustomer_mobile());
                        line(sb, "经理", order.getEmployee_name());
                        line(sb, "房型", order.getRoom_type());
                        line(sb, "房间", order.getRoom_alloc());
                        line(sb, "预定日期", order.getBook_date());
                        line(sb, "支付方式", order.getPay_type());
                        line(sb, "预付款", order.getPay_desc());
                        line(sb, "价格", order.getPrice());
                        line(sb, "状态", order.getOrder_status());
                        line(sb, "下单时间", order.getCreated_at());
                        // trim drops the newline left after the last appended line.
                        tvInfo.setText(sb.toString().trim());
                        // Prefills the edit box with the current room so a reassignment starts
                        // from the saved value.
                        edtRoom.setText(order.getRoom_alloc());
                    }
                });
    }

    /**
     * Appends the label, a full-width colon, the value and a newline; a null or empty value adds
     * nothing.
     */
    private static void line(StringBuilder sb, String label, String value) {
        if (!TextUtils.isEmpty(value)) {
            sb.append(label).append("：").append(value).append('\n');
        }
    }

    @OnClick(R.id.btn_room)
    void assignRoom() {
        // Only an empty box is refused; input made only of spaces is sent as typed.
        if (TextUtils.isEmpty(edtRoom.getText())) {
            Toasty.warning(this, "请填写房间").show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("room_alloc", edtRoom.getText().toString());
        ApiClient.getInstance().getApiService().updateOrderRoom(params)
                .enqueue(new HttpCallback<BaseResultObj<Object>>() {
                    @Override
                    public void onSuccess(Response<BaseResultObj<Object>> response) {
                        Toasty.success(OrderDetailActivity.this, "房间已分配").show();
                        // Reloading shows the room as the server now stores it, refreshing both
                        // the summary text and the edit box.
                        loadOrder();
                    }
                });
    }
}
