/*
 * Full-screen photo viewer: pages through EXTRA_PHOTOURL (a ViewPagerPhotoObj, whose list may be
 * null) starting at EXTRA_CURRENT_SELECTED, with an "n/total" counter.
 */
package com.melnelio.ikiss.view;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.bean.PhotoObj;
import com.melnelio.ikiss.bean.ViewPagerPhotoObj;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends AppCompatActivity {

    /**
     * Starts as an empty list, so getCount and showIndicator still work when the extra is missing
     * or holds no list; the pager then has no pages and the counter stays blank.
     */
    private List<PhotoObj> photos = new ArrayList<>();
    private TextView tvIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        // A missing extra gives null, which the check below turns into the empty list; an extra of
        // another type would fail this cast.
        ViewPagerPhotoObj holder = (ViewPagerPhotoObj) getIntent().getSerializableExtra("EXTRA_PHOTOURL");
        if (holder != null && holder.getPhotoObjs() != null) {
            photos = holder.getPhotoObjs();
        }
        // Falls back to the first page when the caller sends no index.
        int current = getIntent().getIntExtra("EXTRA_CURRENT_SELECTED", 0);

        tvIndicator = findViewById(R.id.tv_indicator);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page's key, so a view
                // matches its key only by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // ViewPager expects instantiateItem to add the page to the container itself; each
                // page fills the whole pager.
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(PhotoViewActivity.this).load(photos.get(position).getUrl()).into(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view added in instantiateItem, so pages that scroll out of the
                // pager's range are released.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // ViewPager clamps an out-of-range index, and it ignores the call when there are no pages;
        // this is why getCurrentItem is read below instead of reusing current.
        viewPager.setCurrentItem(current, false);
        // onPageSelected fires only when the page changes, so nothing would set the counter when
        // the requested page is already shown (for example, index 0); this call covers that case.
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // position is 0-based, so index 2 of 5 photos shows "3/5"; with no photos the text is
        // cleared.
        tvIndicator.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }
}
