/*
 * Lets a user book a room at a club with a chosen employee and then pay for it with Alipay or
 * WeChat. initViews reads the employee and club id from the launching Intent, and loadClubDetail
 * fetches the club, fills the room list and labels, and only then builds the room and date
 * pickers. The confirm button sends a booking through PayManager.bookRoom using the picked room,
 * the date label text and the pay type. payCallback then starts a payment, offers a confirmed
 * resend, or shows an error. The order id from that reply is shared state that payListener and
 * onWxPayReturn use to open the order detail after payment.
 */
package com.melnelio.ikiss.pay;

import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.bean.ResultClubDetailObj;
import com.melnelio.ikiss.bean.RoomObj;
import com.melnelio.ikiss.bean.SuperUserInfoObj;
import com.melnelio.ikiss.bean.WxPayReturnObj;

import api2.ApiClient;

import payment.PayResult;

import http.RawHttpCallback;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppSession;
import util.DateUtil;
import util.DeviceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PayOrderActivity extends BaseActivity {

    @BindView(R.id.btn_confirm_pay)
    Button btnConfirmPay;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.rl_room_type)
    RelativeLayout rlRoomType;
    @BindView(R.id.tv_room_type)
    TextView tvRoomType;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.iv_alipay_btn)
    ImageView ivAlipayBtn;
    @BindView(R.id.rl_weixin_pay)
    RelativeLayout rlWeixinPay;
    @BindView(R.id.iv_weixin_pay_btn)
    ImageView ivWeixinPayBtn;
    @BindView(R.id.tv_club_name)
    TextView tvClubName;
    @BindView(R.id.tv_manager_name)
    TextView tvManagerName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Intent extra keys read in initViews: the first must hold an object castable to
     * SuperUserInfoObj and the second the club id string, or nothing is loaded and no pay listener
     * is registered.
     */
    public static final String EXTRA_EMPLOYEE_KEY = "EXTRA_EMPLOYEE";
    public static final String EXTRA_CLUB_ID_KEY = "EXTRA_CLUB_ID";

    /**
     * Both pickers stay null until club detail loads successfully, which is why chooseRoom and
     * chooseDate check for null.
     */
    private TimePickerView datePicker;
    private OptionsPickerView roomPicker;

    private SuperUserInfoObj employee;
    private ResultClubDetailObj clubDetail;
    private String clubId;

    /**
     * Read twice: mapped to "ALI" or "WX" for bookRoom, and again in payCallback to pick the
     * payment path, so the value at reply time decides which SDK is started.
     */
    private int payType = 1; //  1:支付宝  2:微信支付

    /**
     * Set to the first room on load and replaced by the room picker; confirmPay does nothing while
     * it is null.
     */
    private RoomObj selectedRoom;

    /**
     * Indexed by the picker's first-level position, so it must be the same list passed to
     * setPicker.
     */
    private List<RoomObj> roomList = new ArrayList<>();

    /**
     * Filled from a successful booking reply; empty until then, so the post-payment handlers skip
     * opening the order detail.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected String getTitleText() {
        return "支付订单";
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {
        // Extras can be absent when the screen is started without arguments; the fields then stay
        // null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            employee = (SuperUserInfoObj) getIntent().getExtras().get(EXTRA_EMPLOYEE_KEY);
            clubId = getIntent().getExtras().getString(EXTRA_CLUB_ID_KEY);
        }

        // Registering the listener here ties payment results to this screen only when a booking is
        // possible.
        if (employee != null && clubId != null) {
            loadClubDetail();
            PayManager.getInstance().setPayListener(payListener);
        }
    }

    private void loadClubDetail() {
        DeviceUtil.showLoading(PayOrderActivity.this);
        ApiClient.getInstance().getApiService().getClubDetail(clubId).enqueue(new Callback<ResultClubDetailObj>() {
            @Override
            public void onResponse(Call<ResultClubDetailObj> call, Response<ResultClubDetailObj> response) {
                try {
                    DeviceUtil.hideLoading();
                    clubDetail = response.body();
                    // Any code other than 1 leaves every label empty and the pickers unbuilt, with
                    // no message shown.
                    if (clubDetail.getCode() == 1) {
                        roomList.clear();
                        // For club id "0" only rooms whose user_id matches the employee are kept;
                        // for any other club the server's list is used as is.
                        if (TextUtils.equals("0", clubId)) {
                            for (RoomObj room : clubDetail.getRoom()) {
                                if (TextUtils.equals(room.getUser_id(), employee.getUser_id())) {
                                    roomList.add(room);
                                }
                            }

                        } else {
                            roomList = clubDetail.getRoom();
                        }

                        // With an empty room list get(0) throws, and the catch below only logs it.
                        // Loading has already been hidden, but the labels stay blank and the
                        // pickers stay null. A null response body ends the same way.
                        selectedRoom = roomList.get(0);

                        tvClubName.setText(clubDetail.getResult().getClub_name());
                        // Falls back to the user name when the employee name is empty.
                        tvManagerName.setText(TextUtils.isEmpty(employee.getEmployee_name()) ? employee.getUser_name() : employee.getEmployee_name());
                        tvDesc.setText(clubDetail.getResult().getTicket_desc());

                        tvRoomType.setText(roomList.get(0).getRoom_name());
                        // Uses the same yyyy/MM/dd pattern as formatDate, so the date text sent to
                        // bookRoom has one format whether it came from here or from the picker.
                        tvDate.setText(DateUtil.format("yyyy/MM/dd"));
                        tvMoney.setText(roomList.get(0).getPrice() + "元");

                        edtMobile.setText(AppSession.getUserInfo().getMobile());


                        // The pickers are built only here because they read roomList, which is
                        // final only at this point.
                        initDatePicker();
                        initRoomPicker();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResultClubDetailObj> call, Throwable t) {
                // A network failure only hides the loading indicator; the screen stays blank.
                DeviceUtil.hideLoading();
            }
        });
    }

    private void initRoomPicker() {
        // options1 is the index into roomList. Example: picking the second entry gives options1 =
        // 1, so selectedRoom becomes roomList.get(1) and the money label shows that room's price
        // followed by 元.
        roomPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectedRoom = roomList.get(options1);

                String roomName = roomList.get(options1).getPickerViewText();
                String price = roomList.get(options1).getPrice();
                tvRoomType.setText(roomName);
                tvMoney.setText(price + "元");
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel position to the select listener
                        // above before the picker closes. Cancel only dismisses, so the previous
                        // selection stays.
                        roomPicker.returnData();
                        roomPicker.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        roomPicker.dismiss();
                    }
                });
            }
        })
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(0)
                .isDialog(false)
                .build();

        // Entries are shown using each RoomObj's getPickerViewText.
        roomPicker.setPicker(roomList);
    }

    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Only year, month and day are copied from now, so the range starts at the current day;
        // earlier days cannot be chosen.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));

        Calendar endDate = Calendar.getInstance();
        // Last selectable day of the range: one year from today.
        endDate.add(Calendar.YEAR, 1);

        datePicker = new TimePickerView.Builder(PayOrderActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the label changes; confirmPay reads this label text as the booking date.
                tvDate.setText(formatDate(date));
            }
        }).setDividerColor(getResources().getColor(R.color.colorPrimary))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancle);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.returnData();
                                datePicker.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(2.0f)
                .isCenterLabel(false)
                .build();
    }

    private String formatDate(Date date) {
        // A new formatter on each call keeps SimpleDateFormat, which is not thread-safe, from
        // being shared.
        return new SimpleDateFormat("yyyy/MM/dd").format(date);
    }


    /**
     * The booking reply's "return" field selects the outcome: "1" starts payment, "-1" asks the
     * user before resending with "YES", and "0" shows the server message. Missing keys or bad JSON
     * throw, and the catch only logs them after loading has been hidden.
     */
    RawHttpCallback payCallback = new RawHttpCallback() {
        @Override
        public void onSuccess(String json) {
            try {
                DeviceUtil.hideLoading();
                JSONObject obj = new JSONObject(json);
                // Only this branch checks has(); in the later branches a missing "return" throws
                // from getString and ends in the catch.
                if (obj.has("return") && TextUtils.equals("1", obj.getString("return"))) {
                    String msg = obj.getString("message");
                    // Stored before payment starts, so the success paths can open this order
                    // later.
                    orderId = obj.getString("order_id");
                    String order_trade_no = obj.getString("order_trade_no");


                    if (payType == 1) {

                        Toasty.normal(PayOrderActivity.this, "正在调起支付宝").show();
                        // Alipay is charged the selected room's price and given the server's trade
                        // number.
                        PayManager.getInstance().payByAlipay(PayOrderActivity.this, "示例团购券", "示例团购券", selectedRoom.getPrice(), order_trade_no);
                    } else {
                        Toasty.normal(PayOrderActivity.this, "正在调起微信支付").show();
                        PayManager.getInstance().payByWeChat(PayOrderActivity.this, order_trade_no, "示例团购券", DeviceUtil.getWxApi(PayOrderActivity.this));
                    }
                } else if (TextUtils.equals("-1", obj.getString("return"))) {
                    // The server's message is shown as a question; confirming resends the same
                    // booking with the confirmation flag set.
                    new MaterialDialog.Builder(PayOrderActivity.this)
                            .title("提示")
                            .content(obj.getString("message"))
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    submitOrderConfirmed();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else if (TextUtils.equals("0", obj.getString("return"))) {
                    Toasty.error(PayOrderActivity.this, obj.getString("message")).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String error) {
            DeviceUtil.hideLoading();
        }
    };

    /**
     * Registered with PayManager in initViews; each callback only reports the outcome, and only
     * success leads on to the order.
     */
    PayManager.PayResultListener payListener = new PayManager.PayResultListener() {
        @Override
        public void onPaySuccess(PayResult payResult) {
            new MaterialDialog.Builder(PayOrderActivity.this)
                    .title("提示")
                    .content("支付成功")
                    .positiveText("确定")
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // Skipped when no booking reply has set an order id.
                            if (!TextUtils.isEmpty(orderId)) {
                                PayManager.getInstance().openOrderDetail(PayOrderActivity.this, orderId);
                            }
                        }
                    }).show();
        }

        @Override
        public void onPayFailure(PayResult payResult) {
            Toasty.error(PayOrderActivity.this, "支付失败").show();
        }

        @Override
        public void onPayUnknown(PayResult payResult) {
            Toasty.error(PayOrderActivity.this, "支付处理中").show();
        }

        @Override
        public void onPayCancel(PayResult payResult) {
            Toasty.error(PayOrderActivity.this, "支付取消").show();
        }
    };

    @OnClick(R.id.rl_room_type)
    void chooseRoom() {
        // Does nothing until the room list has loaded.
        if (roomPicker != null)
            roomPicker.show();
    }

    @OnClick(R.id.rl_date)
    void chooseDate() {
        if (datePicker != null) {
            datePicker.show();
        }
    }

    @OnClick(R.id.rl_alipay)
    void selectAliPay() {
        // Both icons are set so exactly one method shows as checked.
        ivAlipayBtn.setImageResource(R.drawable.ic_choose_pay_check);
        ivWeixinPayBtn.setImageResource(R.drawable.ic_choose_pay_uncheck);

        payType = 1;
    }

    @OnClick(R.id.rl_weixin_pay)
    void selectWechatPay() {
        ivWeixinPayBtn.setImageResource(R.drawable.ic_choose_pay_check);
        ivAlipayBtn.setImageResource(R.drawable.ic_choose_pay_uncheck);

        payType = 2;
    }

    @OnClick(R.id.btn_confirm_pay)
    void confirmPay() {
        // Nothing is sent until the club detail has produced a selected room.
        if (TextUtils.isEmpty(clubId) || employee == null || selectedRoom == null)
            return;

        DeviceUtil.showLoading(PayOrderActivity.this);
        // The first attempt always sends "NO"; the date is taken from the label as shown.
        PayManager.getInstance().bookRoom(clubId, AppSession.getUserId(), "NO", employee.getUser_id(),
                tvDate.getText().toString(), selectedRoom.getRoom_name(), payType == 1 ? "ALI" : "WX", payCallback);
    }

    /**
     * Same request as confirmPay but with "YES". It is reached only from the "-1" dialog, shows no
     * loading indicator, and reuses payCallback, so its reply goes through the same branches.
     */
    private void submitOrderConfirmed() {
        PayManager.getInstance().bookRoom(clubId, AppSession.getUserId(), "YES", employee.getUser_id(),
                tvDate.getText().toString(), selectedRoom.getRoom_name(), payType == 1 ? "ALI" : "WX", payCallback);
    }

    /**
     * Receives WxPayReturnObj events from EventBus and opens the order once a booking has produced
     * an order id.
     */
    @Subscribe
    public void onWxPayReturn(WxPayReturnObj obj) {
        if (!TextUtils.isEmpty(orderId)) {
            PayManager.getInstance().openOrderDetail(PayOrderActivity.this, orderId);
        }
    }

}
