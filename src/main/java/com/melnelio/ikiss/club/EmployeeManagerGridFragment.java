/*
 * Lists manager-type employees in a three-column grid inside ManagerOrModelGridActivity, which
 * pushes fetched lists in through setData and runs searches through loadList. employees is the
 * adapter's backing store, while result keeps the whole response so click positions can be looked
 * up in result.getResult(). Tapping a card's button starts the pay flow or login; tapping the
 * avatar opens EmployeeDetailActivity. setSearchMode and setIsPublic are called from outside and
 * change the header and what the detail screen shows.
 */
package com.melnelio.ikiss.club;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.adapter.EmployeeGridAdapter;
import com.melnelio.ikiss.base.BaseFragment;
import com.melnelio.ikiss.bean.ResultManagerAndModelListObj;
import com.melnelio.ikiss.bean.base.BaseEmployeeObj;
import com.melnelio.ikiss.login.LoginActivity;
import com.melnelio.ikiss.pay.PayOrderActivity;
import com.melnelio.ikiss.view.GridSpacingItemDecoration;

import util.AppSession;
import util.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

public class EmployeeManagerGridFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, ManagerOrModelGridActivity.ListCallback {

  @BindView(R.id.recyclerview) RecyclerView mRecyclerView;
  @BindView(R.id.rl_search) RelativeLayout mRlSearch;
  @BindView(R.id.lable_manager) TextView mLableManager;
  @BindView(R.id.edt_search) EditText mEdtSearch;
  @BindView(R.id.btn_search) Button mBtnSearch;

  private ResultManagerAndModelListObj result;
  private BaseQuickAdapter adapter;
  private List<BaseEmployeeObj> employees;
  private int isPublic = 0;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_employee_manager;
  }

  @Override
  protected String getTitleText() {
    return null;
  }

  @Override
  protected void initViews() {
    GridLayoutManager manager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(manager);
    mRecyclerView.setAdapter(createAdapter());
    mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(20, 20, true, false));
  }

  @OnClick(R.id.btn_search)
  void search() {
    // Both branches ask the host activity to reload and hide the keyboard; an empty box sends ""
    // as the query. The cast requires the fragment to sit in ManagerOrModelGridActivity.
    if (TextUtils.isEmpty(mEdtSearch.getText())) {
      ((ManagerOrModelGridActivity) getActivity()).loadList("");
      KeyboardUtil.hideKeyboard(getActivity());
    } else {
      ((ManagerOrModelGridActivity) getActivity()).loadList(mEdtSearch.getText().toString());
      KeyboardUtil.hideKeyboard(getActivity());
    }

  }

  /**
   * employees is created here and shared with EmployeeGridAdapter, so setData changes it in place
   * rather than replacing it.
   */
  private BaseQuickAdapter createAdapter() {
    employees = new ArrayList<>();
    adapter = new EmployeeGridAdapter(R.layout.item_employee_grid, employees);
    adapter.setEnableLoadMore(false);
    adapter.setOnItemChildClickListener(this);
    return adapter;
  }

  @Override
  public void setData(ResultManagerAndModelListObj result) {
    this.result = result;
    // Entries are copied in server order, so adapter position n matches result.getResult() entry
    // n; an empty or missing list clears the grid.
    employees.clear();
    if (result.getResult() != null && !result.getResult().isEmpty())
      employees.addAll(result.getResult());
    adapter.notifyDataSetChanged();

  }

  /**
   * true shows the search bar and hides the manager label; false does the reverse.
   */
  public void setSearchMode(boolean mode) {
    mLableManager.setVisibility(mode ? View.GONE : View.VISIBLE);
    mRlSearch.setVisibility(mode ? View.VISIBLE : View.GONE);
  }

  public void setIsPublic(int isPublic) {
    this.isPublic = isPublic;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // result is null only before the first setData, and then the host activity is closed.
    // Otherwise the tapped employee and the host's clubId go to PayOrderActivity; if not logged
    // in, a login prompt is shown and LoginActivity opens without those extras.
    if (view.getId() == R.id.tv_btn) {
      Intent intent = new Intent(getActivity(), PayOrderActivity.class);
      if (result == null) {
        getActivity().finish();
      } else {
        intent.putExtra("EXTRA_EMPLOYEE", result.getResult().get(position));
        intent.putExtra(EmployeeDetailActivity.CLUB_ID_EXTRA, ((ManagerOrModelGridActivity) getActivity()).clubId);
        if (!AppSession.isLogin()) {
          es.dmoral.toasty.Toasty.warning(getActivity(), "请登入").show();
          intent = new Intent(getActivity(), LoginActivity.class);
        }
        startActivity(intent);
      }
    } else if (view.getId() == R.id.avator) {
      Intent intent = new Intent(getActivity(), EmployeeDetailActivity.class);
      intent.putExtra(EmployeeDetailActivity.USER_ID_EXTRA, result.getResult().get(position).getUser_id());
      intent.putExtra(EmployeeDetailActivity.CLUB_ID_EXTRA, ((ManagerOrModelGridActivity) getActivity()).clubId);
      intent.putExtra(EmployeeDetailActivity.IS_PUBLIC_EXTRA, isPublic);
      if (isPublic == 1)
        intent.putExtra(EmployeeDetailActivity.PUB_NAME_EXTRA, result.getResult().get(position).getPub_club_name());
      startActivity(intent);
    }

  }


}
