/*
 * Shows one employee's profile and photo grid, fetched by mobile number or by user id according to
 * the launching intent's extras. initViews reads the extras, builds the three-column grid, then
 * starts one request. That request's callback feeds showUserDetail, which fills the text rows and
 * keeps the employee for payment, and showPhotos, which fills the grid's url list plus the
 * PhotoObj list used for enlarged viewing. The button leads to PayOrderActivity or, when not
 * logged in, to LoginActivity; tapping a photo opens PhotoViewActivity at that position.
 */
package com.melnelio.ikiss.club;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.adapter.ClubDetailAdapter;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.bean.PhotoObj;
import com.melnelio.ikiss.bean.ResultUserDetailObj;
import com.melnelio.ikiss.bean.SuperUserInfoObj;
import com.melnelio.ikiss.bean.UserDetailObj;
import com.melnelio.ikiss.bean.ViewPagerPhotoObj;
import com.melnelio.ikiss.login.LoginActivity;
import com.melnelio.ikiss.pay.PayOrderActivity;
import com.melnelio.ikiss.view.GridSpacingItemDecoration;
import com.melnelio.ikiss.view.PhotoViewActivity;
import com.melnelio.ikiss.view.RoundedCornerTransform;

import api2.ApiClient;
import http.HttpCallback;
import util.AppSession;
import util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

  public static final String USER_ID_EXTRA = "EXTRA_USER_ID";
  public static final String MOBILE_EXTRA = "EXTRA_MOBILE";//有此字段，说明没有支付功能
  public static final String CLUB_ID_EXTRA = "EXTRA_CLUB_ID";//有此字段，才显示支付按钮
  public static final String IS_PUBLIC_EXTRA = "EXTRA_IS_PUBLIC";
  public static final String PUB_NAME_EXTRA = "EXTRA_PUB_NAME";

  @BindView(R.id.riv_avator) ImageView rivAvator;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_age) TextView tvAge;
  @BindView(R.id.tv_gender) TextView tvGender;
  @BindView(R.id.tv_job) TextView tvJob;
  @BindView(R.id.tv_club_name) TextView tvClubName;
  @BindView(R.id.recyclerview) RecyclerView recyclerview;
  @BindView(R.id.btn) Button btn;

  /**
   * Null until a detail load succeeds; gotoPayOrder checks it before building the pay intent.
   */
  private SuperUserInfoObj employee;
  private BaseQuickAdapter adapter;
  private List<String> photoUrls;//用于网格图片url显示
  private List<PhotoObj> photos = new ArrayList<>();//用于放大图片集合显示
  private String userId;//员工id
  private String mobile;
  private String pubName;
  private String clubId;
  /**
   * Only the value 1 switches the club row to its public-venue form.
   */
  private int isPublic = 0;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_user_detail;
  }

  @Override
  protected String getTitleText() {
    return "个人介绍";
  }

  @Override
  protected void initBeforeLayout() {

  }

  @Override
  protected void initViews() {
    // Extras are read first because button visibility and the choice of request depend on them; a
    // missing string extra leaves its field null and a missing IS_PUBLIC_EXTRA leaves isPublic at
    // 0.
    if (getIntent() != null && getIntent().getExtras() != null) {
      userId = getIntent().getExtras().getString(USER_ID_EXTRA);
      mobile = getIntent().getExtras().getString(MOBILE_EXTRA);
      pubName = getIntent().getExtras().getString(PUB_NAME_EXTRA);
      clubId = getIntent().getExtras().getString(CLUB_ID_EXTRA);
      isPublic = getIntent().getExtras().getInt(IS_PUBLIC_EXTRA);
    }
    if (TextUtils.isEmpty(clubId)) {
      btn.setVisibility(View.GONE);
    } else {
      btn.setVisibility(View.VISIBLE);
    }
    GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
    recyclerview.setLayoutManager(manager);
    // The adapter exists before any request starts, so the callbacks always find photoUrls and
    // adapter already set.
    recyclerview.setAdapter(createAdapter());
    recyclerview.addItemDecoration(new GridSpacingItemDecoration(20, 20, true, false));

    // A non-empty mobile wins: an intent carrying both extras is looked up by mobile only.
    if (TextUtils.isEmpty(mobile)) {
      loadDetailByUserId();
    } else {
      loadDetailByMobile();
    }
  }

  /**
   * Sends the number as the single "mobile" entry; one ResultUserDetailObj then supplies both the
   * profile and the photos.
   */
  private void loadDetailByMobile() {
    Map<String, String> map = new HashMap<>();
    map.put("mobile", mobile);
    ApiClient.getInstance().getApiService().getUserByMobile(map)
        .enqueue(new HttpCallback() {
          @Override
          public void onSuccess(retrofit2.Response response) {
            // Any exception here, such as a null value or a failed cast, is printed and swallowed,
            // leaving the screen unfilled.
            try {
              showUserDetail(((ResultUserDetailObj) response.body()).getResult());
              showPhotos(((ResultUserDetailObj) response.body()).getPhoto());
            } catch (Exception e) {
              e.printStackTrace();
            }

          }

          @Override
          public void onError(int code, String message) {
            es.dmoral.toasty.Toasty.error(EmployeeDetailActivity.this, message).show();
          }
        });
  }

  /**
   * Same flow as loadDetailByMobile, keyed by userId, which is null if the intent lacked it.
   */
  private void loadDetailByUserId() {
    ApiClient.getInstance().getApiService().getUserDetail(userId)
        .enqueue(new HttpCallback() {
          @Override
          public void onSuccess(retrofit2.Response response) {
            try {
              showUserDetail(((ResultUserDetailObj) response.body()).getResult());
              showPhotos(((ResultUserDetailObj) response.body()).getPhoto());
            } catch (Exception e) {
              e.printStackTrace();
            }

          }

          @Override
          public void onError(int code, String message) {
            es.dmoral.toasty.Toasty.error(EmployeeDetailActivity.this, message).show();
          }
        });
  }

  /**
   * A null detail leaves all views and the employee field unchanged.
   */
  private void showUserDetail(UserDetailObj userDetail) {
    if (userDetail != null) {
      this.employee = userDetail;
      // The 130 by 120 dp sizes are converted to pixels for this screen, and the portrait url ends
      // up in rivAvator.
      com.bumptech.glide.Glide.with(this)
          .load(userDetail.getUser_portrait())
          .thumbnail(0.1f)
          .override(DensityUtil.dp2px(this, 130.0F), DensityUtil.dp2px(this, 120.0F))
          .centerCrop()
          .transform(new BitmapTransformation[]{new CenterCrop(this), new RoundedCornerTransform(this, 10)})
          .into(rivAvator);
      // Every row falls back to "-" when its value is null or empty.
      tvName.setText("名称：" + (TextUtils.isEmpty(userDetail.getUser_name()) ? "-" : userDetail.getUser_name()));
      tvAge.setText("年龄：" + (TextUtils.isEmpty(userDetail.getAge()) ? "-" : userDetail.getAge()));
      // Gender "M" or "男生" gives "男"; any other non-empty value, e.g. "F", gives "女".
      tvGender.setText("性别：" + (TextUtils.isEmpty(userDetail.getGender()) ? "-" :
          (("M".equals(userDetail.getGender()) || TextUtils.equals("男生", userDetail.getGender())) ? "男" : "女")));
      // Job "E" gives "佳丽"; any other non-empty value, e.g. "M", gives "DJ".
      tvJob.setText("职位：" + (TextUtils.isEmpty(userDetail.getJob()) ? "-" :
          ("E".equals(userDetail.getJob()) ? "佳丽" : "DJ")));
      // Three cases: public mode always shows the row, preferring the server's pub_club_name over
      // PUB_NAME_EXTRA; a mobile lookup shows it with "-" as the fallback; otherwise it is hidden.
      if (isPublic == 1) {
        tvClubName.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(userDetail.getPub_club_name())) {
          tvClubName.setText("场所：" + pubName);
        } else {
          tvClubName.setText("场所：" + userDetail.getPub_club_name());
        }
      } else {
        if (!TextUtils.isEmpty(mobile)) {
          tvClubName.setVisibility(View.VISIBLE);
          if (TextUtils.isEmpty(userDetail.getPub_club_name())) {
            tvClubName.setText("场所：" + "-");
          } else {
            tvClubName.setText("场所：" + userDetail.getPub_club_name());
          }
        } else {
          tvClubName.setVisibility(View.GONE);
        }
      }

    }
  }

  /**
   * The same photoUrls instance backs ClubDetailAdapter, so adding to it and calling
   * notifyDataSetChanged updates the grid; assigning a new list would leave the grid on the old
   * one.
   */
  private BaseQuickAdapter createAdapter() {
    photoUrls = new ArrayList<>();
    adapter = new ClubDetailAdapter(R.layout.item_club_detail, photoUrls);
    adapter.setEnableLoadMore(false);
    adapter.setOnItemChildClickListener(this);
    return adapter;
  }

  /**
   * A null or empty list changes nothing. Urls enter the grid in list order and photos takes the
   * same list, so a tapped position indexes the matching PhotoObj.
   */
  private void showPhotos(List<PhotoObj> list) {
    if (list != null && !list.isEmpty()) {
      for (PhotoObj photo : list) {
        photoUrls.add(photo.getUrl());
      }
      photos.clear();
      photos.addAll(list);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Acts only with a club id and no mobile. If no employee has loaded yet, the screen closes. When
   * not logged in, the pay intent is swapped for one to LoginActivity, so its employee and club
   * extras are not carried, and a login prompt is shown.
   */
  @OnClick(R.id.btn)
  void gotoPayOrder() {
    if (!TextUtils.isEmpty(clubId) && TextUtils.isEmpty(mobile)) {
      Intent intent = new Intent(this, PayOrderActivity.class);
      if (employee == null) {
        finish();
      } else {
        intent.putExtra("EXTRA_EMPLOYEE", employee);
        intent.putExtra(CLUB_ID_EXTRA, clubId);
        if (!AppSession.isLogin()) {
          intent = new Intent(this, LoginActivity.class);
          es.dmoral.toasty.Toasty.warning(this, "请登入").show();
        }
        startActivity(intent);
      }
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Any child click opens the viewer; it receives all photos wrapped in a ViewPagerPhotoObj and
    // the tapped position as its start index.
    Intent intent = new Intent(this, PhotoViewActivity.class);
    intent.putExtra("EXTRA_PHOTOURL", new ViewPagerPhotoObj(photos));
    intent.putExtra("EXTRA_CURRENT_SELECTED", position);
    startActivity(intent);
  }
}
