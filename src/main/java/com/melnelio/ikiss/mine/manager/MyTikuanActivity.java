/*
 * Runs a withdrawal screen: a header form for account details sits above a list of income items,
 * and their total is shown as the withdrawable amount. initViews enqueues the last-withdrawal
 * request, builds the header and then the adapter that carries it, and enqueues the income
 * request; both callbacks write into header views and incomeList built in between. A pending last
 * withdrawal hides the form behind a note and a dialog; otherwise the form is prefilled from that
 * record. The submit button checks the form, posts it and stays disabled until the server answers.
 */
package com.melnelio.ikiss.mine.manager;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.adapter.MyTikuanListAdapter;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.bean.NewIncomeItemObj;
import com.melnelio.ikiss.bean.ResultLastWithdrawaObj;
import com.melnelio.ikiss.bean.WithdrawalRecordObj;
import com.melnelio.ikiss.bean.base.BaseResultObj;

import api2.ApiClient;
import es.dmoral.toasty.Toasty;
import http.HttpCallback;
import util.AppSession;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class MyTikuanActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private BaseQuickAdapter adapter;
    private List<NewIncomeItemObj> incomeList;

    private View headerView;
    private EditText nameEdit;
    private EditText payTypeEdit;
    private EditText accountEdit;
    private TextView canMoneyView;
    private Button submitButton;
    private TextView noteView;
    private RelativeLayout withdrawLayout;

    /**
     * The whole last-withdrawal reply; its note is shown while the last request is still open.
     */
    ResultLastWithdrawaObj lastWithdrawal;
    /**
     * Set only when the reply holds a record, so updateWithdrawalView is only called with it
     * non-null.
     */
    private WithdrawalRecordObj withdrawalRecord;

    @Override
    protected void initViews() {

        // The request is only enqueued here; its callback writes to header views, so it relies on
        // initHeader below having run before the answer is handled.
        loadLastWithdrawal();

        // Must come before initAdapter, which adds headerView to the adapter as its header.
        initHeader();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(initAdapter());

        loadIncomeList();
    }

    @Override
    protected String getTitleText() {

        return "";
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_my_tikuan;
    }

    @Override
    protected void initBeforeLayout() {

    }

    private void initHeader() {
        headerView = View.inflate(this, R.layout.layout_header_my_tikuan, null);

        nameEdit = headerView.findViewById(R.id.edt_name);
        accountEdit = headerView.findViewById(R.id.edt_account);
        payTypeEdit = headerView.findViewById(R.id.edt_pay_type);
        canMoneyView = headerView.findViewById(R.id.tv_can_money);
        noteView = headerView.findViewById(R.id.tv_note);
        submitButton = headerView.findViewById(R.id.btn_tikuan);
        withdrawLayout = headerView.findViewById(R.id.rl_ti);
        submitButton.setOnClickListener(this);

    }

    private void updateWithdrawalView() {

        // A status of "NEW" marks an open request: the form is hidden so no second request can be
        // entered, and the reply's note is shown in its place.
        if (TextUtils.equals("NEW", withdrawalRecord.getStatus())) {

            withdrawLayout.setVisibility(View.GONE);
            noteView.setVisibility(View.VISIBLE);
            noteView.setText(lastWithdrawal.getNote());

            // The dialog closes only through its positive button, because cancelable(false) blocks
            // the back key and outside taps.
            new MaterialDialog.Builder(this)
                    .title("")
                    .content("已有未完成到提款申请")
                    .positiveText("")
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            dialog.dismiss();
                        }
                    })
                    .show();
        }
        else {

            // Any other status, including null, shows the form prefilled with the last record's
            // account name, bank name and bank number.
            withdrawLayout.setVisibility(View.VISIBLE);
            noteView.setVisibility(View.GONE);

            nameEdit.setText(withdrawalRecord.getAccount_name());
            // bank_name goes into the pay-type field, and submitWithdrawal sends that field back
            // under the same key.
            payTypeEdit.setText(withdrawalRecord.getBank_name());
            accountEdit.setText(withdrawalRecord.getBank_no());
        }
    }

    private BaseQuickAdapter initAdapter() {

        incomeList = new ArrayList<>();
        adapter = new MyTikuanListAdapter(R.layout.item_my_tikuan, incomeList);
        adapter.setEnableLoadMore(false);
        // The header takes adapter position 0, ahead of the income items.
        adapter.addHeaderView(headerView);

        return adapter;
    }

    private void loadLastWithdrawal() {

        ApiClient.getInstance().getApiService().getLastWithdrawResult(AppSession.getUserId())
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Response response) {

                        // If the body is null, neither the form nor the note is touched, and the
                        // header keeps its layout defaults.
                        lastWithdrawal = (ResultLastWithdrawaObj) response.body();

                        if (lastWithdrawal != null) {

                            WithdrawalRecordObj withdrawal = lastWithdrawal.getResult();

                            if (withdrawal != null) {

                                withdrawalRecord = withdrawal;
                                updateWithdrawalView();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    private void loadIncomeList() {

        ApiClient.getInstance().getApiService().getNewIncomeList(AppSession.getUserId())
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Response response) {

                        List<NewIncomeItemObj> incomes = (List<NewIncomeItemObj>) ((BaseResultObj) response.body()).getResult();

                        // A null or empty list leaves both the rows and the amount text as they
                        // were.
                        if (incomes != null && !incomes.isEmpty()) {

                            MyTikuanActivity.this.incomeList.clear();
                            MyTikuanActivity.this.incomeList.addAll(incomes);
                            adapter.notifyDataSetChanged();

                            // Amounts arrive as strings and are summed as BigDecimal, so no binary
                            // rounding builds up during the sum. For example, "12.50" and "7.25"
                            // give 19.75, which shows as "19.75", while a total of 20.00 shows as
                            // "20.0" after doubleValue. Empty incomes are skipped, and a
                            // non-numeric string throws NumberFormatException.
                            BigDecimal money = BigDecimal.ZERO;
                            for (NewIncomeItemObj itemObj : incomes) {
                                if (!TextUtils.isEmpty(itemObj.getIncome())) money = money.add(new BigDecimal(itemObj.getIncome()));
                            }
                            canMoneyView.setText(money.doubleValue()+"");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    private void submitWithdrawal() {

        // Uses as keys the same field names that updateWithdrawalView reads from the last record.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppSession.getUserId());
        params.put("account_name", nameEdit.getText().toString());
        params.put("bank_name", payTypeEdit.getText().toString());
        params.put("bank_no", accountEdit.getText().toString());

        // Off until the answer, so a second tap sends no second request.
        submitButton.setEnabled(false);
        ApiClient.getInstance().getApiService().applyWithdraw(params)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        // On success the screen closes, so the button is not re-enabled on this
                        // path.
                        Toasty.normal(MyTikuanActivity.this, "").show();
                        finish();
                    }

                    @Override
                    public void onFail(Response response) {

                        // The button is re-enabled on both failure paths so that the user can try
                        // again.
                        submitButton.setEnabled(true);
                        BaseResultObj baseObj = (BaseResultObj) response.body();

                        // The server message is shown only when the code is not 1 and a message is
                        // present.
                        if (baseObj.getCode() != 1 && !TextUtils.isEmpty(baseObj.getMessage())) {
                            Toasty.warning(MyTikuanActivity.this, baseObj.getMessage()).show();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                        submitButton.setEnabled(true);
                    }
                });
    }
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_tikuan:

                // Name and account are required; the pay-type field may be left empty.
                if (TextUtils.isEmpty(nameEdit.getText()) || TextUtils.isEmpty(accountEdit.getText())) {
                    Toasty.warning(this, "").show();
                }
                else {
                    submitWithdrawal();
                }

                break;
        }
    }
}
