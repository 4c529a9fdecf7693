/*
 * Lets the user edit a venue name and a minimum spend and send both to the server. initViews fills
 * publicPrices from a stored "&"-joined string before initPicker hands that same list to the
 * options picker, so the picker rows and the index lookup in its select listener share one list.
 * Tapping the price field opens the picker, and confirming copies the chosen entry into edtPrice.
 * loadRoomInfo prefills both fields from the server and ends the loading state that initViews
 * starts. savePubRoom checks both fields before posting them.
 */
package com.melnelio.ikiss.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity;

import api2.ApiClient;
import es.dmoral.toasty.Toasty;
import http.RawHttpCallback;
import util.AppSession;
import util.DeviceUtil;
import util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SetPubRoomActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_price)
    EditText edtPrice;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_cancle)
    Button btnCancle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    private OptionsPickerView picker;
    private List<String> publicPrices;

    @Override
    protected void initViews() {

        // This showLoading is balanced only inside loadRoomInfo's callbacks, which call
        // hideLoading on both success and failure.
        DeviceUtil.showLoading(this);
        // Must run before initPicker, because initPicker passes publicPrices to setPicker and the
        // select listener indexes into it.
        loadPublicPrices();

        initPicker();

        tvDesc.setText(SharedPrefsUtil.get(this, "SP_KEY_APP_SETTING_INFO_MSG002", ""));

        edtPrice.setOnClickListener(this);

        loadRoomInfo();
    }

    /**
     * 加载公共价格
     */
    private void loadPublicPrices() {

        // A fresh list on each call; it stays empty when the stored value is missing or empty,
        // which the picker's select listener checks for.
        publicPrices = new ArrayList<>();
        String joinedPrices = SharedPrefsUtil.get(this, "SP_KEY_PUBLIC_PRICE", "");

        if (!TextUtils.isEmpty(joinedPrices)) {
            // Splits on "&": a stored "100&200&300" gives the entries "100", "200" and "300" in
            // that order, which become picker rows 0, 1 and 2.
            String[] array = joinedPrices.split("&");
            List<String> priceslist = Arrays.asList(array);
            if (priceslist != null) {
                publicPrices.addAll(priceslist);
            }
        }
    }

    private void loadRoomInfo() {

        ApiClient.getInstance().getApiService().getPublicRoomPrice(AppSession.getUserId())
            .enqueue(new RawHttpCallback() {
                @Override
                public void onSuccess(String response) {

                    try {
                        DeviceUtil.hideLoading();

                        JSONObject data = new JSONObject(response);

                        // The fields are filled only when status is 1; any other status, or a
                        // missing "status" key, leaves them as they are. A missing "result",
                        // "room_name" or "price" throws JSONException, which the catch below logs
                        // after hideLoading has already run.
                        if (data.has("status") && data.getInt("status") == 1) {

                            JSONObject item = data.getJSONObject("result");

                            String name = item.getString("room_name");
                            String price = item.getString("price");

                            edtName.setText(name);
                            edtPrice.setText(price);

                        }
                    }catch (Exception e) {

                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String response) {
                    DeviceUtil.hideLoading();
                }
            });
    }

    @Override
    protected String getTitleText() {

        return "";
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_set_pub_room;
    }

    @Override
    protected void initBeforeLayout() {

    }

    @OnClick(R.id.btn_save)
    void savePubRoom() {

        // Each early return below calls hideLoading itself, because the request callbacks that
        // otherwise end this loading state are never reached.
        DeviceUtil.showLoading(this);
        if (TextUtils.isEmpty(edtName.getText())) {

            Toasty.warning(this, "场所名不能为空").show();
            DeviceUtil.hideLoading();
            return;
        }

        if (TextUtils.isEmpty(edtPrice.getText())) {

            Toasty.warning(this, "最低消费不能为空").show();
            DeviceUtil.hideLoading();
            return;
        }

        // The name is sent under "club_name", while loadRoomInfo reads it back from "room_name".
        Map<String, String> params = new HashMap<>();

        params.put("user_id", AppSession.getUserId());
        params.put("club_name", edtName.getText().toString());
        params.put("price", edtPrice.getText().toString());

        ApiClient.getInstance().getApiService().savePublicRoomPrice(params)
            .enqueue(new RawHttpCallback() {
                @Override
                public void onSuccess(String response) {

                    try {

                        DeviceUtil.hideLoading();

                        JSONObject data = new JSONObject(response);

                        // A toast appears only when the reply has both "return" and "message"; the
                        // value of "return" is not checked.
                        if (data.has("return") && data.has("message")) {

                            Toasty.success(SetPubRoomActivity.this, data.getString("message")).show();
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String response) {

                    DeviceUtil.hideLoading();
                }
            });
    }

    @OnClick(R.id.btn_cancle)
    void cancle() {
        finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.edt_price:

                // Reached because initViews set this activity as edtPrice's click listener, so a
                // tap on the price field opens the picker.
                picker.show();

                break;
        }
    }

    private void initPicker() {

        // The listener reads picker and publicPrices only when a selection is returned, which is
        // after build() has assigned picker.
        picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (publicPrices.isEmpty()) return;
                // options1 is the row index in publicPrices: choosing row 1 of "100&200&300"
                // writes "200" into edtPrice.
                String price = publicPrices.get(options1);
                edtPrice.setText(price);

            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView ivCancel = v.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel position to the select listener
                        // above, which writes the price; dismiss then closes the picker.
                        picker.returnData();
                        picker.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        picker.dismiss();
                    }
                });
            }
        }).setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(0)
                .isDialog(false)
                .build();

        // Only a single-level list is supplied, so option2 and options3 in the listener carry
        // nothing that is used here.
        picker.setPicker(publicPrices);
    }
}
