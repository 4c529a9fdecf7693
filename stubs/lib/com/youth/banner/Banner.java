// Stand-in for the Banner library (com.youth.banner, not served): a ViewPager of images filled by an ImageLoader, with dots, tap callbacks and auto-play.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private int style = 1, delay = 2000, indicatorGravity = 6;
    private boolean autoPlay = true;
    private ImageLoader loader;
    private Class<? extends ViewPager.PageTransformer> transformer;
    private List<?> images = new ArrayList<>();
    private OnBannerListener listener;
    private ViewPager pager;
    private LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Steps to the next page and jumps from the last page back to the first, and it keeps running
     * while the banner is touched. The library's banner instead loops seamlessly past the last
     * page and pauses auto-play while a finger is down.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int n = pager.getAdapter().getCount();
            if (n > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % n);
            handler.postDelayed(this, delay);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0 hides the dots; any other style shows them. */
    public Banner setBannerStyle(int style) {
        this.style = style;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        this.loader = loader;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        this.transformer = transformer;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delay) {
        this.delay = delay;
        return this;
    }

    /** 6 centres the dots; other values put them at the end. */
    public Banner setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** (Re)builds the slides from the current images. */
    public Banner start() {
        removeAllViews();
        final Context ctx = getContext();
        final List<Object> items = new ArrayList<Object>(images);
        pager = new ViewPager(ctx);
        if (transformer != null) {
            try {
                pager.setPageTransformer(true, transformer.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView iv = loader != null ? loader.createImageView(ctx) : new ImageView(ctx);
                if (loader != null) loader.displayImage(ctx, items.get(position), iv);
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.OnBannerClick(position);
                    }
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // A slide view with a fixed height gives the banner its height when the layout leaves it open.
        ViewGroup.LayoutParams lp = loader == null ? null : loader.createImageView(ctx).getLayoutParams();
        addView(pager, new LayoutParams(-1, lp != null && lp.height > 0 ? lp.height : -1));
        dots = new LinearLayout(ctx);
        int d = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; style != 0 && items.size() > 1 && i < items.size(); i++) {
            View dot = new View(ctx);
            LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(d, d);
            dlp.setMargins(d / 2, d, d / 2, d);
            dots.addView(dot, dlp);
        }
        addView(dots, new LayoutParams(-2, -2, Gravity.BOTTOM | (indicatorGravity == 6 ? Gravity.CENTER_HORIZONTAL : Gravity.END)));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
        markDot(0);
        play();
        return this;
    }

    /** Auto-play runs only while the banner is attached. */
    private void play() {
        handler.removeCallbacks(tick);
        if (pager != null && autoPlay && isAttachedToWindow() && pager.getAdapter().getCount() > 1) handler.postDelayed(tick, delay);
    }

    private void markDot(int selected) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable g = new GradientDrawable();
            g.setShape(GradientDrawable.OVAL);
            g.setColor(i == selected ? Color.WHITE : 0x88888888);
            dots.getChildAt(i).setBackground(g);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
