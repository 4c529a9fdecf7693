/*
 * Binds BaseEmployeeObj items into a list of the user's employees. Each row shows the name and an
 * avatar, and the whole row (rl_parent) is one click target. A text label is chosen from
 * approve_status.
 */
package com.melnelio.ikiss.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.bean.base.BaseEmployeeObj;

import java.util.List;

public class MyEmployeeListAdapter extends BaseQuickAdapter<BaseEmployeeObj> {
    public MyEmployeeListAdapter(@LayoutRes  int layoutResId, @Nullable  List<BaseEmployeeObj> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEmployeeObj item) {
        bindMyEmployee(helper, item);
    }

    protected void bindMyEmployee(BaseViewHolder helper, BaseEmployeeObj item){
        helper.setText(R.id.tv_name, item.getEmployee_name())
                .addOnClickListener(R.id.rl_parent);

        Glide.with(helper.getView(R.id.iv_avator).getContext()).load(item.getImage_url()).into((ImageView)helper.getView(R.id.iv_avator));

        // Maps approve_status to a label: APPROVE is online, APPLY is applying to join, JOIN is
        // applying, and REJECT is rejected. TextUtils.equals accepts a null status, and a null or
        // unknown status matches no branch, so nothing is written to tv_status.
        if (TextUtils.equals("APPROVE" ,item.getApprove_status())){
            helper.setText(R.id.tv_status, "在线");
        }else if (TextUtils.equals("APPLY", item.getApprove_status())){
            helper.setText(R.id.tv_status, "申请加入");
        }else if (TextUtils.equals("JOIN", item.getApprove_status())){
            helper.setText(R.id.tv_status, "申请中");
        }else if (TextUtils.equals("REJECT", item.getApprove_status())){
            helper.setText(R.id.tv_status, "拒绝");
        }
    }
}
