/*
 * Binds BaseEmployeeObj items into grid cells with an avatar, a name and a status button. The
 * status string decides both the button's label and its background colour. The avatar and the
 * button each report clicks separately, so the listener must tell them apart by view id.
 */
package com.melnelio.ikiss.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.bean.base.BaseEmployeeObj;

import java.util.List;

public class EmployeeGridAdapter extends BaseQuickAdapter<BaseEmployeeObj> {
    public EmployeeGridAdapter(@LayoutRes  int layoutResId, @Nullable  List<BaseEmployeeObj> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEmployeeObj item) {
        bindEmployeeGrid(helper, item);
    }

    protected void bindEmployeeGrid(BaseViewHolder helper, BaseEmployeeObj item){
        ImageView avator = helper.getView(R.id.avator);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_btn = helper.getView(R.id.tv_btn);

        Glide.with(avator.getContext()).load(item.getImage_url()).into(avator);
        tv_name.setText(item.getEmployee_name());
        // Only the exact string "ACTIVE" gives the booking label and colorPrimary. Any other
        // value, including null, shows the resting label on grey #666666; equals is called on the
        // literal, so a null status cannot throw here.
        tv_btn.setText("ACTIVE".equals(item.getStatus())? "订包厢":"休息中");
        tv_btn.setBackgroundColor("ACTIVE".equals(item.getStatus())? tv_btn.getContext().getResources().getColor(R.color.colorPrimary):Color.parseColor("#666666"));

        helper.addOnClickListener(R.id.tv_btn)
                .addOnClickListener(R.id.avator);

    }
}
