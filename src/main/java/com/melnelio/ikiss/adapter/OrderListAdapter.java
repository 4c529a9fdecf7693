/*
 * Binds OrderItemObj items for the order list. Each row shows club details, the manager's name and
 * phone, and the room and prepayment, and the room and prepayment values are coloured by inline
 * HTML. Status and delete controls appear only for orders whose status is "U". The booking date is
 * cut down to its date part when possible.
 */
package com.melnelio.ikiss.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.bean.OrderItemObj;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderItemObj> {
    public OrderListAdapter(@LayoutRes  int layoutResId, @Nullable  List<OrderItemObj> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemObj item) {
        bindOrder(helper, item);
    }

    protected void bindOrder(BaseViewHolder helper, OrderItemObj item){
        helper.setText(R.id.tv_name, item.getClub_name())
                .setText(R.id.tv_address, item.getClub_address())
                .setText(R.id.tv_manager, "经理："+item.getContact_user())
                .setText(R.id.tv_tel, "电话："+item.getContact_tel())
                .setVisible(R.id.tv_status, TextUtils.equals("U",item.getOrder_status()))
                .setVisible(R.id.tv_del, TextUtils.equals("U",item.getOrder_status()))
                .addOnClickListener(R.id.rl_order)
                .addOnClickListener(R.id.tv_del)
                .setText(R.id.tv_room, Html.fromHtml("房间："+ "<font color='#fa5d4d'>"+item.getRoom_alloc()+"</font>"))
                .setText(R.id.tv_money, Html.fromHtml("预付款："+ "<font color='#fa5d4d'>"+item.getPay_desc()+"</font>"));

        Glide.with(helper.getView(R.id.iv_icon).getContext()).load(item.getIcon_url()).into((ImageView)helper.getView(R.id.iv_icon));

        try{
            // show only the date part of "date time"
            if (!TextUtils.isEmpty(item.getCreated_at()) && item.getCreated_at().length()>10){
                helper.setText(R.id.tv_date,"预定日期：" +item.getCreated_at().split(" ")[0]);
            } else {
                helper.setText(R.id.tv_date, "预定日期：" + (item.getCreated_at() == null ? "" : item.getCreated_at()));
            }
        }catch (Exception ex){
            ex.printStackTrace();
            // Fallback when splitting fails: shows the full created_at string unchanged after the
            // prefix.
            helper.setText(R.id.tv_date, "预定日期：" +item.getCreated_at());
        }
    }
}
