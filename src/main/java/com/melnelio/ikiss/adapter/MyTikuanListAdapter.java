/*
 * Binds NewIncomeItemObj entries for a withdrawal list. Each row shows the amount with a yuan
 * suffix, a description and the update time. No click targets are registered, so rows never raise
 * item-child clicks.
 */
package com.melnelio.ikiss.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.bean.NewIncomeItemObj;

import java.util.List;

public class MyTikuanListAdapter extends BaseQuickAdapter<NewIncomeItemObj> {
    public MyTikuanListAdapter(@LayoutRes  int layoutResId, @Nullable  List<NewIncomeItemObj> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewIncomeItemObj item) {
        bindMyTikuan(helper, item);
    }

    protected void bindMyTikuan(BaseViewHolder helper, NewIncomeItemObj item){
        helper.setText(R.id.tv_money, item.getIncome()+"元")
                .setText(R.id.tv_desc, item.getDesc())
                .setText(R.id.tv_date, item.getUpdated_at());
    }
}
