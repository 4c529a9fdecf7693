/*
 * Shows a list of image URL strings, one per row. Glide loads each URL into the row's iv view, and
 * that same view is registered as a child click target, so taps reach the adapter's item-child
 * click listener.
 */
package com.melnelio.ikiss.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnelio.ikiss.R;

import java.util.List;

public class ClubDetailAdapter extends BaseQuickAdapter<String> {
    public ClubDetailAdapter(@LayoutRes  int layoutResId, @Nullable  List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindClubDetail(helper, item);
    }

    protected void bindClubDetail(BaseViewHolder helper, String url){
        ImageView iv = helper.getView(R.id.iv);

        Glide.with(iv.getContext()).load(url).thumbnail(0.1f).into(iv);

        helper.addOnClickListener(R.id.iv);

    }
}
