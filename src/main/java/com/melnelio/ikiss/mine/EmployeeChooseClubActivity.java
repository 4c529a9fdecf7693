/*
 * "I am staff": hosts CategoryFragment in choose mode (argument flag = 1). A tapped club is sent
 * as a join request; on success MyInfoEventObj is posted so MyInfoActivity reloads, and the
 * screen closes. getStatusBarHeight(Activity), which CategoryFragment calls on this class, is
 * inherited from BaseActivity.
 */
package com.melnelio.ikiss.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.bean.CategoryClubObj;
import com.melnelio.ikiss.bean.MyInfoEventObj;
import com.melnelio.ikiss.bean.base.BaseResultObj;
import com.melnelio.ikiss.fragment.CategoryFragment;

import api2.ApiClient;
import es.dmoral.toasty.Toasty;
import http.HttpCallback;
import util.AppSession;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class EmployeeChooseClubActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employee_choose_club;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {
        Bundle args = new Bundle();
        args.putInt("flag", 1);
        Fragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    public void chooseClub(CategoryClubObj club) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppSession.getUserId());
        params.put("club_id", club.getClub_id());
        ApiClient.getInstance().getApiService().applyJoinClub(params)
                .enqueue(new HttpCallback<BaseResultObj<Object>>() {
                    @Override
                    public void onSuccess(Response<BaseResultObj<Object>> response) {
                        Toasty.success(EmployeeChooseClubActivity.this, "已申请加入").show();
                        EventBus.getDefault().post(new MyInfoEventObj());
                        finish();
                    }
                });
    }
}
