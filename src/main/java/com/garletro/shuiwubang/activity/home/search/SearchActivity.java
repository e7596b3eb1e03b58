/*
 * Drives the search screen: a vertical list shows stored search history and a three-column grid
 * shows nine fixed topic titles. Typing in etSearchKeyword filters the history by substring.
 * Submitting a keyword, tapping a topic or tapping a history entry opens CommonWebViewActivity
 * with the keyword encoded into the page address and passed as the title. allHistorys holds every
 * entry read from SearchHistoryDB and is reloaded in onResume and after clean; historys is the
 * filtered subset the list shows. New keywords are written only to the database, so they appear in
 * the list when onResume reloads it after the web page closes.
 */
package com.garletro.shuiwubang.activity.home.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.roberyao.mvpbase.presentation.AdapterItemListener;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.adapter.ItemListAdapter;
import com.garletro.shuiwubang.data.bean.Item;
import com.garletro.shuiwubang.util.RxCountDown;
import com.garletro.shuiwubang.web.CommonWebViewActivity;
import com.garletro.shuiwubang.widget.DividerGridItemDecoration;
import com.garletro.shuiwubang.widget.DividerItemDecoration;
import com.wyt.searchbox.adapter.SearchHistoryAdapter;
import com.wyt.searchbox.custom.IOnItemClickListener;
import com.wyt.searchbox.db.SearchHistoryDB;
import com.wyt.searchbox.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class SearchActivity extends BaseCQActivity<SearchContract.View, SearchContract.Presenter> implements SearchContract.View {
    @Bind(R.id.gridview_view)
    RecyclerView gridView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.searchUnderline)
    View searchUnderline;
    @Bind(R.id.etSearchKeyword)
    EditText etSearchKeyword;
    @Bind(R.id.qingchu)
    ImageView qingchu;

    ItemListAdapter itemGridListAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;

    private SearchHistoryDB searchHistoryDB;
    /**
     * Full history as last read from the database; it is reassigned on each reload and only
     * trimmed in memory on single deletions.
     */
    private ArrayList<String> allHistorys = new ArrayList<>();
    /**
     * The list instance given to SearchHistoryAdapter's constructor; the code only clears and
     * refills it, never reassigns it, and calls notifyDataSetChanged after each change.
     */
    private ArrayList<String> historys = new ArrayList<>();

    /**
     * Kept so onDestroy can cancel the countdown if the activity goes away before it completes.
     */
    Subscription subscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Open the keyboard once the one-second countdown completes
        subscription = RxCountDown.countdown(1).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                KeyBoardUtils.openKeyboard(SearchActivity.this,etSearchKeyword);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {

            }
        });

    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.colorPrimary)
                .titleBarMarginTop(R.id.toolbar)
                .statusBarColor(R.color.colorPrimary)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Nine fixed topic names turned into grid Items in initView; their order here is the grid
     * order, filled three per row.
     */
    String[] titles = {"税收优惠", "设立登记", "企业所得税", "个人所得税", "增值税", "消费税", "变更登记", "发票核定","纳税申报"};
    /**
     * Wires both adapters, both lists and the keyword field; it dereferences recyclerView,
     * gridView and etSearchKeyword, so they must already be bound when onCreate calls it.
     */
    public void initView() {
        // Opens the history store named SearchHistory_db at version 1; every read, insert and
        // delete in this class goes through this instance.
        searchHistoryDB = new SearchHistoryDB(this, "SearchHistory_db", null, 1);
        searchHistoryAdapter = new SearchHistoryAdapter(this, historys);
        searchHistoryAdapter.setOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(String keyword) {
                gotoWebView(keyword);
            }

            @Override
            public void onItemDeleteClick(String keyword) {
                // Deletion goes to the database first, then to both in-memory lists, so the row
                // disappears without a full reload.
                searchHistoryDB.deleteHistory(keyword);
                // Removes the first matching entry from the displayed list and the full history.
                historys.remove(keyword);
                allHistorys.remove(keyword);
                checkHistorySize();
                searchHistoryAdapter.notifyDataSetChanged();
            }
        });

        itemGridListAdapter = new ItemListAdapter();
        itemGridListAdapter.setAdapterItemListener(new AdapterItemListener<Item>() {
            @Override
            public void onItemClickListener(Item data, int position, int id, View view) {
                String searchKey = data.getName();
                boolean isExist = false;
                // A topic counts as already stored when any history entry contains it as a
                // substring: with "tax refund" stored, tapping "tax" inserts nothing.
                for (String string : allHistorys) {
                    if (string.contains(searchKey)) {
                        isExist = true;
                    }
                }
                if(!isExist){
                    searchHistoryDB.insertHistory(searchKey);
                }
                // The web page opens whether or not the keyword was inserted.
                gotoWebView(searchKey);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(searchHistoryAdapter);


        // Three columns, so the nine titles form three full rows.
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        gridView.setItemAnimator(new DefaultItemAnimator());
        gridView.addItemDecoration(new DividerGridItemDecoration(this));
        gridView.setAdapter(itemGridListAdapter);


        etSearchKeyword.addTextChangedListener(new TextWatcherImpl());
        etSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers search(). Returning false in every
                // case leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    JLog.e("搜索---------------------------" + etSearchKeyword.getText());
                    search();
                }
                return false;
            }
        });

        // Each Item gets only a name, which is what the grid click listener reads back as the
        // keyword.
        List<Item> data = new ArrayList<>(titles.length);
        for (String title : titles) {
            Item item = new Item();
            item.setName(title);
            data.add(item);
        }
        itemGridListAdapter.setDatas(data);
        itemGridListAdapter.notifyDataSetChanged();

    }

    /**
     * Shows the full history by copying allHistorys into historys and refreshing the list.
     */
    private void setAllHistorys() {
        historys.clear();
        historys.addAll(allHistorys);
        searchHistoryAdapter.notifyDataSetChanged();
        checkHistorySize();
    }

    /**
     * Keeps only entries that contain keyword as a case-sensitive substring, in allHistorys order.
     * For example, typing "ax" over [tax, fax, vat] shows [tax, fax]. The caller passes untrimmed
     * text, so a trailing space narrows the match.
     */
    private void setKeyWordHistorys(String keyword) {
        historys.clear();
        for (String string : allHistorys) {
            if (string.contains(keyword)) {
                historys.add(string);
            }
        }
        searchHistoryAdapter.notifyDataSetChanged();
        checkHistorySize();
    }


    private void checkHistorySize() {
    }

    private class TextWatcherImpl implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String keyword = editable.toString();
            // Whitespace-only input counts as empty: it hides qingchu and restores the full
            // history instead of filtering on spaces.
            if (!TextUtils.isEmpty(keyword.trim())) {
                qingchu.setVisibility(View.VISIBLE);
                setKeyWordHistorys(editable.toString());

            } else {
                setAllHistorys();
                searchHistoryAdapter.notifyDataSetChanged();
                qingchu.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Runs from the search button and from the keyboard search action. Blank or whitespace input
     * only shows a toast. Otherwise the trimmed keyword is stored unless a history entry already
     * contains it, and the web page opens.
     */
    @OnClick(R.id.search)
    void search() {
        String searchKey = etSearchKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            showToast("请输入关键字");
        } else {
            // The keyboard is closed before leaving for the web page.
            KeyBoardUtils.closeKeyboard(this,etSearchKeyword);
            boolean isExist = false;
            for (String string : allHistorys) {
                if (string.contains(searchKey)) {
                    isExist = true;
                }
            }
            if(!isExist){
                searchHistoryDB.insertHistory(searchKey);
            }
            gotoWebView(searchKey);
        }

    }
    @OnClick(R.id.quxiao)
    void quxiao() {
        KeyBoardUtils.closeKeyboard(this,etSearchKeyword);
        finish();

    }

    @OnClick(R.id.qingchu)
    void qingchu() {
        etSearchKeyword.setText("");
        etSearchKeyword.requestFocus();
        KeyBoardUtils.openKeyboard(this,etSearchKeyword);
    }
    /**
     * The keyword goes URL-encoded with Uri.encode into the address under the data extra and raw
     * under title; a space becomes %20 in the address.
     */
    public void gotoWebView(String keyword) {
        startActivity(new Intent(this, CommonWebViewActivity.class)
                .putExtra("data", "http://203.0.113.10:80/ta/app/homePage?title=" + Uri.encode(keyword))
                .putExtra("title", keyword));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, which is what makes keywords inserted before opening the web
        // page appear after returning.
        allHistorys = searchHistoryDB.queryAllHistory();
        setAllHistorys();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a still-pending countdown so its onCompleted does not open the keyboard for a
        // destroyed activity.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }
    @OnClick(R.id.clean)
    void clean() {
        searchHistoryDB.deleteAllHistory();
        allHistorys = searchHistoryDB.queryAllHistory();
        setAllHistorys();
    }

    @Override
    public void searchSuccess() {

    }

    @NonNull
    @Override
    public SearchContract.Presenter createPresenter() {

        return new SearchPresenter(Injection.provideSearchUseCase());
    }


    /**
     * The presenter resolves error messages against this context.
     */
    @Override
    public Context getActivityContext() {
        return this;
    }
}
