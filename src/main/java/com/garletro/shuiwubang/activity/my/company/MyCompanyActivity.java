/*
 * Shows the user's companies and keeps the login stored under "LOGIN" in SpUtils in line with the
 * company the server marks as current. Each load is the presenter's getMyCompay for the first
 * page, run on every onResume and on a pull. The reply reaches getSuccess, which fills the list
 * and, if the stored current company differs, rewrites the stored login and broadcasts the change.
 * Delete, switch and edit come from the adapter's item ids. Delete and switch report back through
 * deleteSuccess and switchSuccess. Each of these accepts only a result of "1" and then reloads the
 * list.
 */
package com.garletro.shuiwubang.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.roberyao.mvpbase.presentation.AdapterItemListener;
import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.activity.MainActivity;
import com.garletro.shuiwubang.activity.my.MyFragment;
import com.garletro.shuiwubang.activity.my.company.addcompany.AddCompanyNewActivity;
import com.garletro.shuiwubang.adapter.CompanyAdapter;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.data.user.Company;
import com.garletro.shuiwubang.util.DialogUtils;
import com.garletro.shuiwubang.util.SpUtils;
import com.garletro.shuiwubang.widget.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * The user's companies: edit or open one (the bind form with the company), delete one, make one
 * the current company, or add another. The list is loaded again whenever the screen shows.
 */
public class MyCompanyActivity extends BaseCQActivity<MyCompanyContract.View, MyCompanyContract.Presenter>
        implements MyCompanyContract.View {

    /**
     * Every load asks for page 1 with this size; no later page is ever requested here.
     */
    private static final int PAGE_SIZE = 20;

    private SmartRefreshLayout refreshLayout;
    /**
     * Visible only when a load returns null or an empty list.
     */
    private View emptyView;
    private CompanyAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_company;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarManager.with(this)
                .title("我的企业")
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        emptyView = findViewById(R.id.empty_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPresenter().getMyCompay(PAGE_SIZE, 1);
            }
        });
        adapter = new CompanyAdapter(this);
        adapter.setAdapterItemListener(new AdapterItemListener<Company>() {
            @Override
            public void onItemClickListener(final Company data, int position, int id, View view) {
                if (id == R.id.shanchu) {
                    DialogUtils.showDeleteDialog("提示", "确定删除该企业？", MyCompanyActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The delete request is sent only after the confirm dialog's button is
                            // pressed.
                            getPresenter().deleteCompay(data.getEnterprise_id());
                        }
                    });
                } else if (id == R.id.dangqianqiye) {
                    // The switch sends the stored current company and the tapped one. With no
                    // stored login the first is null.
                    Account account = loginAccount();
                    getPresenter().switchCompay(account == null ? null : account.getEnterprise_id(), data.getEnterprise_id());
                } else {
                    // bianji and contentview: the bind form with this company
                    startActivity(new Intent(MyCompanyActivity.this, AddCompanyNewActivity.class).putExtra("data", data));
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 1));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.add_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extra is passed, so the form opens empty to add a new company.
                startActivity(new Intent(MyCompanyActivity.this, AddCompanyNewActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, which starts no load itself. It runs again on
        // return from the add or edit form, so those changes show.
        getPresenter().getMyCompay(PAGE_SIZE, 1);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).init();
    }

    @NonNull
    @Override
    public MyCompanyContract.Presenter createPresenter() {
        return new MyCompanyPresenter(Injection.provideMyCompanyUseCase(),
                Injection.provideMyCompanyDeleteUseCaseUseCase(),
                Injection.provideMyCompanySwitchUseCase());
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * Also keeps the stored login on the server's current company (the bind form does not store
     * the company it binds, a delete may take the current one away), so that a switch starts
     * from the right one; the other screens hear of a change.
     */
    @Override
    public void getSuccess(ArrayList<Company> userData) {
        adapter.setDatas(userData);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(userData == null || userData.isEmpty() ? View.VISIBLE : View.GONE);
        // Kept when no row is flagged current, so the comparison below sees an empty id.
        Company current = new Company();
        if (userData != null) {
            for (Company company : userData) {
                // Only "1" marks the current company; if several rows carry it, the last one wins.
                if ("1".equals(company.getActive_user())) {
                    current = company;
                }
            }
        }
        Account account = loginAccount();
        // nz makes null and "" compare equal. A stored id "12" against a current "15" rewrites the
        // login and broadcasts; null against "" changes nothing. With no stored login nothing is
        // done.
        if (account != null && !nz(account.getEnterprise_id()).equals(nz(current.getEnterprise_id()))) {
            refreshAccount(current);
            sendBroadcast(new Intent(MyFragment.CHANGE_COMPANY_INTENT_ACTION));
        }
    }

    /**
     * As on the home tab: the stored login takes the new current company, and the other screens
     * hear of it.
     */
    @Override
    public void switchSuccess(Company userData) {
        // A null reply or any result other than "1" counts as failure and leaves the stored login
        // untouched.
        if (userData == null || !"1".equals(userData.getResult())) {
            showToast("切换失败");
            return;
        }
        showToast("切换成功");
        // The store is rewritten before the two broadcasts go out.
        refreshAccount(userData);
        sendBroadcast(new Intent(MainActivity.BADGE_ACTION));
        sendBroadcast(new Intent(MyFragment.CHANGE_COMPANY_INTENT_ACTION));
        // Reload so the list shows the new current mark.
        getPresenter().getMyCompay(PAGE_SIZE, 1);
    }

    /**
     * The list loaded next brings the current company, should the deleted one have been it.
     */
    @Override
    public void deleteSuccess(Company userData) {
        if (userData == null || !"1".equals(userData.getResult())) {
            showToast("删除失败");
            return;
        }
        showToast("删除成功");
        // After a delete the reload runs getSuccess, which moves the stored login if the deleted
        // company was the current one.
        getPresenter().getMyCompay(PAGE_SIZE, 1);
    }

    @Override
    public void endRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * Maps null to "", so ids are compared without null checks.
     */
    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static Account loginAccount() {
        // Reads the stored login afresh on every call. An empty stored value makes Gson return
        // null, which callers treat as not logged in.
        return new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
    }

    private void refreshAccount(Company company) {
        // Only the logo, name and enterprise id are replaced; every other field of the stored
        // login is kept.
        Account account = loginAccount();
        if (account == null) {
            return;
        }
        account.setLogo_photo(company.getLogo_photo());
        account.setTaxpayer_name(company.getTaxpayer_name());
        account.setEnterprise_id(company.getEnterprise_id());
        SpUtils.getInstance().saveStringToSp("LOGIN", new Gson().toJson(account));
    }
}
