/*
 * A club detail screen that loads one club by the id passed in the intent. It shows the club's
 * header info above a two-column grid of its photos. initViews sets up the grid adapter, a scroll
 * listener that fades in the title bar, and the header view, and then fetches the details
 * asynchronously. The fetch fills the header and the shared photo lists. Taps open the address
 * map, the manager or model grid, or the full-screen photo viewer. The order initAdapter,
 * addHeaderView, loadClubDetail is required, because each step uses objects the previous one
 * created.
 */
package com.melnelio.ikiss.club;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.adapter.ClubDetailAdapter;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.bean.AttachObj;
import com.melnelio.ikiss.bean.LocationObj;
import com.melnelio.ikiss.bean.PhotoObj;
import com.melnelio.ikiss.bean.ResultClubDetailObj;
import com.melnelio.ikiss.bean.ViewPagerPhotoObj;
import com.melnelio.ikiss.view.GridSpacingItemDecoration;
import com.melnelio.ikiss.view.PhotoViewActivity;

import util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 俱乐部详情
 */
public class ClubDetailActivity extends BaseActivity implements
        View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * This is assigned from every response body, even one whose code isn't 1; onClick treats null
     * as "not loaded" and finishes the activity.
     */
    ResultClubDetailObj clubDetail;
    /**
     * These three views are injected by ClubDetailActivity_ViewBinding.
     */
    @BindView(R.id.nestedscrollview)
    NestedScrollView mNsv;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_back)
    TextView mTitle;

    /**
     * The header views live in a separately inflated layout, so they are found through
     * findViewById on that header, not through binding.
     */
    private ImageView headerImage;
    private TextView clubNameView;
    private TextView locationView;
    private ImageView managerImage;
    private Button managerButton;
    private ImageView modelImage;
    private Button modelButton;
    private TextView descView;

    private BaseQuickAdapter adapter;
    /**
     * This is the same list instance handed to ClubDetailAdapter. loadClubDetail clears and
     * refills it in place and then calls notifyDataSetChanged, so assigning a new list here would
     * leave the adapter showing the old one.
     */
    private List<String> picPaths;
    public static final String clubIdExtra = "EXTRA_CLUB_ID";
    private String clubId;
    /**
     * This list is kept parallel to picPaths, one entry per attachment in the same order.
     * onItemChildClick can then use the clicked position as the index into it.
     */
    private List<PhotoObj> photos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_club_detail;
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initViews() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            clubId = getIntent().getExtras().getString(clubIdExtra);
        }
        // A missing or empty club id leaves the screen blank, and no request is made.
        if (!TextUtils.isEmpty(clubId)) {
            GridLayoutManager manager = new GridLayoutManager(this,
                    2, GridLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);

            mRecyclerView.setAdapter(initAdapter());
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(40, 20, false, true));

            // The title background fades from transparent to opaque over the first 300 px of
            // scroll. For example, scrollY 150 gives alpha 0.5, and 0.5 × 255 = 127.5, which
            // truncates to 127. Past 300 px it is set to 255 once. Scrolling back under 300
            // computes the value again.
            mNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                //透明度的最大值是255
                float alpha = 0;
                // These fields persist across callbacks. The alphaValue < 255 guard means the
                // opaque color is painted only once while the user stays past 300 px.
                int alphaValue = 0;

                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    final int max = 300;
                    final int maxAlpha = 255;
                    if (scrollY <= max) {
                        alpha = scrollY / (float) max;
                        alphaValue = (int) (alpha * maxAlpha);
                        mTitle.setBackgroundColor(Color.argb(alphaValue, 250, 93, 77));
                    } else if (alphaValue < maxAlpha)  {
                        alphaValue = maxAlpha;
                        // 滑动到banner下面设置普通颜色
                        mTitle.setBackgroundColor(Color.argb(alphaValue, 250, 93, 77));
                    }
                }
            });

            // addHeaderView must follow initAdapter because it calls adapter.setHeaderView. The
            // load must follow the header because bindClubInfo writes into the header views.
            addHeaderView();
            loadClubDetail();
        }
    }

    private void loadClubDetail() {
        // Retrofit's enqueue runs the request off the main thread, and on Android its callback is
        // delivered on the main thread, so the views can be updated directly there.
        api2.ApiClient.getInstance().getApiService().getClubDetail(clubId).enqueue(new Callback<ResultClubDetailObj>() {
            @Override
            public void onResponse(Call<ResultClubDetailObj> call, Response<ResultClubDetailObj> response) {
                try {
                    // Only code 1 counts as success. Any exception while handling the response,
                    // including a null body, is caught and printed.
                    clubDetail = response.body();
                    if (clubDetail.getCode() == 1) {
                        bindClubInfo();
                        List<AttachObj> attach = clubDetail.getAttach();
                        // The lists are cleared and refilled only when the attachment list is
                        // non-empty; a null or empty list leaves their previous contents.
                        if (attach != null && !attach.isEmpty()) {
                            picPaths.clear();
                            photos.clear();
                            for (AttachObj obj : attach) {
                                picPaths.add(obj.getFile_path());
                                photos.add(new PhotoObj(obj.getAttach_id(), obj.getFile_path()));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResultClubDetailObj> call, Throwable t) {

            }
        });
    }

    /**
     * The button listeners are set only after data arrives. The image and location listeners are
     * already set in addHeaderView, and onClick handles a tap that comes before loading.
     */
    private void bindClubInfo() {
        Glide.with(this)
                .load(clubDetail.getResult().getImage_url())
                .into(headerImage);
        clubNameView.setText(clubDetail.getResult().getClub_name());
        locationView.setText(clubDetail.getResult().getClub_address());
        descView.setText(clubDetail.getResult().getClub_desc());

        managerButton.setOnClickListener(this);
        modelButton.setOnClickListener(this);
    }

    private void addHeaderView() {
        View headerView = View.inflate(this, R.layout.layout_club_detail_header, null);
        headerImage = headerView.findViewById(R.id.iv_header);
        clubNameView = headerView.findViewById(R.id.tv_club_name);
        locationView = headerView.findViewById(R.id.tv_location);
        managerImage = headerView.findViewById(R.id.iv_manager);
        managerButton = headerView.findViewById(R.id.btn_manager);
        modelImage = headerView.findViewById(R.id.iv_model);
        modelButton = headerView.findViewById(R.id.btn_model);
        descView = headerView.findViewById(R.id.tv_desc);

        locationView.setOnClickListener(this);

        managerImage.setOnClickListener(this);
        modelImage.setOnClickListener(this);
        adapter.setHeaderView(headerView);
    }

    /**
     * This creates picPaths and the adapter that shares it. Load-more is disabled because all
     * photos arrive in the single detail response.
     */
    private BaseQuickAdapter initAdapter() {
        picPaths = new ArrayList<>();
        adapter = new ClubDetailAdapter(R.layout.item_club_detail, picPaths);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(this);

        return adapter;
    }

    @Override
    public void onClick(View v) {
        if (clubDetail == null) {
            finish();
            return;
        }
        if (v.getId() == R.id.tv_location) {
            // club_location must contain a comma. Part 1 becomes the first LocationObj argument
            // and part 0 the second. For example, "120.1,30.2" passes 30.2 and then 120.1.
            if (!TextUtils.isEmpty(clubDetail.getResult().getClub_location())
                    && clubDetail.getResult().getClub_location().contains(",")) {
                Intent locationIntent = new Intent(this, ClubAddressMapActivity.class);
                locationIntent.putExtra(ClubAddressMapActivity.locationExtra,
                        new LocationObj(Double.parseDouble(clubDetail.getResult().getClub_location().split(",")[1]),
                                Double.parseDouble(clubDetail.getResult().getClub_location().split(",")[0]),
                                clubDetail.getResult().getClub_address()));
                startActivity(locationIntent);
            }
            return;
        }

        // One intent serves both branches and carries the whole detail object. EXTRA_FLAG is 0 for
        // the manager views and 1 for the model views.
        Intent intent = new Intent(this, ManagerOrModelGridActivity.class);
        intent.putExtra("EXTRA_CLUB_DETAIL", clubDetail);

        switch (v.getId()) {
            case R.id.btn_manager:
            case R.id.iv_manager:
                    // With no rooms, a MaterialDialog is shown instead of navigating.
                    // Its message comes from shared preferences, with a fixed default text.
                    if (clubDetail.getRoom() == null ||
                            clubDetail.getRoom().size() <= 0) {
                        String msg = SharedPrefsUtil.get(this, "SP_KEY_APP_SETTING_INFO_MSG001", "正在维护中");
                        new MaterialDialog
                                .Builder(this)
                                .title("提示")
                                .content(msg)
                                .positiveText("确定")
                                .show();
                        return;
                    }
                    intent.putExtra("EXTRA_FLAG", 0);
                    startActivity(intent);
                break;
            case R.id.btn_model:
            case R.id.iv_model:
                    // The model branch checks the same room list but shows fixed message text, not
                    // the shared-preferences one.
                    if (clubDetail.getRoom() == null ||
                            clubDetail.getRoom().size() <= 0) {
                        new MaterialDialog
                                .Builder(this)
                                .title("提示")
                                .content("内容正在维护")
                                .positiveText("确定")
                                .show();
                        return;
                    }
                    intent.putExtra("EXTRA_FLAG", 1);
                    startActivity(intent);
                break;
        }
    }

    /**
     * The viewer gets every photo plus the tapped position as the starting selection.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, PhotoViewActivity.class);
        intent.putExtra("EXTRA_PHOTOURL", new ViewPagerPhotoObj(photos));
        intent.putExtra("EXTRA_CURRENT_SELECTED", position);
        startActivity(intent);
    }
}
