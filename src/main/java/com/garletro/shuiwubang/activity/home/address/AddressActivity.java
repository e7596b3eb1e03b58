/*
 * Lets the user pick a city and hands the choice back to the caller. onCreate sets up the toolbar
 * and registers a listener on the LinkageListView. It then shows a progress dialog and starts
 * RequestCityListTask. When the task calls back, the dialog is hidden and the fetched cities
 * become the list's first-level data.
 */
package com.garletro.shuiwubang.activity.home.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.roberyao.mvpbase.presentation.BlankPresenter;
import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.activity.home.selectcity.City;
import com.garletro.shuiwubang.activity.home.selectcity.RequestCityListTask;
import com.garletro.shuiwubang.widget.multilistview.LinkageListView;
import com.garletro.shuiwubang.widget.multilistview.listener.IChangedViewListener;

import java.util.List;

public class AddressActivity extends BaseCQActivity {

	@Bind(R.id.linkageListView)
	LinkageListView mLinkageListView;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_address;
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		mImmersionBar.titleBar(findViewById(R.id.toolbar)).init();
	}

	@NonNull
	@Override
	public MvpPresenter createPresenter() {
		return BlankPresenter.INSTANCE;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarManager.with(this).title("城市选择").titleColor(getResources().getColor(R.color.colorPrimary)).setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// This listener is the only path that calls setResult. Leaving through the toolbar's back
		// arrow just finishes, so the caller gets RESULT_CANCELED with no data.
		mLinkageListView.setmListener(new IChangedViewListener() {
			@Override
			public void changeView(String result) {
				Intent intent = new Intent();
				// The chosen string goes back under the data extra, which the caller must read
				// with that key.
				intent.putExtra("data", result);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		showProgressDialog("加载中。。。");
		// callback is a field initialised at construction, so it is already non-null when onCreate
		// passes it here.
		RequestCityListTask requestCityTask = new RequestCityListTask(this, callback);
		requestCityTask.execute();
	}

	private RequestCityListTask.Callback callback = new RequestCityListTask.Callback() {

		@Override
		public void callback(List<City> list) {

			hideProgressDialogIfShowing();
			// The list gets its top-level data first and is then set to three levels.
			mLinkageListView.setmFirstData(list);
			mLinkageListView.setmLevel(3);
		}
	};
}
