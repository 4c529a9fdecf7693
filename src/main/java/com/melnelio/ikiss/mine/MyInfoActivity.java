/*
 * Shows and edits the profile of the user whose id AppSession holds: nickname, age, gender, job,
 * staff status and up to three photos. initViews wires the two radio groups and then calls
 * loadUserInfo. Its answer fills the form through showUserDetail, fills the photo slots through
 * showPhotos, and stores the list in photos. Taps and long presses on the three image views open
 * the viewer, offer a new photo through AvatarPickDialog and the image picker, or ask to delete a
 * photo. Each successful upload, delete or staff-status change, and each MyInfoEventObj, calls
 * loadUserInfo again so the screen follows the server. Text fields, gender and job are sent apart
 * from photos, by submitInfo.
 */
package com.melnelio.ikiss.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.bean.MyInfoEventObj;
import com.melnelio.ikiss.bean.PhotoObj;
import com.melnelio.ikiss.bean.ResultUserDetailObj;
import com.melnelio.ikiss.bean.UserDetailObj;
import com.melnelio.ikiss.bean.ViewPagerPhotoObj;
import com.melnelio.ikiss.bean.base.BaseResultObj;
import com.melnelio.ikiss.view.AvatarPickDialog;
import com.melnelio.ikiss.view.PhotoViewActivity;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import api2.ApiClient;
import http.HttpCallback;
import util.AppSession;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的资料
 * 用户资料 个人信息/昵称/性别/年龄/照片
 */

public class MyInfoActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, AvatarPickDialog.OnAvatarPickListener {

    /**
     * 资料界面包含 个人信息/照片 需要分开提交
     */
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rbtn_male)
    RadioButton rbtnMale;
    @BindView(R.id.rbtn_female)
    RadioButton rbtnFemale;
    @BindView(R.id.edt_nikename)
    EditText edtNikename;
    @BindView(R.id.edt_age)
    EditText edtAge;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_employee)
    Button btnEmployee;
    @BindView(R.id.btn_set_room)
    Button btnSetRoom;
    @BindView(R.id.btn_set_staff_status)
    Button btnSetStaffStatus;
    @BindView(R.id.rl_job)
    RelativeLayout rlJob;
    @BindView(R.id.rg_job)
    RadioGroup rgJob;

    /**
     * 0 无添加位
     * 1/2/3 对应位置的图片为添加位
     */
    private int photoSlotMode;
    /**
     * Gender value sent by submitInfo; first taken from the loaded profile in showUserDetail, then
     * replaced whenever a button in rg is checked.
     */
    private String gender;
    /**
     * Job value sent by submitInfo only when non-empty; set from the profile only for staff with a
     * non-zero club id, or by a check in rgJob, otherwise it stays null.
     */
    private String job;

    @BindView(R.id.rbtn_E)
    RadioButton rbtnE;
    @BindView(R.id.rbtn_D)
    RadioButton rbtnD;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (R.id.rbtn_female == checkedId) {
                    gender = "";
                } else {
                    gender = "";
                }
            }
        });

        rgJob.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (R.id.rbtn_D == checkedId) {
                    job = "";
                } else {
                    job = "";
                }
            }
        });

        // Called last, so the profile is requested only once both radio listeners are in place.
        loadUserInfo();
    }

    /**
     * The profile request in flight; cancelled in onDestroy, so no answer reaches a closed screen.
     */
    private Call<ResultUserDetailObj> userDetailCall;

    private void loadUserInfo() {
        userDetailCall = ApiClient.getInstance()
                .getApiService()
                .getUserDetail(AppSession.getUserId());
        userDetailCall.enqueue(new Callback<ResultUserDetailObj>() {
                    @Override
                    public void onResponse(Call<ResultUserDetailObj> call, Response<ResultUserDetailObj> response) {
                        ResultUserDetailObj resultUserDetailObj = response.body();
                        // Retrofit gives a null body for a non-2xx response, and then the screen
                        // is left unchanged; onFailure does nothing either, so a failed load keeps
                        // whatever was shown before.
                        if (resultUserDetailObj != null) {
                            showUserDetail(resultUserDetailObj.getResult());
                            // showPhotos gets the fresh list directly; the photos field is
                            // replaced right after, and the tap handlers read that field to pick a
                            // photo by slot index.
                            showPhotos(resultUserDetailObj.getPhoto());
                            photos = resultUserDetailObj.getPhoto();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultUserDetailObj> call, Throwable t) {

                    }
                });
    }

    /**
     * Last photo list from the server, read by onClick for the viewer and by onLongClick to find
     * the photo id; null until the first profile answer with a body arrives.
     */
    private List<PhotoObj> photos;

    /**
     * 根据线上返回的图片显示图片
     *
     * @param photos
     */
    private void showPhotos(List<PhotoObj> photos) {
        // All three slots are made visible first, because a previous call may have hidden iv2 or
        // iv3, and the branches below only hide what the new count needs.
        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.VISIBLE);
        iv3.setVisibility(View.VISIBLE);

        // Reset to 0, so with three or more photos no slot acts as the add slot; the branches
        // below set 1, 2 or 3 for whichever slot shows bg_add.
        photoSlotMode = 0;
        // With no photos only iv1 stays visible, and it becomes the add slot (mode 1).
        if (photos == null || photos.isEmpty()) {

            iv2.setVisibility(View.INVISIBLE);
            iv3.setVisibility(View.INVISIBLE);

            iv1.setImageResource(R.drawable.bg_add);
            photoSlotMode = 1;
        } else {
            // Only the first three photos are shown; with five photos, items 3 and 4 are ignored
            // and photoSlotMode stays 0.
            if (photos.size() >= 3) {
                Glide.with(this).load(photos.get(0).getUrl()).into(iv1);
                Glide.with(this).load(photos.get(1).getUrl()).into(iv2);
                Glide.with(this).load(photos.get(2).getUrl()).into(iv3);
            }

            // Two photos fill iv1 and iv2, and iv3 becomes the add slot, so photoSlotMode is 3.
            if (photos.size() == 2) {
                Glide.with(this).load(photos.get(0).getUrl()).into(iv1);
                Glide.with(this).load(photos.get(1).getUrl()).into(iv2);
                iv3.setImageResource(R.drawable.bg_add);
                photoSlotMode = 3;
            }

            // One photo fills iv1, iv2 becomes the add slot (mode 2) and iv3 is hidden.
            if (photos.size() == 1) {
                Glide.with(this).load(photos.get(0).getUrl()).into(iv1);
                iv2.setImageResource(R.drawable.bg_add);
                iv3.setVisibility(View.INVISIBLE);
                photoSlotMode = 2;
            }
        }

        // Listeners are set again on each reload, replacing the previous ones; photoSlotMode
        // decides at tap time what each slot does.
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);

        iv1.setOnLongClickListener(this);
        iv2.setOnLongClickListener(this);
        iv3.setOnLongClickListener(this);
    }

    /**
     * 根据线上返回的用户详情显示
     *
     * @param userDetailObj
     */
    private void showUserDetail(UserDetailObj userDetailObj) {
        // A null result leaves every field and button as it was.
        if (userDetailObj != null) {
            gender = userDetailObj.getGender();
            //性别
            if ("".equals(userDetailObj.getGender())) {
                rbtnMale.setChecked(true);
            } else {
                rbtnFemale.setChecked(true);
            }
            //昵称 年龄
            edtNikename.setText(userDetailObj.getUser_name());
            edtAge.setText(userDetailObj.getAge());

            // Both manager_id and staff_id equal to "0" marks a plain user: the employee button
            // shows, and the job row and staff-status button are hidden.
            if (TextUtils.equals("0", userDetailObj.getManager_id()) && TextUtils.equals("0", userDetailObj.getStaff_id())) {
                btnEmployee.setVisibility(View.VISIBLE);
                rlJob.setVisibility(View.GONE);
                btnSetStaffStatus.setVisibility(View.GONE);
            } else {//员工
                btnEmployee.setVisibility(View.GONE);
                btnSetStaffStatus.setVisibility(View.VISIBLE);
                // The job row appears only when club_id is not "0"; otherwise the row keeps its
                // previous visibility and job keeps its previous value.
                if (!TextUtils.equals("0", userDetailObj.getClub_id())) {//club id不为0
                    rlJob.setVisibility(View.VISIBLE);
                    job = userDetailObj.getJob();
                    if ("".equals(job)) {
                        rbtnE.setChecked(true);
                    } else if ("".equals(job)) {
                        rbtnD.setChecked(true);
                    }
                }

                // The label depends on whether staff_status is INACTIVE; setStaffStatus reads this
                // label back to choose which status to send.
                btnSetStaffStatus.setText(TextUtils.equals("INACTIVE", userDetailObj.getStaff_status()) ? "" : "");
            }
            //是否显示设置包间
            btnSetRoom.setVisibility(TextUtils.equals("", userDetailObj.getIs_public_club()) ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.btn_confirm)
    void modifyInfo() {
        // Both age and nickname must be non-empty, or a warning shows and nothing is sent; age is
        // not checked to be a number here.
        if (TextUtils.isEmpty(edtAge.getText()) || TextUtils.isEmpty(edtNikename.getText())) {
            Toasty.warning(this, "").show();
            return;
        }
        submitInfo();
    }

    /**
     * 点击设置包间
     */
    @OnClick(R.id.btn_set_room)
    void gotoSetRoom() {
        startActivity(new Intent(this, SetPubRoomActivity.class));
    }

    /**
     * 员工用 设置员工状态 工作开关
     */
    @OnClick(R.id.btn_set_staff_status)
    void setStaffStatus() {
        // Acts as a toggle: the current button label is compared with a fixed label, a match sends
        // INACTIVE and anything else sends ACTIVE, and on success loadUserInfo refreshes the label
        // from the server.
        ApiClient.getInstance()
                .getApiService()
                .updateStaffStatus(AppSession.getUserId(),
                        TextUtils.equals("", btnSetStaffStatus.getText().toString()) ? "INACTIVE" : "ACTIVE")
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        loadUserInfo();
                    }

                    // Errors are ignored, so the label keeps its old text and no message is shown.
                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    private void submitInfo() {
        Map<String, String> updateInfoBody = new HashMap<>();
        updateInfoBody.put("", AppSession.getUserId());
        updateInfoBody.put("nickname", edtNikename.getText().toString());
        updateInfoBody.put("gender", gender);
        updateInfoBody.put("age", edtAge.getText().toString());
        // job is added only when set, so a user without a job sends no job key at all, while
        // gender is put even if still null.
        if (!TextUtils.isEmpty(job)) {
            updateInfoBody.put("job", job);
        }

        ApiClient.getInstance()
                .getApiService()
                .updatePersonal(updateInfoBody)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        // Success only shows a toast; the form is not reloaded and keeps what was
                        // typed.
                        Toasty.normal(MyInfoActivity.this, "").show();
                    }

                    @Override
                    public void onFail(Response response) {
                        Toasty.error(MyInfoActivity.this, "").show();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Toasty.error(MyInfoActivity.this, "").show();
                    }
                });
    }

    /**
     * 标识员工
     */
    @OnClick(R.id.btn_employee)
    void iamEmployee() {
        startActivity(new Intent(this, EmployeeChooseClubActivity.class));
    }

    @Override
    public void onClick(View v) {
        // The viewer intent is built on every tap and carries the whole photos list; it is started
        // only when the tapped slot holds a photo.
        Intent intent = new Intent(this, PhotoViewActivity.class);
        intent.putExtra("EXTRA_PHOTOURL", new ViewPagerPhotoObj(photos));

        switch (v.getId()) {
            case R.id.iv1:
                // Each slot opens the add-photo menu when it is the add slot, and otherwise opens
                // the viewer at its own index: with two photos, tapping iv2 opens the viewer at
                // index 1 and tapping iv3 opens the menu.
                if (photoSlotMode == 1) {
                    showPhotoMenu();
                } else {
                    intent.putExtra("EXTRA_CURRENT_SELECTED", 0);
                    startActivity(intent);
                }
                break;

            case R.id.iv2:
                if (photoSlotMode == 2) {
                    showPhotoMenu();
                } else {
                    intent.putExtra("EXTRA_CURRENT_SELECTED", 1);
                    startActivity(intent);
                }

                break;

            case R.id.iv3:
                if (photoSlotMode == 3) {
                    showPhotoMenu();
                } else {
                    intent.putExtra("EXTRA_CURRENT_SELECTED", 2);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on a slot that holds a photo asks to delete the photo at that slot's index
        // and consumes the event; on the add slot the method returns false and leaves the event
        // unconsumed.
        switch (v.getId()) {
            case R.id.iv1:
                if (photoSlotMode != 1) {
                    confirmDeletePhoto(photos.get(0).getPhoto_id());
                } else {
                    return false;
                }
                break;

            case R.id.iv2:
                if (photoSlotMode != 2) {
                    confirmDeletePhoto(photos.get(1).getPhoto_id());
                } else {
                    return false;
                }
                break;
            case R.id.iv3:
                if (photoSlotMode != 3) {
                    confirmDeletePhoto(photos.get(2).getPhoto_id());
                } else {
                    return false;
                }
                break;
        }

        return true;
    }

    /**
     * Request code passed to ImgSelActivity and checked in onActivityResult to recognise the
     * picker's answer.
     */
    public static final int IMAGE_REQUEST_CODE = 1000;

    /**
     * AvatarPickDialog calls back onPickPhoto on this activity, which leads to openImagePicker.
     */
    private void showPhotoMenu() {
        AvatarPickDialog dialog = new AvatarPickDialog(this);
        dialog.setOnAvatarPickListener(this);
        dialog.show();
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker() {

        // Single selection with crop and camera enabled; the picker draws its thumbnails through
        // imageLoader.
        ImgSelConfig config = new ImgSelConfig.Builder(MyInfoActivity.this, imageLoader)
                // 是否多选
                .multiSelect(false)
                // 状态栏颜色
                .statusBarColor(getResources().getColor(R.color.colorPrimary))
                .backResId(R.drawable.back)
                .title("")
                .titleColor(Color.WHITE)
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .allImagesText("")
                .needCrop(true)
                .needCamera(true)
                .build();

        ImgSelActivity.startActivity(this, config, IMAGE_REQUEST_CODE);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled picker or a missing Intent fall through with no upload.
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            // Each returned path is uploaded in its own request, and each successful upload
            // triggers its own profile reload.
            for (String path : pathList) {
                uploadPhoto(new File(path));
            }
        }
    }

    @Override
    public void onPickPhoto() {
        openImagePicker();
    }

    /**
     * This field initializer runs when the activity object is constructed, so the loader is ready
     * before openImagePicker hands it to the config.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    /**
     * 上传图片
     *
     * @param file
     */
    private void uploadPhoto(File file) {
        // The file goes as a multipart form part under its own name, and the user id goes as a
        // separate text/plain part; both are sent to uploadUserPhoto in one request.
        final MultipartBody.Part uploaded_file = MultipartBody.Part.createFormData("", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));

        final RequestBody userIdPart = RequestBody.create(MediaType.parse("text/plain"), AppSession.getUserId());

        ApiClient.getInstance()
                .getApiService()
                .uploadUserPhoto(userIdPart, uploaded_file)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        // After a successful upload, loadUserInfo re-reads the photo list, which
                        // moves the add slot along.
                        Toasty.normal(MyInfoActivity.this, "").show();
                        loadUserInfo();
                    }

                    @Override
                    public void onFail(Response response) {
                        // The failure message shown comes from the response body cast to
                        // BaseResultObj.
                        BaseResultObj baseResultObj = (BaseResultObj) response.body();
                        Toasty.error(MyInfoActivity.this, baseResultObj.getMessage()).show();
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * 长按删除图片询问用户
     *
     * @param photoId
     */
    private void confirmDeletePhoto(final String photoId) {
        // Nothing is deleted until the positive button is pressed; photoId is final so the
        // callback can use it.
        new MaterialDialog.Builder(this)
                .title("")
                .content("\u60a8\u786e\u5b9a\u8981\u5220\u9664\u4e48\uff1f")
                .positiveText("")
                .negativeText("")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deletePhoto(photoId);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 删除图片
     *
     * @param photoId
     */
    private void deletePhoto(String photoId) {
        // The delete request names both the user id and the photo id.
        Map<String, String> body = new HashMap<>();
        body.put("user_id", AppSession.getUserId());
        body.put("photo_id", photoId);
        ApiClient.getInstance()
                .getApiService()
                .deleteUserPhoto(body)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        // After deletion the profile is reloaded, so showPhotos redraws the slots
                        // from the shorter list and moves the add slot.
                        Toasty.normal(MyInfoActivity.this, "").show();
                        loadUserInfo();
                    }

                    @Override
                    public void onFail(Response response) {
                        BaseResultObj baseResultObj = (BaseResultObj) response.body();
                        Toasty.error(MyInfoActivity.this, baseResultObj.getMessage()).show();
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Subscribe
    public void onMyInfoEvent(MyInfoEventObj myInfoEventObj) {
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        // userDetailCall holds the call from the latest loadUserInfo; the null check covers a
        // screen that never made a request.
        if (userDetailCall != null) userDetailCall.cancel();
        super.onDestroy();
    }
}
