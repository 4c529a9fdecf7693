/*
 * Shows one staff member's name, mobile and up to three photo thumbnails, and lets a manager
 * approve, reject or remove that member. initViews reads the employee object from the
 * EXTRA_USER_ID extra. It fills the texts and the button row from that employee's approve status,
 * then requests the photo list. The list fills the thumbnails and is kept in photos for the
 * full-screen viewer that onClick opens. The delete, approve and reject handlers post to the
 * server with the session's manager id and close the screen on success, so each one acts on the
 * employee set in initViews.
 */
package com.melnelio.ikiss.mine.manager;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.bean.PhotoObj;
import com.melnelio.ikiss.bean.ResultStaffDetailPhotosObj;
import com.melnelio.ikiss.bean.ViewPagerPhotoObj;
import com.melnelio.ikiss.bean.base.BaseEmployeeObj;
import com.melnelio.ikiss.view.PhotoViewActivity;

import api2.ApiClient;
import http.HttpCallback;
import util.AppSession;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class StaffDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_approve)
    Button btnApprove;
    @BindView(R.id.btn_unapprove)
    Button btnUnapprove;
    @BindView(R.id.ll_approve)
    LinearLayout llApprove;

    /**
     * Starts empty and is replaced only when the server returns a non-empty list, so it always
     * mirrors the list last given to showPhotos.
     */
    private List<PhotoObj> photos = new ArrayList<>();
    /**
     * Stays null when the intent carries no employee; the button handlers check for that and then
     * do nothing.
     */
    private BaseEmployeeObj employee;

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_detail;
    }


    @Override
    protected void initViews() {
        // Without extras nothing is bound or loaded, and the views keep whatever the layout
        // defines.
        if (getIntent() != null && getIntent().getExtras() != null) {
            employee = (BaseEmployeeObj) getIntent().getExtras().get(EXTRA_USER_ID);
            if (employee != null) {
                bindEmployee(employee);
                loadStaffPhotos(employee.getUser_id());
            }
        }
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    private void loadStaffPhotos(String userId) {
        ApiClient.getInstance().getApiService().getStaffDetailPhotos(userId).enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Response response) {
                // A null body or a body of another type throws here and is only printed, leaving
                // the thumbnails as they were.
                try {
                    ResultStaffDetailPhotosObj resultObj = (ResultStaffDetailPhotosObj) response.body();
                    List<PhotoObj> photoObjList = resultObj.getPhotos();
                    // A null or empty list leaves both the thumbnails and photos untouched, so
                    // showPhotos' hide-all branch is never reached from this call.
                    if (photoObjList != null && !photoObjList.isEmpty()) {
                        showPhotos(photoObjList);
                        photos.clear();
                        photos.addAll(photoObjList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    private void bindEmployee(BaseEmployeeObj employee) {
        if (employee != null) {
            // A null or empty name or mobile is shown as "-" rather than as a blank field.
            tvName.setText(TextUtils.isEmpty(employee.getEmployee_name()) ? "-" : employee.getEmployee_name());
            tvTel.setText(TextUtils.isEmpty(employee.getMobile()) ? "-" : employee.getMobile());

            // APPLY shows the approve/reject row and hides delete, and APPROVE does the reverse;
            // any other status leaves both as the layout sets them.
            if ("APPLY".equals(employee.getApprove_status())) {
                llApprove.setVisibility(View.VISIBLE);
                btnDel.setVisibility(View.GONE);
            } else if ("APPROVE".equals(employee.getApprove_status())) {
                llApprove.setVisibility(View.GONE);
                btnDel.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showPhotos(List<PhotoObj> photoObjList) {
        if (photoObjList != null && !photoObjList.isEmpty()) {
            // With five photos, only the first three fill iv1 to iv3; all five are still handed to
            // the viewer in onClick.
            if (photoObjList.size() >= 3) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);

                Glide.with(this).load(photoObjList.get(0).getUrl()).into(iv1);
                Glide.with(this).load(photoObjList.get(1).getUrl()).into(iv2);
                Glide.with(this).load(photoObjList.get(2).getUrl()).into(iv3);
            }
            // With two photos, iv3 turns INVISIBLE rather than GONE, so the row keeps its
            // three-slot spacing.
            if (photoObjList.size() == 2) {
                Glide.with(this).load(photoObjList.get(0).getUrl()).into(iv1);
                Glide.with(this).load(photoObjList.get(1).getUrl()).into(iv2);

                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.INVISIBLE);
            }
            if (photoObjList.size() == 1) {
                Glide.with(this).load(photoObjList.get(0).getUrl()).into(iv1);

                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.INVISIBLE);
            }
        } else {
            iv1.setVisibility(View.INVISIBLE);
            iv2.setVisibility(View.INVISIBLE);
            iv3.setVisibility(View.INVISIBLE);
        }

        // The listeners go on all three views, but only visible ones can be tapped, so a tap
        // always maps to an index that exists in photos.
        iv1.setOnClickListener(StaffDetailActivity.this);
        iv2.setOnClickListener(StaffDetailActivity.this);
        iv3.setOnClickListener(StaffDetailActivity.this);

    }

    @OnClick(R.id.btn_del)
    void delEmployee() {
        if (employee != null) {
            // The removal request is sent only after the positive button is pressed; the negative
            // button just closes the dialog.
            new MaterialDialog.Builder(this)
                    .title("")
                    .content("\u60a8\u786e\u5b9a\u8981\u79fb\u9664\u4e48\uff1f")
                    .positiveText("")
                    .negativeText("")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            removeEmployee();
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
    }

    /**
     * Called only from the confirmation dialog, after delEmployee has checked that employee is
     * non-null. On success it closes the screen; on failure it stays open after a toast.
     */
    private void removeEmployee() {
        Map<String, String> params = new HashMap<>();
        params.put("", employee.getEmployee_id());
        params.put("manager_id", AppSession.getManagerId());

        ApiClient.getInstance().getApiService().deleteEmployee(params).enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Response response) {
                Toasty.normal(StaffDetailActivity.this, "").show();
                finish();
            }

            @Override
            public void onFail(Response response) {

                Toasty.normal(StaffDetailActivity.this, "").show();
            }

            // Network errors are ignored here: no message is shown and the screen stays open.
            @Override
            public void onError(int errorCode, String httpErrorMsg) {

            }
        });
    }

    @OnClick(R.id.btn_approve)
    void approveEmployee() {
        if (employee != null) {
            Map<String, String> params = new HashMap<>();
            params.put("employee_id", employee.getEmployee_id());
            params.put("manager_id", AppSession.getManagerId());
            // "1" marks approval; unApproveEmployee posts to the same endpoint with "0".
            params.put("approve", "1");
            ApiClient.getInstance().getApiService().approveJoinClub(params).enqueue(new HttpCallback() {
                @Override
                public void onSuccess(Response response) {
                    Toasty.normal(StaffDetailActivity.this, "").show();
                    finish();
                }

                @Override
                public void onFail(Response response) {

                    Toasty.normal(StaffDetailActivity.this, "").show();
                }

                @Override
                public void onError(int errorCode, String httpErrorMsg) {

                }
            });
        }
    }

    @OnClick(R.id.btn_unapprove)
    void unApproveEmployee() {
        if (employee != null) {
            Map<String, String> params = new HashMap<>();
            params.put("employee_id", employee.getEmployee_id());
            params.put("manager_id", AppSession.getManagerId());
            params.put("approve", "0");
            // Same request as approveEmployee apart from the approve flag, so a server change to
            // either must be made to both.
            ApiClient.getInstance().getApiService().approveJoinClub(params).enqueue(new HttpCallback() {
                @Override
                public void onSuccess(Response response) {
                    Toasty.normal(StaffDetailActivity.this, "").show();
                    finish();
                }

                @Override
                public void onFail(Response response) {

                    Toasty.normal(StaffDetailActivity.this, "").show();
                }

                @Override
                public void onError(int errorCode, String httpErrorMsg) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The whole photo list goes to the viewer, and the extra set below picks the starting
        // index: iv1 is 0, iv2 is 1, iv3 is 2. Any other view id starts nothing.
        Intent intent = new Intent(StaffDetailActivity.this, PhotoViewActivity.class);
        intent.putExtra("EXTRA_PHOTOURL", new ViewPagerPhotoObj(photos));
        switch (v.getId()) {
            case R.id.iv1:
                intent.putExtra("EXTRA_CURRENT_SELECTED", 0);
                startActivity(intent);
                break;
            case R.id.iv2:
                intent.putExtra("EXTRA_CURRENT_SELECTED", 1);
                startActivity(intent);
                break;
            case R.id.iv3:
                intent.putExtra("EXTRA_CURRENT_SELECTED", 2);
                startActivity(intent);
                break;
        }
    }
}
