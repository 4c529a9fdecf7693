/*
 * Binds ClubObj items for the home list, and each row shows only the club image. The image is
 * loaded with Glide at a fixed 150x100 dp size, converted to pixels for the view's context. It is
 * then passed through CenterCrop and a RoundedCornerTransform with radius argument 10, in that array
 * order. No text or click targets are set for these rows.
 */
package com.melnelio.ikiss.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.bean.ClubObj;
import com.melnelio.ikiss.view.RoundedCornerTransform;

import util.DensityUtil;

import java.util.List;

public class HomeClubListAdapter extends BaseQuickAdapter<ClubObj> {
    public HomeClubListAdapter(@LayoutRes  int layoutResId, @Nullable  List<ClubObj> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubObj item) {
        bindHomeClub(helper, item);
    }

    protected void bindHomeClub(BaseViewHolder helper, ClubObj item){
        ImageView iv = helper.getView(R.id.rimv);

        Glide.with(iv.getContext())
                .load(item.getImage_url())
                .thumbnail(0.1F)
                .override(DensityUtil.dp2px(iv.getContext(), 150.0F), DensityUtil.dp2px(iv.getContext(), 100.0F))
                .centerCrop()
                .transform(new CenterCrop(iv.getContext()), new RoundedCornerTransform(iv.getContext(), 10))
                .into(iv);
    }
}
