/*
 * Binds InComeObj records into an income list. Each row shows the title, the customer name, the
 * consumption time and the payment status description, and the whole row is a click target. The iv
 * icon is shown for every income type except "BONUS", and the check uses TextUtils.equals, so a
 * null type still counts as non-BONUS and keeps the icon visible.
 */
package com.melnelio.ikiss.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.bean.InComeObj;

import java.util.List;

public class MyInComeListAdapter extends BaseQuickAdapter<InComeObj> {
    public MyInComeListAdapter(@LayoutRes  int layoutResId, @Nullable  List<InComeObj> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InComeObj item) {
        bindMyInCome(helper, item);
    }

    protected void bindMyInCome(BaseViewHolder helper, InComeObj item){
        helper.setText(R.id.tv_name, item.getIncome_title())
                .setText(R.id.tv_custom, "客户："+item.getUser_name())
                .setText(R.id.tv_date, "消费时间："+item.getCreated_at())
                .setText(R.id.tv_pay_status, item.getStatus_desc())
                .setVisible(R.id.iv, !TextUtils.equals("BONUS", item.getIncome_type()))
                .addOnClickListener(R.id.rl_parent);
    }
}
