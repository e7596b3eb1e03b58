/*
 * Shows the "My" tab: a header with the nickname and portrait over a RecyclerView of menu rows,
 * where a click on a row is routed by its position to login, real-name verification, enterprise
 * binding, web pages, the about screen or logout. refreshView re-reads the saved account JSON on
 * every resume and on the CHANGE_COMPANY_INTENT_ACTION broadcast. For a logged-in account it asks
 * the presenter to check for a default enterprise, and judgeEnterpriseSuccess then rebuilds the
 * rows. A portrait change passes through the picture selector, onActivityResult and the presenter
 * upload, and ends in uploadPortraitServiceSuccess, which saves the new photo URL.
 */
package com.garletro.shuiwubang.activity.my;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.roberyao.mvpbase.presentation.AdapterItemListener;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseShowHideFragment;
import com.garletro.shuiwubang.activity.MainActivity;
import com.garletro.shuiwubang.activity.my.company.MyCompanyActivity;
import com.garletro.shuiwubang.activity.my.company.addcompany.AddCompanyNewActivity;
import com.garletro.shuiwubang.activity.my.company.addcompany.shenfen.UploadIDCardNewActivity;
import com.garletro.shuiwubang.activity.my.info.MyInfoActivity;
import com.garletro.shuiwubang.activity.my.taxpayer.TaxpayerActivity;
import com.garletro.shuiwubang.activity.user.LoginActivity;
import com.garletro.shuiwubang.adapter.MyAdapter;
import com.garletro.shuiwubang.data.bean.CommonItem;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.receiver.PushReceiver;
import com.garletro.shuiwubang.util.DialogUtils;
import com.garletro.shuiwubang.util.SpUtils;
import com.garletro.shuiwubang.util.StringUtil;
import com.garletro.shuiwubang.web.CommonWebViewActivity;
import com.garletro.shuiwubang.widget.DialogIconSelect;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyFragment extends BaseShowHideFragment<MyContract.View, MyContract.Presenter>
        implements MyContract.View {
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view ;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appBarLayout;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.profile_image)
    CircleImageView ivHeadPortrait;

    TextView title;
    /**
     * Action of the broadcast that makes this fragment run refreshView again. It is public so that
     * other screens can send it.
     */
    public final static String CHANGE_COMPANY_INTENT_ACTION = "CHANGE_COMPANY_INTENT_ACTION";
    /**
     * Set by judgeEnterpriseSuccess when the server result is "1". It decides whether the
     * enterprise-binding row opens AddCompanyNewActivity or MyCompanyActivity, and whether that
     * row shows the taxpayer name.
     */
    boolean isMoRenQiYe = false;

    /**
     * imgIds, titles and classess are parallel arrays: row i uses imgIds[i], titles[i] and
     * classess[i]. The position switch in onViewCreated relies on this order, so reordering any
     * one array changes what each row does.
     */
    int[] imgIds = new int[]{R.mipmap.realnameauthentication, R.mipmap.qiyexinxi, R.mipmap.jibenxinxi
            , R.mipmap.shoucang, R.mipmap.guanyu, R.mipmap.tuichu};
    String[] titles = new String[]{"实名认证", "企业绑定", "纳税人基础信息", "我的收藏", "关于", "退出"};
    Class[] classess = new Class[]{MyCompanyActivity.class, MyCompanyActivity.class,
            TaxpayerActivity.class, TaxpayerActivity.class, AboutActivity.class,
            TaxpayerActivity.class};
    String[] urls = new String[imgIds.length];

    /**
     * Holds the list last built by onViewCreated or refreshView; judgeEnterpriseSuccess builds its
     * own local list instead.
     */
    List<CommonItem> data;
    MyAdapter adapter;
    IntentFilter intentFilter;
    /**
     * Parsed from the "LOGIN" preference in refreshView. Each click handler treats a null account,
     * or one with an empty login token, as logged out.
     */
    Account account;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title = (TextView) mRootView.findViewById(R.id.title_content_tv);
        intentFilter = new IntentFilter();
        intentFilter.addAction(CHANGE_COMPANY_INTENT_ACTION);
        // Registered here and unregistered in onDestroy, so broadcasts reach the fragment for as
        // long as it exists.
        getContext().registerReceiver(changeCompanyBroadcastReceiver, intentFilter);

        adapter = new MyAdapter(getContext());
        data = new ArrayList<>();

        // On first creation refreshView has not run yet, so account is null and isRenZheng() adds
        // an empty suffix to the first title.
        for (int i = 0; i < imgIds.length; i++) {
            CommonItem item;
            if (i == 0) {
                item = new CommonItem(imgIds[i], titles[i] + isRenZheng(), classess[i], "", "");
            } else {
                item = new CommonItem(imgIds[i], titles[i], classess[i], "", "");
            }
            data.add(item);
        }
        adapter.setDatas(data);
        adapter.notifyDataSetChanged();
        adapter.setAdapterItemListener(new AdapterItemListener<CommonItem>() {
            @Override
            public void onItemClickListener(CommonItem data, int position, int id, View view) {
                // The position indexes the titles array: 0 verification, 1 enterprise binding, 2
                // taxpayer info, 3 favourites, 4 about, 5 logout.
                switch (position) {
                    case 0:
                        if (account != null && !TextUtils.isEmpty(account.getLogin_token())) {
                            startActivity(new Intent(getContext(), UploadIDCardNewActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        }
                        break;
                    case 1:
                        if (account != null && !TextUtils.isEmpty(account.getLogin_token())) {
                            //没有实名认证要提示
                            if (TextUtils.isEmpty(account.getReal_name())) {
                                showToast("请先进行实名认证");
                                startActivity(new Intent(getContext(), UploadIDCardNewActivity.class));
                            } else {
                                // When a default enterprise exists the user goes straight to
                                // adding one; otherwise the user goes to the company list.
                                if (isMoRenQiYe) {
                                    startActivity(new Intent(getContext(), AddCompanyNewActivity.class));
                                } else {
                                    startActivity(new Intent(getContext(), MyCompanyActivity.class));
                                }
                            }
                        } else {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        }
                        break;
                    case 2:
                        if (account != null && !TextUtils.isEmpty(account.getLogin_token())) {
                            // Without an enterprise id, the dialog's confirm button opens
                            // AddCompanyNewActivity, and the return keeps the web page from
                            // opening.
                            if (TextUtils.isEmpty(account.getEnterprise_id())) {
                                DialogUtils.showDeleteDialog("提示", "请先绑定企业", getContext(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(getContext(), AddCompanyNewActivity.class));
                                    }
                                });
                                return;
                            }
                            // The page address carries the user id as a query parameter and goes
                            // to CommonWebViewActivity under the extra "data".
                            startActivity(new Intent(getContext(), CommonWebViewActivity.class).
                                    putExtra("data", "http://203.0.113.10:80/ta/app/basicInformation?userId=" + account.getUserId()));
                        } else {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        }
                        break;
                    case 3:
                        if (account != null && !TextUtils.isEmpty(account.getLogin_token())) {
                            startActivity(new Intent(getContext(), CommonWebViewActivity.class).
                                    putExtra("data", "http://203.0.113.10:80/ta/app/mycollect?userId=" + account.getUserId()).putExtra("title", "我的收藏"));
                        } else {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        }
                        break;
                    case 4:
                        // Here data is the clicked item, which shadows the field, so its class,
                        // AboutActivity, comes from classess[4].
                        startActivity(new Intent(getContext(), data.getClasses()));
                        break;
                    case 5:
                        DialogUtils.showDeleteDialog("提示", "确定退出登录？", getContext(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The push tag is removed before the server logout; logoutSuccess
                                // handles what follows.
                                PushReceiver.removeTag(getContext());
                                getPresenter().logout();
                            }
                        });
                        break;
                }
            }
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(adapter);
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops with row 0 fully visible, the app bar expands with an
                // animation, so the header comes back at the top of the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int visiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (visiblePosition == 0) {
                        appBarLayout.setExpanded(true, true);
                    }
                }
            }
        });
    }

    private void loadPortrait(String portraitUrl) {
        // A non-empty URL is loaded with Glide, showing the default portrait while loading and on
        // error. An empty or null URL sets the default portrait at once.
        if (!TextUtils.isEmpty(portraitUrl)) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.profile_image);
            options.placeholder(R.mipmap.profile_image);
            Glide.with(this).load(portraitUrl).apply(options).into(ivHeadPortrait);
        } else {
            ivHeadPortrait.setImageResource(R.mipmap.profile_image);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because refresh runs on each resume, login, logout and profile edits made in other
        // screens appear when the user returns.
        refreshView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(changeCompanyBroadcastReceiver);
    }

    BroadcastReceiver changeCompanyBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshView();
        }
    };

    public void refreshView() {
        data = new ArrayList<>();
        // The saved login JSON is read with "" as the default when nothing is stored. Whatever
        // comes back, account is replaced.
        account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
        if (account != null && !TextUtils.isEmpty(account.getLogin_token())) {
            // This branch leaves the row list alone; judgeEnterpriseSuccess rebuilds it when the
            // presenter answers.
            getPresenter().judgeEnterprise();//判断下是否有默认企业
            // Shows the real name when one is set, and otherwise the phone number as masked by
            // StringUtil.hiddenPhoneNumber.
            nickname.setText(TextUtils.isEmpty(account.getReal_name()) ? StringUtil.hiddenPhoneNumber(account.getPhone()) : account.getReal_name());
            loadPortrait(account.getPhoto());
        } else {
            // The loop stops at imgIds.length - 1, so a logged-out user gets five rows and no
            // logout row. Here the status from isRenZheng() goes in the last CommonItem argument
            // rather than the title.
            for (int i = 0; i < imgIds.length - 1; i++) {
                CommonItem item;
                if (i == 0) {
                    item = new CommonItem(imgIds[i], titles[i], classess[i], "", isRenZheng());
                } else {
                    item = new CommonItem(imgIds[i], titles[i], classess[i], "", "");
                }
                data.add(item);
            }
            adapter.setDatas(data);
            adapter.notifyDataSetChanged();
            nickname.setText("未登录");
            loadPortrait("");
        }

    }

    @NonNull
    @Override
    public MyPresenter createPresenter() {
        // The presenter gets three use cases from Injection: the "My" data, the portrait upload
        // and the enterprise check.
        return new MyPresenter(Injection.provideMyUseCase(), Injection.provideUploadPortraitToServiceUseCase(), Injection.provideJudgeEnterpriseUseCase());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is passed as the title bar to the immersion bar that the base class sets up.
        mImmersionBar.titleBar(toolbar).init();
    }

    @OnClick(R.id.edit)
    void editUserinfo() {
        togoInfo();
    }

    @OnClick(R.id.profile_image)
    void profile_image() {
        togoInfo();
    }

    /**
     * Shared by the edit button and the portrait: a logged-in account opens the profile editor,
     * and any other state opens login.
     */
    void togoInfo() {
        if (account != null && !TextUtils.isEmpty(account.getLogin_token())) {
            startActivity(new Intent(getContext(), MyInfoActivity.class));
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    /**
     * Request codes must differ from each other and from PictureConfig.CHOOSE_REQUEST, so
     * onActivityResult can tell the results apart.
     */
    private static final int EXTRA_KEY_ALBUM_REQUST = 192;//相册的request code
    private static final int EXTRA_KEY_CROP_REQUST = 194;
    private static final int EXTRA_KEY_TAKEPHOTO_REQUEST = 196;
    private Uri imageUri;
    private String filename;


    /**
     * 检查权限后拍照
     */
    private void callCamera() {
        // Nothing happens unless checkPerm() returns true.
        if (checkPerm()) {
            // imageUri is created once and then reused, so later captures write to the same file.
            if (imageUri == null) {
                initImagePath();
            }
            Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intentPhoto, EXTRA_KEY_TAKEPHOTO_REQUEST);
        }
    }

    private void callAlbum() {
        if (imageUri == null) {
            initImagePath();
        }
        // ACTION_PICK over external images; the result comes back under EXTRA_KEY_ALBUM_REQUST.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, EXTRA_KEY_ALBUM_REQUST);
    }

    public void initImagePath() {
        // The name is a timestamp to the second, so two calls in the same second give the same
        // file. That is why an existing file is deleted before it is created again.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");//当前系统时间
        Date date = new Date(System.currentTimeMillis());
        filename = format.format(date);
        //拍照保存的路径 DCIM/yyyyMMddHHmmss.jpg
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        File outputImage = new File(path, filename + ".jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageUri = Uri.fromFile(outputImage);
    }

    private void showIconSelectDialog() {
        // Opens the picture selector directly rather than the icon dialog.
        selectImage();

    }

    /**
     * Sends the dialog's choices to the camera or the album. Cancel does nothing.
     */
    DialogIconSelect.ClickListenerInferface clickListenerInferface = new DialogIconSelect.ClickListenerInferface() {
        @Override
        public void doPhotograph() {
            callCamera();
        }

        @Override
        public void doAlbum() {
            callAlbum();
        }

        @Override
        public void doCancel() {
        }
    };

    /**
     * Opens a single-image picker with a 1:1 circular crop and compression. The result comes back
     * under request code PictureConfig.CHOOSE_REQUEST.
     */
    public void selectImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(80)// 裁剪压缩质量 默认100 int
                .minimumCompressSize(100)// 小于多少kb的图片不压缩 int
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .videoMaxSecond(15)// 显示多少秒以内的视频or音频也可适用 int
                .videoMinSecond(10)// 显示多少秒以内的视频or音频也可适用 int
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    public void goToCropActivity(Uri uri) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case EXTRA_KEY_ALBUM_REQUST: {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // The DATA column is queried to turn the returned content Uri into a file
                    // path. If the query returns null, the result is dropped.
                    Cursor cursor = this.getContext().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        cursor.close();
                        goToCropActivity(Uri.fromFile(new File(picturePath)));
                    }
                }
                break;
            }
            case EXTRA_KEY_TAKEPHOTO_REQUEST: {
                goToCropActivity(imageUri);
                break;
            }
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);


                if (localMedias != null && localMedias.size() > 0) {
                    // Uses the crop output when the image was cropped, and otherwise the
                    // compressed file. Only the first entry is read, because the selector allows
                    // one image.
                    String cutPath = localMedias.get(0).isCut() ? localMedias.get(0).getCutPath() : localMedias.get(0).getCompressPath() ;
                    // The upload result comes back through uploadPortraitServiceSuccess.
                    getPresenter().uploadPortraitToService(Uri.fromFile(new File(cutPath)));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public void logoutSuccess() {
        // Logout goes back to MainActivity with the INDEX_LOGOUT index.
        startActivity(MainActivity.getMainActivityIntentByIndex(getContext(), MainActivity.INDEX_LOGOUT));
    }

    @Override
    public void uploadPortraitServiceSuccess(String ortraitUrl) {
        // The new URL is written back into the "LOGIN" preference, so the next refreshView loads
        // the same portrait.
        account.setPhoto(ortraitUrl);
        loadPortrait(ortraitUrl);
        SpUtils.getInstance().saveStringToSp("LOGIN", new Gson().toJson(account));
    }


    public String isRenZheng() {
        // A null account gives "", an empty real name gives "未提交", and any other name gives "已提交".
        return account != null ? TextUtils.isEmpty(account.getReal_name()) ? "未提交" : "已提交" : "";
    }

    @Override
    public void judgeEnterpriseSuccess(ResultBean resultBean) {
        if (resultBean != null) {
            // Only the exact string "1" counts as having a default enterprise. A null, empty or
            // other result sets the flag to false.
            if (!TextUtils.isEmpty(resultBean.getResult()) && resultBean.getResult().equals("1")) {
                isMoRenQiYe = true;
            } else {
                isMoRenQiYe = false;
            }
            List<CommonItem> data = new ArrayList<>();
            for (int i = 0; i < imgIds.length; i++) {
                CommonItem item;
                if (i == 0) {
                    // Row 0 takes the account's logo photo (empty when missing) and the
                    // verification status.
                    item = new CommonItem(imgIds[i], titles[i], classess[i], TextUtils.isEmpty(account.getLogo_photo()) ? "" : account.getLogo_photo(), isRenZheng());
                } else if (i == 1) {
                    // The row shows the taxpayer name only when there is no default enterprise and
                    // the name is non-empty. For example, a result of "0" with a taxpayer name set
                    // shows that name, while a result of "1" keeps the title "企业绑定".
                    item = new CommonItem(imgIds[i], isMoRenQiYe ? titles[i] : TextUtils.isEmpty(account.getTaxpayer_name()) ? titles[i] : account.getTaxpayer_name(), classess[i], "", "");
                } else {
                    item = new CommonItem(imgIds[i], titles[i], classess[i], "", "");
                }
                data.add(item);
            }
            adapter.setDatas(data);
            adapter.notifyDataSetChanged();
        }
    }

}
