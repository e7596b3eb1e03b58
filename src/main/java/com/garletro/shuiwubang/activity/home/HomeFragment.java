/*
 * Builds a refreshable home screen: a carousel banner, a scrolling notice ticker, a horizontal
 * card list, a news list, a company switcher popup with a badge, and tiles that start other
 * activities. `onViewCreated` sets up the widgets first and then asks the presenter for cached
 * data and the carousel. The presenter answers through `homeCarouselSuccess`,
 * `allEnterpriseSuccess` and `switchSuccess`, which fill the adapters, the badge and the popup
 * list. Login state is not kept in a field; every check deserializes the JSON stored under "LOGIN"
 * in `SpUtils` into an `Account`, and `refreshAccount` writes that JSON back. The ticker scrolls
 * between `onResume` and `onStop`.
 */
package com.garletro.shuiwubang.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ScreenUtils;
import com.roberyao.mvpbase.presentation.AdapterItemListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseShowHideFragment;
import com.garletro.shuiwubang.activity.home.address.AddressActivity;
import com.garletro.shuiwubang.activity.home.banner.BgaBannerLayout;
import com.garletro.shuiwubang.activity.home.search.SearchActivity;
import com.garletro.shuiwubang.activity.home.spmanager.SpecialManagerActivity;
import com.garletro.shuiwubang.activity.home.taxmap.TaxMapActivity;
import com.garletro.shuiwubang.activity.my.company.addcompany.AddCompanyNewActivity;
import com.garletro.shuiwubang.activity.user.LoginActivity;
import com.garletro.shuiwubang.adapter.CardAdapter;
import com.garletro.shuiwubang.adapter.CommonItemAdapter;
import com.garletro.shuiwubang.adapter.CompanyListAdapter;
import com.garletro.shuiwubang.data.home.HomeCarouselBean;
import com.garletro.shuiwubang.data.home.New;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.data.user.Company;
import com.garletro.shuiwubang.data.user.CompanyInfo;
import com.garletro.shuiwubang.util.DialogUtils;
import com.garletro.shuiwubang.util.SpUtils;
import com.garletro.shuiwubang.web.CommonWebViewActivity;
import com.garletro.shuiwubang.widget.FullyLinearLayoutManager;
import com.garletro.shuiwubang.widget.LimitScrollerView;
import com.garletro.shuiwubang.widget.SpaceItemDecoration;
import com.garletro.shuiwubang.widget.card.CardScaleHelper;
import com.garletro.shuiwubang.widget.card.SpeedRecyclerView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * Implements the view side of `HomePresentContract`. `getPresenter`, `mImmersionBar` and
 * `showToast` come from `BaseShowHideFragment`, which also uses `createPresenter` and
 * `setLayoutId` defined here.
 */
public class HomeFragment extends BaseShowHideFragment<HomePresentContract.View, HomePresentContract.Presenter>
        implements HomePresentContract.View {

    /**
     * Each of these two constants is used twice: as a hyperlink of a local banner card built in
     * `onViewCreated`, and as the page opened by the matching tile in `click`.
     */
    private static final String guanggao1="http://www.sn-n-tax.gov.cn/wap/jsp/w/gd/contentList.jsp?categoryId=40Q4S291UW168VV2AMTTXIS5S1PMEOZO&categoryCode=001001019001";
    private static final String guanggao2="http://www.sn-n-tax.gov.cn/wap/jsp/w/gd/contentList.jsp?categoryId=FDP0OHQLK1QLPOA85458TVDXC7IT523F&categoryCode=001001019003";
    @Override
    public HomePresentContract.Presenter createPresenter() {
        // The presenter gets three use cases from `Injection`, in the order its constructor
        // expects: home data, the enterprise list and company switching.
        return new HomePresentPresenter(
                Injection.provideHomeUseCase(),
                Injection.provideAllEnterpriseUseCase(),
                Injection.provideMyCompanySwitchUseCase());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Passes the toolbar to the immersion bar as its title bar before the bar is initialised.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // The badge must exist before `refreshCompany` (called from `onResume`) or
        // `allEnterpriseSuccess` sets its number. It is drawn on the company name view.
        qBadgeView=new QBadgeView(getContext());
        qBadgeView.bindTarget(company_name);
        initRefreshLayout();
        initlimitScroll();
        // Two cards built from bundled asset images fill the card list until `homeCarouselSuccess`
        // replaces them with the hotspot list.
        List<New> data=new ArrayList<>();
        data.add(New.createBanner(guanggao1,"file:///android_asset/guanggao1.png"));
        data.add(New.createBanner(guanggao2,"file:///android_asset/guanggao2.png"));
        initCardViewPage(data);
        initPouView();
        initListview();
        // The presenter calls come last, so any answer already finds the ticker, card and news
        // adapters created.
        getPresenter().getCacheData();
        getPresenter().homeCarousel();

    }

    /**
     * The news list sits inside the `NestedScrollView`. Its own nested scrolling is turned off and
     * it uses `FullyLinearLayoutManager`, leaving the outer view to do the scrolling. A tapped
     * item opens its hyperlink in the web view under the extra key "data".
     */
    void initListview() {
        commonItemAdapter=new CommonItemAdapter(getContext());
        commonItemAdapter.setAdapterItemListener(new AdapterItemListener<New>() {
            @Override
            public void onItemClickListener(New data, int position, int id, View view) {
                getContext().startActivity(new Intent(getContext(), CommonWebViewActivity.class)
                        .putExtra("data",data.getHyperlink()));
            }
        });
        FullyLinearLayoutManager layout=new FullyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layout);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(commonItemAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0,0,0,14));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Ticker rows carry their `New` object as the view tag (set in
     * `MyLimitScrollAdapter.getView`). A click opens the item's remark as a page only when that
     * remark is non-empty; other tags and empty remarks do nothing.
     */
    private void initlimitScroll() {
        limitScroll.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
            @Override
            public void onItemClick(Object tag) {
                if(tag instanceof New){
                    New bean= (New) tag;
                    if(bean!=null&&!StringUtils.isEmpty(bean.getRemark()))
                    getContext().startActivity(new Intent(getContext(),CommonWebViewActivity.class).putExtra("data",bean.getRemark()));
                }
            }
        });
        adapter=new MyLimitScrollAdapter();
        limitScroll.setDataAdapter(adapter);
    }

    /**
     * Pull to refresh always reloads the carousel, and reloads the enterprise list only for a
     * stored account with an enterprise id. The spinner closes after a fixed 2000 ms whether or
     * not those requests have finished. Load-more is disabled, and its listener only closes the
     * footer after the same delay.
     */
    private void initRefreshLayout() {
        ClassicsHeader header=new ClassicsHeader(getContext());
        header.setPrimaryColors(getResources().getColor(R.color.colorPrimary),Color.WHITE);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPresenter().homeCarousel();
                // Gson returns null for the empty default string, so a missing login arrives here
                // as a null `Account` and fails the first check.
                Account account=new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN",""),Account.class);
                if(account!=null&&!TextUtils.isEmpty(account.getEnterprise_id())){
                    getPresenter().allEnterprise();
                }
                smartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        smartRefreshLayout.finishRefresh();
                    }
                },2000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                smartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        smartRefreshLayout.finishLoadmore();
                    }
                },2000);
            }
        });
    }

    CardAdapter cardAdapter;
    /**
     * Sets a horizontal layout, the adapter and its data, and only then attaches `CardScaleHelper`
     * to the list. Tapping a card opens its hyperlink in the web view.
     */
    private void initCardViewPage(List<New> data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        speedrecyclerview.setLayoutManager(linearLayoutManager);
        speedrecyclerview.setFocusable(false);
        cardAdapter=new CardAdapter(getContext());
        cardAdapter.setDatas(data);
        cardAdapter.setAdapterItemListener(new AdapterItemListener<New>() {
            @Override
            public void onItemClickListener(New data, int position, int id, View view) {
                getContext().startActivity(new Intent(getContext(), CommonWebViewActivity.class)
                        .putExtra("data",data.getHyperlink()));
            }
        });
        speedrecyclerview.setAdapter(cardAdapter);
        CardScaleHelper mCardScaleHelper=new CardScaleHelper();
        mCardScaleHelper.attachToRecyclerView(speedrecyclerview);
    }

    @Override
    public void onResume() {
        // The stored account is read again on every resume, so the company name and the badge
        // follow logins or switches made on other screens.
        super.onResume();
        refreshCompany();
        // Scrolling starts here and is cancelled in `onStop`, so the ticker only runs while the
        // fragment is in the foreground.
        limitScroll.startScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        limitScroll.cancel();
    }

    QBadgeView qBadgeView;
    /**
     * With an enterprise id, shows the stored taxpayer name and reloads the enterprise list, whose
     * answer sets the badge. Otherwise it sets the badge to 0 and hides the name, so a logged-out
     * user sees neither.
     */
    public void refreshCompany()
    {
        Account account=new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN",""),Account.class);
        if(account!=null&&!TextUtils.isEmpty(account.getEnterprise_id())){
            company_name.setVisibility(View.VISIBLE);
            company_name.setText(account.getTaxpayer_name());
            getPresenter().allEnterprise();
        }else{
            qBadgeView.setBadgeNumber(0);
            company_name.setVisibility(View.GONE);
        }
    }

    @Bind(R.id.home_banner)
    BgaBannerLayout bannerLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.scrollview)
    NestedScrollView nestedScrollView;
    @Bind(R.id.edit_search)
    FrameLayout editSearch;
    @Bind(R.id.search)
    TextView search;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.location_tv)
    TextView location_tv;
    @Bind(R.id.company_name)
    TextView company_name;
    @Bind(R.id.limitScroll)
    LimitScrollerView limitScroll;
    MyLimitScrollAdapter adapter;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.speedrecyclerview)
    SpeedRecyclerView speedrecyclerview;
    CommonItemAdapter commonItemAdapter;
    /**
     * Shows the company list, filled from `data`, the last list passed to `allEnterpriseSuccess`
     * (empty until then). The popup is anchored under the toolbar and shifted 20 px to the right,
     * and is rebuilt first if it is missing.
     */
    @OnClick(R.id.company_name)
    void companyNameClick(){
        if(popupWindow==null)
            initPouView();
        companyListAdapter.setDatas(data);
        companyListAdapter.notifyDataSetChanged();
        popupWindow.showAsDropDown(toolbar,20,0);
    }

    CompanyListAdapter companyListAdapter;
    /**
     * Written by `allEnterpriseSuccess` and read by `companyNameClick`; this list is the only link
     * between the presenter's answer and the popup.
     */
    List<CompanyInfo> data=new ArrayList<>();
    PopupWindow popupWindow;
    /**
     * Builds the company popup: a list inflated from `R.layout.recycler_view`, two-thirds of
     * nothing fixed except a width of screen width minus 40 px, and it takes focus. Tapping a
     * company closes the popup and, for a stored account with an enterprise id, asks the presenter
     * to switch from that enterprise to the chosen one; the result comes back through
     * `switchSuccess`.
     */
    void initPouView() {
        View view=LayoutInflater.from(getContext()).inflate(R.layout.recycler_view,null);
        companyListAdapter = new CompanyListAdapter();
        companyListAdapter.setAdapterItemListener(new AdapterItemListener<CompanyInfo>() {
            @Override
            public void onItemClickListener(CompanyInfo data, int position, int id, View view) {
                if(popupWindow!=null&&popupWindow.isShowing())
                    popupWindow.dismiss();

                Account account=new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN",""),Account.class);
                if(account!=null&&!TextUtils.isEmpty(account.getEnterprise_id())) {
                    getPresenter().switchCompay(account.getEnterprise_id(),data.getEnterprise_id());
                }
            }
        });
        RecyclerView recycler_view= (RecyclerView) view.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(companyListAdapter);
        recycler_view.addItemDecoration(new SpaceItemDecoration(0,0,0,1));
        popupWindow=new PopupWindow(view, ScreenUtils.getScreenWidth(getContext())-40,WindowManager.LayoutParams.WRAP_CONTENT,true);

        // Outside touch only dismisses when a background drawable is set.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    public void setLocation(String location){
        location_tv.setText(location);
    }


    @OnClick(R.id.edit_search)
    void search()
    {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    @OnClick(R.id.search)
    void searchClick()
    {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    @OnClick(R.id.address)
    void address(){
        // The request code 666 is what `onActivityResult` matches to take the chosen location from
        // the "data" extra.
        startActivityForResult(new Intent(getContext(), AddressActivity.class),666);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored, so the location text changes only
        // when the address screen returns OK.
        if (resultCode == Activity.RESULT_OK&&requestCode==666) {
            setLocation(data.getStringExtra("data"));
        }
    }

    @OnClick({R.id.jichuxinxi,R.id.zhuanguanyuanxinxi,R.id.banshuiditu,R.id.banshuizhinan,R.id.shuishoufagui,R.id.zhengqirili,R.id.kaipiaozhushou,R.id.gengduofuwu
            ,R.id.guanggao1,R.id.guanggao2})
    void click(View v){
        String  data="data";
        switch (v.getId()){
            case R.id.jichuxinxi:
                Account account=new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN",""),Account.class);
                if(account!=null&&!TextUtils.isEmpty(account.getLogin_token())) {
                    if(TextUtils.isEmpty(account.getEnterprise_id())){
                        DialogUtils.showDeleteDialog("提示", "请先绑定企业", getContext(),new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), AddCompanyNewActivity.class));
                            }
                        });
                    }else {
                        // The user id is appended to the page address as the `userId` query value.
                        startActivity(new Intent(getContext(), CommonWebViewActivity.class)
                                .putExtra(data, "http://203.0.113.1:80/ta/app/basicInformation?userId=" + account.getUserId()));
                    }
                } else
                    startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.zhuanguanyuanxinxi:
                Account account1=new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN",""),Account.class);
                if(account1!=null&&!TextUtils.isEmpty(account1.getLogin_token())) {
                    if(TextUtils.isEmpty(account1.getEnterprise_id())){
                        DialogUtils.showDeleteDialog("提示", "请先绑定企业", getContext(),new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), AddCompanyNewActivity.class));
                            }
                        });
                    }else {
                        // This screen receives the user id itself under "data" rather than a page
                        // address.
                        startActivity(new Intent(getContext(), SpecialManagerActivity.class)
                                .putExtra("data", account1.getUserId()));
                    }
                }else
                    startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.banshuiditu:
                // The tax map opens with a fixed title and `isHot` set to false.
                startActivity(new Intent(getContext(), TaxMapActivity.class).putExtra("title","常用地址").putExtra("isHot",false));
                break;
            case R.id.banshuizhinan:
                startActivity(new Intent(getContext(), CommonWebViewActivity.class).putExtra(data, "http://203.0.113.1:80/ta/app/tallageGuide"));
                break;
            case R.id.shuishoufagui:
                startActivity(new Intent(getContext(), CommonWebViewActivity.class).putExtra(data, "http://203.0.113.1:80/ta/app/statuteList"));
                break;
            case R.id.zhengqirili:
                startActivity(new Intent(getContext(), CommonWebViewActivity.class).putExtra(data, "http://203.0.113.1:80/ta/app/menology"));
                break;
            case R.id.kaipiaozhushou:
                // This tile only shows a toast and starts no screen.
                showToast("正在开发，尽请期待！");
                break;
            case R.id.gengduofuwu:
                startActivity(new Intent(getContext(), MoreServiceActivity.class));
                break;
            case R.id.guanggao1:
                startActivity(new Intent(getContext(), CommonWebViewActivity.class)
                        .putExtra(data,guanggao1)
                        .putExtra("title","国税新闻"));
                break;
            case R.id.guanggao2:
                startActivity(new Intent(getContext(), CommonWebViewActivity.class)
                        .putExtra(data,guanggao2)
                        .putExtra("title","国税新闻"));
                break;
        }
    }

    /**
     * Supplies ticker rows. Each `getView` call inflates a new row, sets the item's theme as its
     * text and tags it with the `New` object so the ticker's click listener can recover it.
     * `getCount` returns 0 until `setDatas` has given it a list.
     */
    class MyLimitScrollAdapter implements LimitScrollerView.LimitScrollAdapter {

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public View getView(int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.limit_scroller_item, null, false);

            TextView tv_text = (TextView)view.findViewById(R.id.tv_text);

            New data = datas.get(position);
            view.setTag(data);
            tv_text.setText(data.getTheme());

            return view;
        }

        private List<New> datas;
        public void setDatas(List<New> datas){
            this.datas = datas;
            // Scrolling is restarted whenever a new list arrives, so notices delivered after
            // `onResume` still start moving.
            limitScroll.startScroll();
        }
    }

    @Override
    public Context getActivityContext() {
        return getContext();
    }

    /**
     * Other screens are told through two broadcasts, and the stored account is then updated to the
     * new company, whose name the toolbar then shows.
     */
    @Override
    public void switchSuccess(Company company) {
        showToast("切换成功");
        getActivityContext().sendBroadcast(new Intent("badgePushMessageBroadcastReceiver"));
        getActivityContext().sendBroadcast(new Intent("CHANGE_COMPANY_INTENT_ACTION"));
        refreshAccount(company);
        // Runs after `refreshAccount` so that it reads the account just saved, shows the new name
        // and reloads the enterprise list for the badge.
        refreshCompany();
    }

    /**
     * Copies the logo, taxpayer name and enterprise id from `company` into the stored account and
     * saves it as JSON under "LOGIN". Passed an empty `Company` from `allEnterpriseSuccess`, it
     * stores whatever that empty object holds in these three fields.
     */
    public void refreshAccount(Company company)
    {
        Account account=new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN",""),Account.class);
        account.setLogo_photo(company.getLogo_photo());
        account.setTaxpayer_name(company.getTaxpayer_name());
        account.setEnterprise_id(company.getEnterprise_id());
        SpUtils.getInstance().saveStringToSp("LOGIN",new Gson().toJson(account));
    }

    /**
     * Spreads one response over four widgets: carousel to the banner, notices to the ticker (which
     * restarts scrolling), news to the list, and hotspots to the card list, replacing the two
     * local asset cards.
     */
    @Override
    public void homeCarouselSuccess(HomeCarouselBean homeCarouselBean) {
        bannerLayout.setData(homeCarouselBean.getCarousel());

        adapter.setDatas(homeCarouselBean.getNotice());

        commonItemAdapter.setDatas(homeCarouselBean.getNews());
        commonItemAdapter.notifyDataSetChanged();

        cardAdapter.setDatas(homeCarouselBean.getHotspot());
        cardAdapter.notifyDataSetChanged();
    }

    /**
     * Saves the list for the popup and clears the stored company when the list is null or empty.
     * It then sums the numeric `number` strings of all companies, skipping empty ones. For
     * example, numbers "2", "" and "3" give 5 and a dot; all empty give 0 and no badge. A
     * non-numeric string makes `Integer.parseInt` throw a `NumberFormatException`.
     */
    @Override
    public void allEnterpriseSuccess(List<CompanyInfo> data) {
        getContext().sendBroadcast(new Intent("refreshBadgePushMessageBroadcastReceiver"));
        this.data=data;
        if(data==null||data.size()==0)
            refreshAccount(new Company());

        int sum=0;
        if(data!=null) {
            for (CompanyInfo info:
                    data) {
                if(!TextUtils.isEmpty(info.getNumber()))
                    sum+=Integer.parseInt(info.getNumber());
            }
        }
        // -1 shows a dot without a number
        qBadgeView.setBadgeNumber(sum>0?-1:0);
    }
}
