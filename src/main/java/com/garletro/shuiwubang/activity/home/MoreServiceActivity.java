/*
 * Runs the more-services screen: it sets up a toolbar whose back arrow finishes the activity, then
 * sends each of eight tiles through click, which routes by view id. Two tiles need a login. For
 * those, click parses the stored LOGIN JSON into an Account and sends users without a token to
 * LoginActivity. Users without an enterprise id get a dialog that leads to AddCompanyNewActivity.
 * Everyone else reaches the target screen. The other tiles open fixed web pages, the tax map or
 * the main screen's notice tab, or they show a toast.
 */
package com.garletro.shuiwubang.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.roberyao.mvpbase.presentation.BlankPresenter;
import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.activity.MainActivity;
import com.garletro.shuiwubang.activity.home.spmanager.SpecialManagerActivity;
import com.garletro.shuiwubang.activity.home.taxmap.TaxMapActivity;
import com.garletro.shuiwubang.activity.my.company.addcompany.AddCompanyNewActivity;
import com.garletro.shuiwubang.activity.user.LoginActivity;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.util.DialogUtils;
import com.garletro.shuiwubang.util.SpUtils;
import com.garletro.shuiwubang.web.CommonWebViewActivity;

public class MoreServiceActivity extends BaseCQActivity {

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_more_service;
	}

	@NonNull
	@Override
	public MvpPresenter createPresenter() {
		// The screen has no presenter work, so it returns the shared BlankPresenter instance.
		return BlankPresenter.INSTANCE;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarManager.with(this).title("更多服务").titleColor(getResources().getColor(R.color.colorPrimary)).setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initView();
	}

	private void initView() {

	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		// The immersion bar is built in the superclass; this marks the toolbar as its title bar
		// before calling init.
		mImmersionBar.titleBar(findViewById(R.id.toolbar)).init();
	}
	/**
	 * These ids match the ones the binder wires. The switch has no default, so an id added here
	 * without a case does nothing when tapped.
	 */
	@OnClick({ R.id.jichuxinxi, R.id.zhuanguanyuanxinxi, R.id.banshuiditu, R.id.banshuizhinan, R.id.shuishoufagui,
			R.id.zhengqirili, R.id.gongshigonggao, R.id.kaipiaozhushou })
	void click(View view) {
		switch (view.getId()) {
		case R.id.jichuxinxi:
			// When nothing is stored, Gson gets an empty string and returns null. The null check
			// below then sends the user to log in.
			Account account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
			if (account != null && !TextUtils.isEmpty(account.getLogin_token())) {
				// A logged-in user with no bound enterprise is prompted to bind one instead of
				// seeing the page.
				if (!TextUtils.isEmpty(account.getEnterprise_id())) {
					// The web view receives this URL with the account's user id as the userId
					// query parameter.
					startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("data",
							"http://203.0.113.10:80/ta/app/basicInformation?userId=" + account.getUserId()));
				} else {
					// MoreServiceActivity.this is needed inside the listener because this would
					// refer to the listener itself.
					DialogUtils.showDeleteDialog("提示", "请先绑定企业", this, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(new Intent(MoreServiceActivity.this, AddCompanyNewActivity.class));
						}
					});
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.zhuanguanyuanxinxi:
			// This reuses the account variable declared in the first case, since all switch cases
			// share one scope. The same token and enterprise checks follow.
			account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
			if (account != null && !TextUtils.isEmpty(account.getLogin_token())) {
				if (!TextUtils.isEmpty(account.getEnterprise_id())) {
					// Unlike the basic-information page, SpecialManagerActivity receives the bare
					// user id as its data extra.
					startActivity(new Intent(this, SpecialManagerActivity.class).putExtra("data",
							account.getUserId()));
				} else {
					DialogUtils.showDeleteDialog("提示", "请先绑定企业", this, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(new Intent(MoreServiceActivity.this, AddCompanyNewActivity.class));
						}
					});
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.banshuiditu:
			// The map opens with a fixed title and isHot set to false, with no login check.
			startActivity(new Intent(this, TaxMapActivity.class).putExtra("title", "常用地址").putExtra("isHot", false));
			break;
		case R.id.banshuizhinan:
			// This page and the next two open without checking for a stored account.
			startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("data", "http://203.0.113.10:80/ta/app/tallageGuide"));
			break;
		case R.id.shuishoufagui:
			startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("data", "http://203.0.113.10:80/ta/app/statuteList"));
			break;
		case R.id.zhengqirili:
			startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("data", "http://203.0.113.10:80/ta/app/menology"));
			break;
		case R.id.gongshigonggao:
			// This opens MainActivity at its notice tab rather than a screen of its own.
			startActivity(MainActivity.getMainActivityIntentByIndex(this, MainActivity.INDEX_NOTICE));
			break;
		case R.id.kaipiaozhushou:
			showToast("正在开发，尽请期待！");
			break;
		}
	}
}
