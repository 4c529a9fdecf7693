/*
 * Shows model-type employees in a three-column grid, split into two lists from one response, jiali
 * data and DJ data, switched by a radio group. setData stores the response and fills the grid with
 * the jiali list, and filterList rebuilds the shared employees list for a given radio id. The
 * checkedId field records which list is shown, so a click position can be mapped back into the
 * matching source list for the pay flow or the detail screen.
 */
package com.melnelio.ikiss.club;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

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

import java.util.ArrayList;
import java.util.List;

public class EmployeeModelGridFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, ManagerOrModelGridActivity.ListCallback {

  @BindView(R.id.rbtn_jiali) RadioButton mRbtnJiali;
  @BindView(R.id.rbtn_dj) RadioButton mRbtnDj;
  @BindView(R.id.rg) RadioGroup mRg;
  @BindView(R.id.recyclerview) RecyclerView mRecyclerView;

  private ResultManagerAndModelListObj result;
  private BaseQuickAdapter adapter;
  private List<BaseEmployeeObj> employees;
  /**
   * Starts at the jiali button, matching the list setData shows first.
   */
  private int checkedId = R.id.rbtn_jiali;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_employee_model;
  }

  @Override
  protected String getTitleText() {
    return null;
  }

  @Override
  protected void initViews() {
    mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // filterList uses the passed id, so updating the field afterwards does not change what is
        // shown.
        filterList(checkedId);
        EmployeeModelGridFragment.this.checkedId = checkedId;
      }
    });

    GridLayoutManager manager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(manager);
    mRecyclerView.setAdapter(createAdapter());
    mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(20, 20, true, false));
  }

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
    filterList(checkedId);
  }

  private void filterList(int checkedId) {
    // Clearing first means switching lists never mixes entries; a null or empty source, or an id
    // matching neither button, leaves the grid empty. result must already be set.
    employees.clear();
    if (checkedId == R.id.rbtn_jiali) {
      if (result.getJialidata() != null && !result.getJialidata().isEmpty())
        employees.addAll(result.getJialidata());
    } else if (checkedId == R.id.rbtn_dj) {
      if (result.getDJdata() != null && !result.getDJdata().isEmpty())
        employees.addAll(result.getDJdata());
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    if (view.getId() == R.id.tv_btn) {
      Intent intent = new Intent(getActivity(), PayOrderActivity.class);
      if (result == null) {
        getActivity().finish();
      } else {
        // The ternary picks from whichever source list is on screen, e.g. with DJ checked,
        // position 2 is getDJdata().get(2).
        intent.putExtra("EXTRA_EMPLOYEE",
            (checkedId == R.id.rbtn_jiali ? (BaseEmployeeObj) result.getJialidata().get(position)
                : (BaseEmployeeObj) result.getDJdata().get(position)));
        intent.putExtra(EmployeeDetailActivity.CLUB_ID_EXTRA, ((ManagerOrModelGridActivity) getActivity()).clubId);
        // When not logged in, a login prompt is shown and the pay intent, with its extras, is
        // replaced by one for LoginActivity.
        if (!AppSession.isLogin()) {
          es.dmoral.toasty.Toasty.warning(getActivity(), "请登入").show();
          intent = new Intent(getActivity(), LoginActivity.class);
        }
        startActivity(intent);
      }
    } else if (view.getId() == R.id.avator) {
      // Only user id and club id are sent; with no IS_PUBLIC_EXTRA or MOBILE_EXTRA, the detail
      // screen takes isPublic as 0 and hides its club row.
      Intent intent = new Intent(getActivity(), EmployeeDetailActivity.class);
      intent.putExtra(EmployeeDetailActivity.USER_ID_EXTRA, checkedId == R.id.rbtn_jiali ?
          result.getJialidata().get(position).getUser_id() :
          result.getDJdata().get(position).getUser_id());
      intent.putExtra(EmployeeDetailActivity.CLUB_ID_EXTRA, ((ManagerOrModelGridActivity) getActivity()).clubId);
      startActivity(intent);
    }
  }
}
