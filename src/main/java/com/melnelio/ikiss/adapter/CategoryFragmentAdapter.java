/*
 * Binds CategoryClubObj rows. Each row shows the club's name, address and average price per room,
 * and the whole row (rl_parent) is a click target. A distance is shown only when both the club and
 * the user have a usable location, and the icon is a resized, rounded image. The user's location
 * comes from setLocation and is read again on every bind, so rows show whatever location was
 * stored when they were last bound.
 */
package com.melnelio.ikiss.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.bean.CategoryClubObj;
import com.melnelio.ikiss.bean.LocationObj;
import com.melnelio.ikiss.view.RoundedCornerTransform;

import util.DensityUtil;
import util.DistanceUtil;

import java.math.BigDecimal;
import java.util.List;

public class CategoryFragmentAdapter extends BaseQuickAdapter<CategoryClubObj> {

    /**
     * User position used for distances; null until setLocation is called, and while it is null the
     * distance text is cleared.
     */
    private LocationObj location;

    public CategoryFragmentAdapter(@LayoutRes  int layoutResId, @Nullable  List<CategoryClubObj> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryClubObj item) {
        bindCategoryClub(helper, item);
    }

    protected void bindCategoryClub(BaseViewHolder helper, CategoryClubObj item){
        helper.setText(R.id.tv_name, item.getClub_name())
                .setText(R.id.tv_address, item.getClub_address())
                .addOnClickListener(R.id.rl_parent)
                .setText(R.id.tv_price, item.getAvg_price()+"元/间");

        // "4.9E-324" (Double.MIN_VALUE) marks a location that has not been resolved
        if (!TextUtils.isEmpty(item.getClub_location()) && item.getClub_location().contains(",") && location!=null && !String.valueOf(Double.MIN_VALUE).equals(""+location.getLatitude())){
            // club_location must be a comma-separated pair whose first two parts parse as doubles;
            // a non-numeric part makes parseDouble throw out of the bind, and a trailing comma
            // with nothing after it leaves array with one element.
            String array[] = item.getClub_location().split(",");
            double distance = DistanceUtil.calculateDistance(Double.parseDouble(array[0]),Double.parseDouble(array[1]),location.getLongitude(), location.getLatitude());
            // Divides by 1000 and then rounds half-up to one decimal. For example, 2345.0 becomes
            // 2.345, which displays as 2.3 followed by the kilometre suffix.
            distance = distance/1000.0;
            helper.setText(R.id.tv_distance, new BigDecimal(distance).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()+"公里");
        } else {
            helper.setText(R.id.tv_distance, "");
        }

        ImageView iv = helper.getView(R.id.iv_icon);

        // The icon is requested at 80x70 dp converted to pixels for this context. It then passes
        // through CenterCrop and a RoundedCornerTransform with radius argument 10, in that order.
        Glide.with(iv.getContext())
                .load(item.getIcon_url())
                .thumbnail(0.1F)
                .override(DensityUtil.dp2px(iv.getContext(), 80.0F), DensityUtil.dp2px(iv.getContext(), 70.0F))
                .centerCrop()
                .transform(new CenterCrop(iv.getContext()), new RoundedCornerTransform(iv.getContext(), 10))
                .into(iv);
    }

    /**
     * Only stores the reference; rows already on screen keep their old distance until the adapter
     * binds them again.
     */
    public void setLocation(LocationObj location) {
        this.location = location;
    }
}
