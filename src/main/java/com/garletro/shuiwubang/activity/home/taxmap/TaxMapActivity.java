/*
 * Lists tax offices for the "isHot" extra. The extra decides both the argument sent to the
 * presenter's queryTaxMap and the adapter's hot mode. The reply arrives in queryTaxMapSuccess,
 * which replaces the adapter's rows. A row tap places a call to the office's contact number or
 * opens a map app at its latitude and longitude. There is no pull-to-refresh, so the list is
 * loaded once each time the activity is created.
 */
package com.garletro.shuiwubang.activity.home.taxmap;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.roberyao.mvpbase.presentation.AdapterItemListener;
import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.adapter.TaxMapAdapter;
import com.garletro.shuiwubang.data.home.TaxMap;
import com.garletro.shuiwubang.util.Utils;
import com.garletro.shuiwubang.widget.SpaceItemDecoration;

import java.util.List;

/**
 * List of tax offices. Extras: "title" for the toolbar and "isHot": true lists only the hot
 * offices, false all of them with the user's companies each one serves. Each row can call the
 * office or show it on a map.
 */
public class TaxMapActivity extends BaseCQActivity<TaxMapContract.View, TaxMapContract.Presenter>
        implements TaxMapContract.View {

    private TaxMapAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tax_map_list;
    }

    @NonNull
    @Override
    public TaxMapContract.Presenter createPresenter() {
        return new TaxMapPresenter(Injection.provideTaxMapUseCase());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives false, so the full list is asked for.
        boolean isHot = getIntent().getBooleanExtra("isHot", false);
        ToolbarManager.with(this).title(getIntent().getStringExtra("title"))
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        adapter = new TaxMapAdapter();
        // Set before any data arrives, so the first bind already uses the mode matching the query.
        adapter.setHot(isHot);
        adapter.setAdapterItemListener(new AdapterItemListener<TaxMap>() {
            @Override
            public void onItemClickListener(TaxMap data, int position, int id, View view) {
                // Any other id is ignored.
                if (id == TaxMapAdapter.DADIANHUA) {
                    Utils.call(TaxMapActivity.this, data.getContact_number());
                } else if (id == TaxMapAdapter.QUZHELI) {
                    showOnMap(data);
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 14));
        recyclerView.setAdapter(adapter);
        // The server lists only the hot offices when hto is not empty.
        getPresenter().queryTaxMap(isHot ? "1" : "");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).init();
    }

    /**
     * Hands the office's position, labelled with its name, to a map app.
     */
    private void showOnMap(TaxMap data) {
        // The coordinates are joined as text, e.g. latitude 30.5 and longitude 114.3 give
        // "30.5,114.3".
        String position = data.getLatitude() + "," + data.getLongitude();
        // The position is used both as the map centre and as the query, and the encoded name in
        // parentheses is the pin label: geo:30.5,114.3?q=30.5,114.3(name).
        Uri uri = Uri.parse("geo:" + position + "?q=" + position + "(" + Uri.encode(data.getTax_name()) + ")");
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app handles the geo URI.
            showToast("未找到地图应用");
        }
    }

    @Override
    public void queryTaxMapSuccess(List<TaxMap> taxMaps) {
        // Replaces all rows at once; the adapter's hot flag still decides how they are drawn.
        adapter.setDatas(taxMaps);
        adapter.notifyDataSetChanged();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
