/*
 * Shows either a manager list or a model list for one club, chosen by a flag passed in the intent.
 * initViews reads the extras, resolves the club id, attaches the matching fragment to the content
 * container and starts the request for that kind of list. The Retrofit callback stores the body in
 * managerModelList, and refreshFragment passes it to whichever fragment flag selects. Flag must
 * therefore not change between a request and its response. Both fragments are created up front,
 * but only one is attached.
 */
package com.melnelio.ikiss.club;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import api2.ApiClient;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.bean.ResultClubDetailObj;
import com.melnelio.ikiss.bean.ResultManagerAndModelListObj;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
* 经理列表、模特列表
* */

public class ManagerOrModelGridActivity extends BaseActivity {

    public static final String EXTRA_CLUB_ID_KEY = "EXTRA_CLUB_ID";
    public static final String EXTRA_CLUB_DETAIL_KEY = "EXTRA_CLUB_DETAIL";
    public static final String EXTRA_FLAG_KEY = "EXTRA_FLAG";
    public static final String EXTRA_FROM_KEY = "EXTRA_FROM";

    /**
     * In the code, 1 puts the manager fragment into search mode with isPublic 1, and 0 turns
     * search mode off with isPublic 0. Any other value leaves the fragment untouched.
     */
    private int from = 0;//from 1是搜索模式
    private int flag = 0;//flag 0是经理，1是模特

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_model_grid;
    }

    @Override
    protected String getTitleText() {
        return "订包厢";
    }

    private ResultClubDetailObj clubDetail;
    public String clubId;
    private ResultManagerAndModelListObj managerModelList;


    private ListCallback managerFragment;
    private ListCallback modelFragment;

    public interface ListCallback {
        void setData(ResultManagerAndModelListObj managerModelList);
    }


    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            flag = getIntent().getExtras().getInt(EXTRA_FLAG_KEY);
            from = getIntent().getExtras().getInt(EXTRA_FROM_KEY);

            // A detail object, if one was passed, takes priority over the plain id extra, and
            // clubId then comes from its result.
            clubDetail = (ResultClubDetailObj) getIntent().getExtras().get(EXTRA_CLUB_DETAIL_KEY);
            if (clubDetail == null) {
                clubId = getIntent().getExtras().getString(EXTRA_CLUB_ID_KEY);
            } else {
                clubId = clubDetail.getResult().getClub_id();
            }
            managerFragment = new EmployeeManagerGridFragment();
            modelFragment = new EmployeeModelGridFragment();

            if (flag == 0) {
                //0是经理
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content, (EmployeeManagerGridFragment) managerFragment)
                        .commit();
                // A null search string leaves SearchStr out of the request, so only the club id is
                // sent.
                loadList(null);
            } else {
                //1是模特
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content, (EmployeeModelGridFragment) modelFragment)
                        .commit();
                loadListByClubId();
            }

        }
    }


    /**
     * Builds the query from clubId plus an optional search term; a null or empty term is not sent.
     * The method is public, so a term can be supplied after the first load.
     */
    public void loadList(@Nullable String searchStr) {
        Map<String, String> map = new HashMap<>();
        map.put("id", clubId);
        if (!TextUtils.isEmpty(searchStr)) {
            map.put("SearchStr", searchStr);
        }
        ApiClient.getInstance().getApiService().getClubManagerListByQuery(map).enqueue(new Callback<ResultManagerAndModelListObj>() {
            @Override
            public void onResponse(Call<ResultManagerAndModelListObj> call, Response<ResultManagerAndModelListObj> response) {
                // Only a non-null body with status 1 is kept. Any other response, and any failure,
                // leaves the current list and fragment as they were.
                if (response.body() != null && response.body().getStatus() == 1) {
                    managerModelList = response.body();
                    refreshFragment();
                    // Search mode is applied after the data has been handed over, and only on the
                    // manager fragment. initViews calls this method only when flag is 0.
                    if (from == 1) {
                        ((EmployeeManagerGridFragment) managerFragment).setSearchMode(true);
                        ((EmployeeManagerGridFragment) managerFragment).setIsPublic(1);
                    } else if (from == 0) {
                        ((EmployeeManagerGridFragment) managerFragment).setSearchMode(false);
                        ((EmployeeManagerGridFragment) managerFragment).setIsPublic(0);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResultManagerAndModelListObj> call, Throwable t) {

            }
        });
    }

    /**
     * Requests the model list by club id alone; this path takes no search term.
     */
    public void loadListByClubId() {
        ApiClient.getInstance().getApiService().getClubEmployees(clubId).enqueue(new Callback<ResultManagerAndModelListObj>() {
            @Override
            public void onResponse(Call<ResultManagerAndModelListObj> call, Response<ResultManagerAndModelListObj> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    managerModelList = response.body();
                    refreshFragment();
                }

            }

            @Override
            public void onFailure(Call<ResultManagerAndModelListObj> call, Throwable t) {

            }
        });
    }

    /**
     * Routes the stored list to the fragment attached in initViews; the other instance never
     * receives data.
     */
    private void refreshFragment() {
        if (flag == 0) {
            managerFragment.setData(managerModelList);
        } else {
            modelFragment.setData(managerModelList);
        }
    }


}
