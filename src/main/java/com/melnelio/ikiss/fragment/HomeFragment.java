/*
 * Shows a home screen made of a two-column grid of clubs, with a rotating banner attached as the
 * grid's header. initViews builds the adapter first, then the header, and then starts two
 * asynchronous requests whose callbacks fill the shared lists clubs, bannerImageUrls and banners.
 * onResume and onHiddenChanged repeat the same requests, so the data is fetched again whenever the
 * screen comes back. Taps open ClubDetailActivity, open ManagerOrModelGridActivity for the club
 * with id "0", or switch MainActivity to tab 1.
 */
package com.melnelio.ikiss.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melnelio.ikiss.MainActivity;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.adapter.HomeClubListAdapter;
import com.melnelio.ikiss.base.BaseFragment;
import com.melnelio.ikiss.bean.BannerObj;
import com.melnelio.ikiss.bean.ClubObj;
import com.melnelio.ikiss.bean.base.BaseResultObj;
import com.melnelio.ikiss.club.ClubDetailActivity;
import com.melnelio.ikiss.club.ManagerOrModelGridActivity;
import com.melnelio.ikiss.view.GridSpacingItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import api2.ApiClient;
import util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment implements View.OnClickListener, OnBannerListener {
    Banner headerBanner;
    TextView moreClubView;
    View headerView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Holds clubs by reference, so loadClubs changes that list in place and then notifies this
     * adapter.
     */
    private BaseQuickAdapter clubAdapter;
    private List<ClubObj> clubs;
    /**
     * Runs parallel to bannerImageUrls: slide n shows the image of banners entry n, and
     * OnBannerClick relies on that match.
     */
    private List<BannerObj> banners;
    private List<String> bannerImageUrls;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initViews() {
        // Two columns with vertical scrolling.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // Must run before initBannerHeader, which attaches its header to clubAdapter and would
        // otherwise find it null.
        mRecyclerView.setAdapter(initClubAdapter());
        mRecyclerView.addOnItemTouchListener(new ClubItemClickListener());
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(30, 30, true, true));
        // Also creates bannerImageUrls, which loadBanners clears, so it has to come before the
        // loads.
        initBannerHeader();
        loadBanners();
        loadClubs();
    }

    private void loadClubs() {
        ApiClient.getInstance().getApiService().getPromotedClubs().enqueue(new Callback<BaseResultObj<List<ClubObj>>>() {
            @Override
            public void onResponse(Call<BaseResultObj<List<ClubObj>>> call, Response<BaseResultObj<List<ClubObj>>> response) {
                try{
                    BaseResultObj<List<ClubObj>> obj = response.body();
                    // A code of 1 marks success; any other code leaves the grid as it was.
                    if(obj.getCode()==1){
                        // Clearing and refilling the same list, instead of assigning a new one,
                        // keeps the adapter's reference valid.
                        clubs.clear();
                        clubs.addAll(obj.getResult());
                        clubAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    // An exception while reading the response is only printed, and the previous
                    // list stays on screen.
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing on screen.
            @Override
            public void onFailure(Call<BaseResultObj<List<ClubObj>>> call, Throwable t) {

            }
        });
    }

    private void loadBanners() {
        ApiClient.getInstance().getApiService().getBanners().enqueue(new Callback<BaseResultObj<List<BannerObj>>>() {
            @Override
            public void onResponse(Call<BaseResultObj<List<BannerObj>>> call, Response<BaseResultObj<List<BannerObj>>> response) {
                try{
                    BaseResultObj<List<BannerObj>> obj = response.body();
                    if(obj!=null&&obj.getCode()==1) {
                        // The whole list is replaced, while bannerImageUrls is refilled in the
                        // same order so that positions still line up.
                        banners = obj.getResult();
                        bannerImageUrls.clear();
                        for (BannerObj banner:obj.getResult()){
                            bannerImageUrls.add(banner.getBanner_image());
                        }
                        // Calling start again after setImages makes the banner show the new image
                        // list.
                        headerBanner.setImages(bannerImageUrls);
                        headerBanner.start();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResultObj<List<BannerObj>>> call, Throwable t) {

            }
        });
    }

    private void initBannerHeader() {
        bannerImageUrls = new ArrayList<>();
        // Inflated without a parent and handed to the adapter, which places it above the grid.
        headerView = View.inflate(getContext(), R.layout.layout_home_banner,null);
        headerBanner = headerView.findViewById(R.id.banner);
        moreClubView = headerView.findViewById(R.id.tv_more_club);
        moreClubView.setOnClickListener(this);
        clubAdapter.setHeaderView(headerView);
        //设置banner样式
        headerBanner.setBannerStyle(1);
        //设置图片加载器
        headerBanner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        headerBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        headerBanner.isAutoPlay(true);
        //设置轮播时间
        headerBanner.setDelayTime(2000);
        //设置指示器位置
        headerBanner.setIndicatorGravity(6);
        //设置图片集合
        headerBanner.setImages(bannerImageUrls);
        // Clicks arrive in OnBannerClick with the index of the tapped slide.
        headerBanner.setOnBannerListener(this);
        //banner设置方法全部调用完毕时最后调用
        headerBanner.start();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Switches MainActivity to its tab at index 1; the cast throws if the host activity is
            // of any other type.
            case R.id.tv_more_club:
                ((MainActivity)getActivity()).selectTab(1);
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // Looks up banners by slide position, so it needs a completed loadBanners; the activity_id
        // is sent under the same EXTRA_CLUB_ID key that club taps use.
        Intent intent = new Intent(getActivity(), ClubDetailActivity.class);
        intent.putExtra(ClubDetailActivity.clubIdExtra, banners.get(position).getActivity_id());
        getActivity().startActivity(intent);
    }

    class ClubItemClickListener extends OnItemClickListener {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A club_id of "0" opens ManagerOrModelGridActivity with EXTRA_FLAG 0 and EXTRA_FROM
            // 1; any other id opens ClubDetailActivity for that id.
            if(TextUtils.equals("0", clubs.get(position).getClub_id())) {
                Intent intent = new Intent(getActivity(), ManagerOrModelGridActivity.class);
                intent.putExtra(ManagerOrModelGridActivity.EXTRA_CLUB_ID_KEY, clubs.get(position).getClub_id());
                intent.putExtra(ManagerOrModelGridActivity.EXTRA_FLAG_KEY, 0);
                intent.putExtra(ManagerOrModelGridActivity.EXTRA_FROM_KEY, 1);
                startActivity(intent);
            }else{
                Intent intent = new Intent(getActivity(), ClubDetailActivity.class);
                intent.putExtra(ClubDetailActivity.clubIdExtra, clubs.get(position).getClub_id());
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Creates clubs and clubAdapter together so that the adapter shares the list loadClubs fills;
     * load-more is off, since loadClubs always replaces the full list.
     */
    private BaseQuickAdapter initClubAdapter() {
        clubs = new ArrayList<>();
        clubAdapter = new HomeClubListAdapter(R.layout.item_home_club_list, clubs);
        clubAdapter.setEnableLoadMore(false);
        return clubAdapter;
    }

    /**
     * Loads each banner image with Glide into slides of fixed height.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // A preview at 0.1 of the size shows first, then the full image decoded at 640 by 400
            // pixels and center-cropped, with no fade animation.
            Glide.with(context)
                    .load(path)
                    .thumbnail(0.1f)
                    .override(640,400)
                    .centerCrop()
                    .dontAnimate()
                    .into(new GlideDrawableImageViewTarget(imageView, 1));
        }

        @Override
        public ImageView createImageView(Context context) {
            // Each slide fills the width and is 200 dp tall, converted to pixels by DensityUtil;
            // FIT_XY stretches the drawn image to that box.
            ImageView imageView = new ImageView(context);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 200f));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(lp);
            return imageView;
        }
    }

    @Override
    public void onResume() {
        // Reloads both lists on every resume, so returning from a detail screen shows fresh data.
        super.onResume();
        loadBanners();
        loadClubs();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible starts a reload; hiding does nothing.
        if(!hidden){
            loadBanners();
            loadClubs();
        }
    }
}
