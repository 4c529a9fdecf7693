/*
 * Shows the "me" tab: the user's avatar, name, phone and income, plus rows that open the profile,
 * order, income, withdrawal, staff, feedback, report and about screens. On every onResume the user
 * comes from AppSession into userInfo; an EventBus UserInfoObj event can also replace it.
 * updateUserView then redraws the header and picks which rows to show from the derived userRole.
 * Two requests then refresh that state, user detail and total income, and both write back into the
 * view. Managers can scan a payment QR code, which becomes an order-collection request, and a
 * logged-in user can pick, crop and upload a new avatar; both results return through
 * onActivityResult, keyed by the two request codes.
 */
package com.melnelio.ikiss.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseFragment;
import com.melnelio.ikiss.bean.OrderDetailObj;
import com.melnelio.ikiss.bean.ResultManagerTotalIncomeObj;
import com.melnelio.ikiss.bean.ResultUserDetailObj;
import com.melnelio.ikiss.bean.UserDetailObj;
import com.melnelio.ikiss.bean.UserInfoObj;
import com.melnelio.ikiss.bean.base.BaseResultObj;
import com.melnelio.ikiss.login.LoginActivity;
import com.melnelio.ikiss.mine.AboutQinqinActivity;
import com.melnelio.ikiss.mine.FeedBackActivity;
import com.melnelio.ikiss.mine.MyInfoActivity;
import com.melnelio.ikiss.mine.MyOrderListActivity;
import com.melnelio.ikiss.mine.MyQRCodeActivity;
import com.melnelio.ikiss.mine.OrderDetailActivity;
import com.melnelio.ikiss.mine.ReportActiviy;
import com.melnelio.ikiss.mine.manager.MyIncomeActivity;
import com.melnelio.ikiss.mine.manager.MyStaffListActivity;
import com.melnelio.ikiss.mine.manager.MyTikuanActivity;
import com.melnelio.ikiss.view.AvatarPickDialog;
import com.melnelio.ikiss.view.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import api2.ApiClient;
import es.dmoral.toasty.Toasty;
import http.HttpCallback;
import http.RawHttpCallback;
import util.AppSession;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class MeFragment extends BaseFragment implements AvatarPickDialog.OnAvatarPickListener {

    /**
     * Request code for the QR scanner; onActivityResult compares against it to route the scanned
     * text to confirmOrderPayment.
     */
    public static final int REQUEST_CODE_SCAN = 1000;
    /**
     * Request code passed to the image picker so the chosen file path reaches uploadAvatar in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 2000;

    /**
     * Views bound from fragment_me by ButterKnife; updateUserView fills the header ones and shows
     * or hides the rest according to userRole.
     */
    @BindView(R.id.btn_login_logout)
    Button btnLoginLogout;
    @BindView(R.id.line_my_payment)
    View lineMyPayment;
    @BindView(R.id.line_my_order)
    View lineMyOrder;
    @BindView(R.id.btn_shou)
    Button btnShou;
    @BindView(R.id.btn_ti)
    Button btnTi;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_my_ewm)
    RelativeLayout rlMyEwm;
    @BindView(R.id.rl_my_history_search)
    RelativeLayout rlMyHistorySearch;
    @BindView(R.id.rl_my_share)
    RelativeLayout rlMyShare;
    @BindView(R.id.rl_my_feedback)
    RelativeLayout rlMyFeedback;
    @BindView(R.id.rl_my_about)
    RelativeLayout rlMyAbout;
    @BindView(R.id.rl_my_report)
    RelativeLayout rlMyReport;
    @BindView(R.id.avator)
    RoundedImageView avator;
    @BindView(R.id.rl_my_info)
    RelativeLayout rlMyInfo;
    @BindView(R.id.rl_my_income)
    RelativeLayout rlMyIncome;
    @BindView(R.id.rl_my_order)
    RelativeLayout rlMyOrder;
    @BindView(R.id.rl_my_employee)
    RelativeLayout rlMyEmployee;
    @BindView(R.id.line_my_employee)
    View lineMyEmployee;

    /**
     * 0 普通用户
     * 1 经理
     */
    private int userRole = 0;

    /**
     * User shown on screen; null means the logged-out layout. onResume replaces it from
     * AppSession, onUserInfoEvent replaces it with the posted user, and fetchUserDetail patches it
     * in place.
     */
    private UserInfoObj userInfo;

    /**
     * Share callback; WeChat favorites get "collect" wording and every other platform gets "share"
     * wording, for success, error and cancel alike, while onStart shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN_FAVORITE) {
                Toast.makeText(getContext(), "收藏成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), "分享成功", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            if (platform == SHARE_MEDIA.WEIXIN_FAVORITE) {
                Toast.makeText(getContext(), "收藏失败", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), "分享失败", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN_FAVORITE) {
                Toast.makeText(getContext(), "收藏取消", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), "分享取消", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initViews() {
        // userInfo is still null here unless setUserInfo ran first, so the first draw usually
        // shows the logged-out layout until onResume loads the session user.
        updateUserView();
    }

    @OnClick(R.id.btn_login_logout)
    void loginOrLogout() {
        // The button label stands in for login state: updateUserView writes "登入" when userInfo is
        // null and "取消登入" otherwise, so this branch follows the last redraw rather than asking
        // AppSession.
        if (btnLoginLogout.getText().toString().equals("登入")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // Logging out clears the session, then reuses the event handler with null so the field
            // is reset and the view redrawn in one step.
            AppSession.setUserInfo(null);
            onUserInfoEvent(null);
        }
    }

    /**
     * 用户二维码展开
     */
    @OnClick(R.id.rl_my_ewm)
    void gotoEwm() {
        // Same check as the other account rows: when not logged in, show a hint and open the login
        // screen instead of the target.
        if (!AppSession.isLogin()) {
            Toasty.warning(getContext(), "请登入").show();
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), MyQRCodeActivity.class));
        }
    }

    @OnClick(R.id.rl_my_about)
    void gotoAboutQinqin() {
        startActivity(new Intent(getActivity(), AboutQinqinActivity.class));
    }

    @OnClick(R.id.rl_my_report)
    void gotoReport() {
        startActivity(new Intent(getActivity(), ReportActiviy.class));
    }

    @OnClick(R.id.rl_my_feedback)
    void gotoFeedback() {
        startActivity(new Intent(getActivity(), FeedBackActivity.class));
    }

    /**
     * 跳转至我的个人信息
     */
    @OnClick(R.id.rl_my_info)
    void gotoMyInfo() {
        if (!AppSession.isLogin()) {
            Toasty.warning(getContext(), "请登入").show();
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), MyInfoActivity.class));
        }
    }

    /**
     * 跳转至我的收入界面
     */
    @OnClick(R.id.rl_my_income)
    void gotoMyIncome() {
        if (!AppSession.isLogin()) {
            Toasty.warning(getContext(), "请登入").show();
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), MyIncomeActivity.class));
        }
    }

    /**
     * 跳转至，我的历史提现记录界面
     */
    @OnClick({R.id.rl_my_history_search, R.id.btn_ti})
    void gotoMyhistorySearch() {
        // Reached from both the history row and the btn_ti button, so both open MyTikuanActivity.
        if (!AppSession.isLogin()) {
            Toasty.warning(getContext(), "请登入").show();
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), MyTikuanActivity.class));
        }
    }

    /**
     * 跳转至员工管理界面
     */
    @OnClick(R.id.rl_my_employee)
    void gotoMyEmployee() {
        if (!AppSession.isLogin()) {
            Toasty.warning(getContext(), "请登入").show();
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), MyStaffListActivity.class));
        }
    }

    /**
     * 跳转至订单历史
     */
    @OnClick(R.id.rl_my_order)
    void gotoMyOrder() {
        if (!AppSession.isLogin()) {
            Toasty.warning(getContext(), "请登入").show();
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), MyOrderListActivity.class));
        }
    }

    /**
     * 扫一扫
     */
    @OnClick(R.id.btn_shou)
    void openCaptureActivity() {
        if (!AppSession.isLogin()) {
            Toasty.warning(getContext(), "请登入").show();
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // Started for a result so the scanned text comes back to onActivityResult under
            // REQUEST_CODE_SCAN.
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_CODE_SCAN);
        }
    }

    @OnClick(R.id.rl_my_share)
    void share() {
        shareWebPage();
    }

    private void updateUserView() {

        // Logged-out state: role is forced to 0 and the header text cleared, so the role block
        // below still runs and shows the plain-user rows.
        if (userInfo == null) {
            userRole = 0;
            btnLoginLogout.setText("登入");
            avator.setImageResource(R.drawable.bg_default_csh);
            tvName.setText("");
            tvTel.setText("");
            tvMoney.setText("");
        } else {
            btnLoginLogout.setText("取消登入");
            // The manager id arrives as a string and any positive number makes the user a manager;
            // for example "12" gives role 1 and "0" gives role 0.
            userRole = Integer.valueOf(userInfo.getManager_id()) > 0 ? 1 : 0;
            Glide.with(getContext()).load(userInfo.getUser_portrait()).into(avator);
            tvName.setText(userInfo.getUser_name());
            tvTel.setText("电话：" + userInfo.getMobile());
        }

        // The withdrawal button is shown for every role, including the logged-out case.
        btnTi.setVisibility(View.VISIBLE);

        // Plain users: the scan button and the staff row with its divider are hidden, while the
        // income, history, order and payment rows stay visible.
        if (userRole == 0) {//普通用户
            btnShou.setVisibility(View.GONE);
            tvMoney.setVisibility(View.VISIBLE);
            rlMyIncome.setVisibility(View.VISIBLE);
            rlMyHistorySearch.setVisibility(View.VISIBLE);
            rlMyEmployee.setVisibility(View.GONE);
            lineMyOrder.setVisibility(View.VISIBLE);
            lineMyPayment.setVisibility(View.VISIBLE);
            lineMyEmployee.setVisibility(View.GONE);
        } else if (userRole == 1) {//经理
            btnShou.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            rlMyIncome.setVisibility(View.VISIBLE);
            rlMyHistorySearch.setVisibility(View.VISIBLE);
            rlMyEmployee.setVisibility(View.VISIBLE);
            lineMyOrder.setVisibility(View.VISIBLE);
            lineMyPayment.setVisibility(View.VISIBLE);
            lineMyEmployee.setVisibility(View.VISIBLE);
            //经理的收入
            fetchTotalIncome();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        {//二维码结果处理
            // The scan branch ignores resultCode and needs only returned data with extras.
            // result_type 1 carries decoded text, 2 means decoding failed, and any other value
            // does nothing.
            if (requestCode == REQUEST_CODE_SCAN && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    if (result.startsWith("ikissmob://")) {
                        confirmOrderPayment(result.split("//")[1]);
                    } else {
                        Toasty.warning(getContext(), "格式错误").show();
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }

        //头像处理
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns a list of paths under "result"; with multiSelect off it normally
            // holds one, and each path is uploaded on its own.
            for (String path : data.getStringArrayListExtra("result")) {
                uploadAvatar(new File(path));
            }
        }
    }

    /**
     * Sends the logged-in user id and the scanned trade number to collect payment for that order.
     * The reply is read as raw JSON: return 1 means collected, and its "order" object is parsed
     * with Gson only to get the order id for the detail screen.
     */
    private void confirmOrderPayment(String orderTradeNo) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppSession.getUserId());
        map.put("order_trade_no", orderTradeNo);
        ApiClient.getInstance().getApiService().checkinOrder(map)
                .enqueue(new RawHttpCallback() {
                    @Override
                    public void onSuccess(String body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if (jsonObject.has("return") && jsonObject.getInt("return") == 1) {
                                Toasty.normal(getContext(), "收款成功").show();
                                //跳转到订单详情页面
                                OrderDetailObj orderDetailObj = new Gson().fromJson(jsonObject.getString("order"), OrderDetailObj.class);
                                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                                intent.putExtra("EXTRA_ORDER_ID", orderDetailObj.getOrder_id());
                                // EXTRA_FROM is fixed at 0 for orders opened after a scan.
                                intent.putExtra("EXTRA_FROM", 0);
                                startActivity(intent);
                            } else if (jsonObject.has("return") && jsonObject.getInt("return") != 1) {
                                Toasty.normal(getContext(), jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, so the user gets no feedback in that
                            // case.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Request failures show the message string the callback supplies.
                        Toasty.warning(getContext(), error).show();
                    }
                });
    }


    /**
     * Builds a web card with title, thumbnail and description and opens the share panel, limited
     * to WeChat chat, WeChat moments, WeChat favorites and SMS; results go to shareListener.
     */
    private void shareWebPage() {
        UMWeb web = new UMWeb("http://www.share-site.example/wap/share");
        web.setTitle("乐聚");
        web.setThumb(new UMImage(getContext(), "http://www.share-site.example/img/log.jpg"));
        web.setDescription("最好玩的夜店应用－乐聚");
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS)
                .setCallback(shareListener).open();
    }


    //收到通知之后，更新用户信息
    @Subscribe
    public void onUserInfoEvent(UserInfoObj user) {
        // A posted user replaces the current one outright; null is accepted and redraws the
        // logged-out layout.
        this.userInfo = user;
        updateUserView();
    }

    /**
     * Stores the user without redrawing; the value appears only on the next updateUserView, and
     * onResume overwrites it from AppSession.
     */
    public void setUserInfo(UserInfoObj userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from AppSession on every resume picks up login, logout or profile changes made
        // on other screens.
        userInfo = AppSession.getUserInfo();
        updateUserView();
        fetchUserDetail();
        // Called for every role, after updateUserView has already requested it for managers;
        // fetchTotalIncome checks only that a user is present and logged in.
        fetchTotalIncome();
    }

    /**
     * 如果是已经登入状态，则更新用户数据
     */
    private void fetchUserDetail() {
        // Nothing to refresh without a session.
        if (!AppSession.isLogin()) {
            return;
        }
        ApiClient.getInstance().getApiService()
                .getUserDetail(AppSession.getUserId())
                .enqueue(new HttpCallback<ResultUserDetailObj>() {
                    @Override
                    public void onSuccess(Response<ResultUserDetailObj> response) {
                        // A reply whose result is null leaves both copies of the user and the view
                        // untouched.
                        UserDetailObj userDetailObj = response.body().getResult();
                        if (userDetailObj != null) {
                            //同时修改AppSession中的用户数据和当前页面的用户数据，然后刷新界面
                            AppSession.getUserInfo().setAge(userDetailObj.getAge());
                            AppSession.getUserInfo().setGender(userDetailObj.getGender());
                            AppSession.getUserInfo().setUser_name(userDetailObj.getUser_name());
                            AppSession.getUserInfo().setUser_portrait(userDetailObj.getUser_portrait());

                            userInfo.setAge(userDetailObj.getAge());
                            userInfo.setManager_id(userDetailObj.getManager_id());
                            userInfo.setGender(userDetailObj.getGender());
                            userInfo.setUser_name(userDetailObj.getUser_name());
                            userInfo.setUser_portrait(userDetailObj.getUser_portrait());
                            updateUserView();
                        }
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {

                    }
                });

    }


    /**
     * 经理的总收入
     */
    private void fetchTotalIncome() {
        // Both checks must pass: a local user to show and a logged-in session to supply the user
        // id.
        if (userInfo == null) {
            return;
        }
        if (AppSession.isLogin()) {
            ApiClient.getInstance().getApiService().getManagerData(AppSession.getUserId())
                    .enqueue(new HttpCallback<ResultManagerTotalIncomeObj>() {
                        @Override
                        public void onSuccess(Response<ResultManagerTotalIncomeObj> response) {
                            ResultManagerTotalIncomeObj result = response.body();
                            // The total is written as returned, after the label, into tvMoney,
                            // which updateUserView clears only in the logged-out state.
                            tvMoney.setText("我的收入：" + result.getTotal_income());
                        }

                        @Override
                        public void onError(int statusCode, String errorMsg) {

                        }
                    });
        }
    }

    ///////// 头像部分

    @OnClick(R.id.avator)
    void uploadAvator() {
        // Taps on the avatar do nothing when not logged in.
        if (AppSession.isLogin()) {
            showAvatarDialog();
        }
    }

    /**
     * 头像选择对话框
     */
    private void showAvatarDialog() {
        // This fragment receives the dialog's choice, and onPickPhoto handles the pick-photo
        // option.
        AvatarPickDialog dialog = new AvatarPickDialog(getActivity());
        dialog.setOnAvatarPickListener(this);
        dialog.show();
    }

    @Override
    public void onPickPhoto() {
        // Started with this fragment as host so the result returns to its onActivityResult; it
        // allows a single image, asks for a crop and offers the camera.
        ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(getContext(), imageLoader)
                .multiSelect(false)
                .statusBarColor(getResources().getColor(R.color.colorPrimary))
                .backResId(R.drawable.back)
                .title("选择图片")
                .titleColor(Color.WHITE)
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .allImagesText("所有图片")
                .needCrop(true)
                .needCamera(true)
                .build(), REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Loads picker thumbnails with Glide; it is created with the fragment, so it already exists
     * when onPickPhoto builds the config.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    private void uploadAvatar(File file) {
        // The image goes in the multipart field "image" under its own file name, and the user id
        // goes as a plain-text part.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        RequestBody userIdRequestBody = RequestBody.create(MediaType.parse("text/plain"), AppSession.getUserId());

        ApiClient.getInstance().getApiService().uploadPortrait(userIdRequestBody, imagePart)
                .enqueue(new HttpCallback<BaseResultObj<Object>>() {
                    @Override
                    public void onSuccess(Response<BaseResultObj<Object>> response) {
                        Toasty.normal(getContext(), "上传成功").show();
                        // Every outcome calls onResume, which reloads the session user and asks
                        // again for detail and income, so the new portrait appears once the detail
                        // reply arrives.
                        onResume();
                    }

                    @Override
                    public void onFail(Response<BaseResultObj<Object>> response) {
                        // Takes the server's message from the failed reply's body and shows it
                        // before refreshing.
                        BaseResultObj resultObj = response.body();
                        Toasty.error(getContext(), resultObj.getMessage()).show();
                        onResume();
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        onResume();
                    }
                });
    }
}
