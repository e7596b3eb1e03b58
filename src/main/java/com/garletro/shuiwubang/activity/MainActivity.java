package com.garletro.shuiwubang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.Message.MainMessageFragment;
import com.garletro.shuiwubang.activity.home.HomeFragment;
import com.garletro.shuiwubang.activity.my.MyFragment;
import com.garletro.shuiwubang.activity.notice.NoticeFragment;
import com.garletro.shuiwubang.data.bean.ResultBean;

import ezy.boost.update.UpdateInfo;

/**
 * The start screen: a tab host that shows and hides its tabs, and shows the unread message total
 * on the message tab.
 */
public class MainActivity extends BaseCQActivity<MainContract.View, MainContract.Presenter> implements MainContract.View {
    /**
     * Index codes of getMainActivityIntentByIndex: after logout, the notice page, after the face
     * step.
     */
    public static final int INDEX_LOGOUT = 123;
    public static final int INDEX_NOTICE = 321;
    public static final int INDEX_FACE = 7654321;
    private static final String EXTRA_INDEX = "index";
    public static final String BADGE_ACTION = "badgePushMessageBroadcastReceiver";
    public static final String REFRESH_BADGE_ACTION = "refreshBadgePushMessageBroadcastReceiver";

    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_message, R.id.tab_notice, R.id.tab_my};
    private static final int TAB_HOME = 0;
    private static final int TAB_NOTICE = 2;
    private static final int TAB_MY = 3;

    private Fragment[] tabs = new Fragment[TAB_IDS.length];
    private int currentTab = -1;
    private TextView messageBadge;

    private BroadcastReceiver badgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getPresenter().getAnnouncement();
        }
    };

    public static Intent getMainActivityIntentByIndex(Context context, int index) {
        return new Intent(context, MainActivity.class)
                .putExtra(EXTRA_INDEX, index)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @NonNull
    @Override
    public MainContract.Presenter createPresenter() {
        return new MainPresenter(Injection.provideVersionUseCase(), Injection.provideReadInformationUseCase(), Injection.provideJudgeEnterpriseUseCase());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageBadge = (TextView) findViewById(R.id.message_badge);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        IntentFilter filter = new IntentFilter(BADGE_ACTION);
        filter.addAction(REFRESH_BADGE_ACTION);
        registerReceiver(badgeReceiver, filter);
        showTab(tabOf(getIntent()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showTab(tabOf(intent));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getAnnouncement();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(badgeReceiver);
        super.onDestroy();
    }

    private static int tabOf(Intent intent) {
        switch (intent.getIntExtra(EXTRA_INDEX, 0)) {
            case INDEX_NOTICE:
                return TAB_NOTICE;
            case INDEX_FACE:
                return TAB_MY;
            default:
                return TAB_HOME;
        }
    }

    private Fragment newTab(int tab) {
        switch (tab) {
            case TAB_HOME:
                return new HomeFragment();
            case 1:
                return new MainMessageFragment();
            case TAB_NOTICE:
                return new NoticeFragment();
            default:
                return new MyFragment();
        }
    }

    /**
     * Shows the tab and hides the others; a tab is made the first time it is shown.
     */
    private void showTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == null) {
                tabs[i] = manager.findFragmentByTag(String.valueOf(i));
            }
            if (i == tab) {
                if (tabs[i] == null) {
                    tabs[i] = newTab(i);
                    transaction.add(R.id.main_container, tabs[i], String.valueOf(i));
                } else {
                    transaction.show(tabs[i]);
                }
            } else if (tabs[i] != null) {
                transaction.hide(tabs[i]);
            }
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
        transaction.commitAllowingStateLoss();
        currentTab = tab;
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void showVersionUpdateDialog(UpdateInfo updateInfo) {
    }

    @Override
    public void getAnnouncementSuccess(ResultBean resultBean) {
        String total = resultBean == null ? null : resultBean.getResult();
        boolean unread = !TextUtils.isEmpty(total) && TextUtils.isDigitsOnly(total) && Integer.parseInt(total) > 0;
        messageBadge.setText(unread ? total : "");
        messageBadge.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    @Override
    public void judgeEnterpriseSuccess(ResultBean resultBean) {
    }
}
