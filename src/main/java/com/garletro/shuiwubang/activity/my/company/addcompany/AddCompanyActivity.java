/*
 * Lets the user enter or edit a company's taxpayer details and submit them through the presenter.
 * If a Company arrives in the "data" extra, it prefills the form and its enterprise id goes into
 * the submitted request. Typing a taxpayer name of at least 4 characters asks the presenter for
 * matching companies, which appear in a popup; picking one fills the name, code and legal-person
 * fields. Images are handled by upload activities started for result or by presenter upload
 * callbacks, and the returned URLs sit in string fields until the submit menu item sends them. On
 * success the cached login account is updated and the screen closes.
 */
package com.garletro.shuiwubang.activity.my.company.addcompany;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.roberyao.mvpbase.presentation.AdapterItemListener;
import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.activity.my.company.addcompany.logo.UploadPhotoActivity;
import com.garletro.shuiwubang.activity.my.company.addcompany.shenfen.UploadIDCardActivity;
import com.garletro.shuiwubang.adapter.CompanyListAdapter;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.data.user.Company;
import com.garletro.shuiwubang.data.user.CompanyInfo;
import com.garletro.shuiwubang.util.SpUtils;
import com.garletro.shuiwubang.widget.DialogIconSelect;
import com.garletro.shuiwubang.widget.DialogListSelect;
import com.garletro.shuiwubang.widget.SpaceItemDecoration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AddCompanyActivity extends BaseCQActivity<AddCompanyContract.View, AddCompanyContract.Presenter>
        implements AddCompanyContract.View {

    /**
     * These two codes are used both as request codes and as the "type" extra sent to
     * UploadPhotoActivity, so onActivityResult can tell the licence result from the logo result.
     */
    public static final int LICENSECARD_REQUESTCODE = 4;
    public static final int LOGOCARD_REQUESTCODE = 5;
    /**
     * The album and camera codes come in pairs chosen by isZheng: the ZHENG codes lead to
     * uploadLogo and the FAN codes to uploadlicense.
     */
    private static final int EXTRA_KEY_ALBUM_REQUSTZHENG = 192;
    private static final int EXTRA_KEY_TAKEPHOTO_REQUESTZHENG = 196;
    private static final int EXTRA_KEY_ALBUM_REQUSTFAN = 1924;
    private static final int EXTRA_KEY_TAKEPHOTO_REQUESTFAN = 1964;
    /**
     * Picks the camera temp path and request code in callCamera and callAlbum; it starts out
     * false, which routes to the licence pair.
     */
    boolean isZheng = false;
    public static final int IDCARD_REQUESTCODE = 11;

    @Bind(R.id.idCard)
    EditText idCard;
    @Bind(R.id.taxpayerName)
    EditText taxpayerName;//纳税人名称

    @Bind(R.id.notlr)
    TextView notlr;//企业法人
    @Bind(R.id.taxpayerCode)
    TextView taxpayerCode;//纳税人识别号
    @Bind(R.id.codePassword)
    EditText codePassword;//报税密码
    @Bind(R.id.userType)
    TextView userType;//用户类型

    @Bind(R.id.yingyezhizhao)
    TextView yingyezhizhao;//营业执照
    @Bind(R.id.qiyelogo)
    TextView qiyelogo;//企业logo
    Company company;
    /**
     * These fields hold image URLs from the upload activities, the presenter callbacks or the
     * prefilled company. Any that were never set are sent as null on submit.
     */
    String zhengmian_url, fanmian_url, qiyelogo_url, yingyezhizhao_url;

    CompanyListAdapter adapter;
    PopupWindow popupWindow;

    /**
     * Holds the last taxpayer name set by code, from the prefill or a popup pick. When the text
     * equals it, the watcher skips the search, so filling the field does not reopen the popup.
     */
    private String cur_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarManager.with(this)
                .title("身份验证")
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        // Both temp paths are fixed once per onCreate, so every camera capture in this activity
        // writes to the same two files.
        createImageFile();

        taxpayerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, typing "abcd" (4 characters) starts a search and "abc" does not.
                if (!TextUtils.isEmpty(editable.toString()) && editable.length() >= 4) {
                    // When a popup pick sets the text, it equals cur_name, so no new query is
                    // sent. Editing the text by even one character makes it differ and searches
                    // again.
                    if (TextUtils.isEmpty(cur_name) || !cur_name.equals(editable.toString()))
                        getPresenter().getCompanyInfoList(editable.toString());
                }
            }
        });
        taxpayerName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // The key action is not checked, so both key-down and key-up reach this listener.
                // After key-down clears the text, key-up sees length 0 and returns false.
                boolean flag = false;
                // Backspace clears the whole name once it is longer than 4 characters
                if (i == KeyEvent.KEYCODE_DEL) {
                    if (taxpayerName.getText().length() > 4) {
                        taxpayerName.setText("");

                        flag = true;
                    }
                }
                return flag;
            }
        });

        // company is null when adding a new company; then nothing is prefilled and no enterprise
        // id is set on submit.
        company = (Company) getIntent().getSerializableExtra("data");
        if (company != null) {
            if (!TextUtils.isEmpty(company.getUser_type()))
                userType.setText(company.getUser_type());
            if (!TextUtils.isEmpty(company.getId_card()))
                idCard.setText(company.getId_card());

            if (!TextUtils.isEmpty(company.getTaxpayer_name())) {
                // cur_name is set before setText so that the watcher fired by setText does not
                // query for the prefilled name.
                cur_name = company.getTaxpayer_name();
                taxpayerName.setText(company.getTaxpayer_name());
            }
            if (!TextUtils.isEmpty(company.getTaxpayer_code()))
                taxpayerCode.setText(company.getTaxpayer_code());
            if (!TextUtils.isEmpty(company.getNotlr()))
                notlr.setText(company.getNotlr());
            if (!TextUtils.isEmpty(company.getCode_password()))
                codePassword.setText(company.getCode_password());
            // Keeping the existing URL means submitting without a new upload still sends the
            // stored licence and logo.
            if (!TextUtils.isEmpty(company.getCharter_photo())) {
                yingyezhizhao.setText("已上传");
                yingyezhizhao_url = company.getCharter_photo();
            }
            if (!TextUtils.isEmpty(company.getLogo_photo())) {
                qiyelogo.setText("已上传");
                qiyelogo_url = company.getLogo_photo();
            }
        }
        // getCompanyInfoListSuccess uses adapter and popupWindow, so they must exist before any
        // search result comes back.
        initPop();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar))
                .keyboardEnable(true)
                .init();
    }

    /**
     * The chosen value goes straight into the userType label, and cancelling leaves the label as
     * it was.
     */
    private void showListSelectDialog() {
        DialogListSelect.ClickListenerInferface clickListenerInferface = new DialogListSelect.ClickListenerInferface() {

            @Override
            public void doCancel() {
            }

            @Override
            public void returnResult(String value) {

                userType.setText(value);
            }
        };
        DialogListSelect dialogListSelect = new DialogListSelect(this, clickListenerInferface);
        dialogListSelect.show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The request is built from whatever the fields show right now, with no checks in the
        // activity. Empty text goes as "" and images never uploaded go as null.
        if (item.getItemId() == R.id.menu_item1) {
            AddCompanyRequestValue rv = new AddCompanyRequestValue();
            if (company != null)
                rv.setEnterprise_id(company.getEnterprise_id());
            rv.setIdPhoto(zhengmian_url);
            rv.setId_photoOther(fanmian_url);
            rv.setUserType(userType.getText().toString());
            rv.setIdCard(idCard.getText().toString());
            rv.setTaxpayerName(taxpayerName.getText().toString());
            rv.setTaxpayerCode(taxpayerCode.getText().toString());
            rv.setNotlr(notlr.getText().toString());
            rv.setCodePassword(codePassword.getText().toString());
            rv.setLogoPhoto(qiyelogo_url);
            rv.setCharterPhoto(yingyezhizhao_url);
            getPresenter().addCompany(rv);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_company;
    }


    @Override
    @NonNull
    public AddCompanyContract.Presenter createPresenter() {
        return new AddCompanyPresenter(
                Injection.provideAddCompanyUseCase(),
                Injection.provideAddCompanyLogoUseCasee(),
                Injection.provideAddCompanyLicenseUseCase(),
                Injection.provideCompanyInfoListUseCase()
        );
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void addSuccess(Company company) {
        // The cache is updated before finish() so that screens opened next read the new company
        // from the "LOGIN" entry.
        refreshAccount(company);
        finish();
    }

    /**
     * Reads the account JSON saved under "LOGIN", replaces its logo, taxpayer name and enterprise
     * id with those of the returned company, and writes it back. It expects a logged-in account to
     * already be stored there.
     */
    public void refreshAccount(Company company) {
        Gson gson = new Gson();
        Account account = gson.fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
        account.setLogo_photo(company.getLogo_photo());
        account.setTaxpayer_name(company.getTaxpayer_name());
        account.setEnterprise_id(company.getEnterprise_id());
        SpUtils.getInstance().saveStringToSp("LOGIN", new Gson().toJson(account));
    }

    /**
     * Presenter callback after a logo upload started from onActivityResult; the URL replaces any
     * earlier one.
     */
    @Override
    public void uploadLogoSuccess(String url) {
        qiyelogo.setText("已上传");
        qiyelogo_url = url;
    }

    @Override
    public void uploadlicenseSuccess(String url) {
        yingyezhizhao.setText("已上传");
        yingyezhizhao_url = url;
    }

    /**
     * A null or empty result leaves the popup closed. Otherwise the list is swapped in and the
     * popup opens right under the name field.
     */
    @Override
    public void getCompanyInfoListSuccess(List<CompanyInfo> data) {

        if (data != null && data.size() != 0) {

            adapter.setDatas(data);
            adapter.notifyDataSetChanged();

            popupWindow.showAsDropDown(taxpayerName);
        }
    }

    /**
     * Builds the search popup once, with a RecyclerView of CompanyInfo rows, a height of 600 px
     * and a white background. It is focusable and can be dismissed by touching outside it.
     */
    private void initPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_common_refresh_listview, null);
        adapter = new CompanyListAdapter();
        adapter.setAdapterItemListener(new AdapterItemListener<CompanyInfo>() {
            @Override
            public void onItemClickListener(CompanyInfo data, int position, int id, View view) {
                // cur_name must be set before taxpayerName.setText, or the text watcher would
                // start another search for the name just picked.
                cur_name = data.getTaxpayer_name();
                taxpayerCode.setText(data.getTaxpayer_code());
                taxpayerName.setText(data.getTaxpayer_name());
                notlr.setText(data.getNotlr());
                popupWindow.dismiss();
            }
        });
        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        recycler_view.addItemDecoration(new SpaceItemDecoration(10, 10, 20, 20));
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 600, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Gives focus back to the name field after the focusable popup closes, so typing
                // can go on.
                taxpayerName.requestFocus();
            }
        });
    }

    @OnClick(R.id.idPhoto)
    void idPhoto() {
        // The company is passed so the ID-card screen can work on its data. The front and back
        // URLs come back in IDCARD_REQUESTCODE as the "zhengmian" and "fanmian" extras.
        startActivityForResult(new Intent(this, UploadIDCardActivity.class).putExtra("data", company), IDCARD_REQUESTCODE);
    }

    @OnClick(R.id.userTypeClick)
    void userType() {
        showListSelectDialog();
    }

    @OnClick(R.id.charterPhoto)
    void charterPhoto() {
        // The same upload activity serves licence and logo, told apart by the "type" extra. The
        // URL comes back in the "data" extra.
        startActivityForResult(new Intent(this, UploadPhotoActivity.class).putExtra("data", company).putExtra("type", LICENSECARD_REQUESTCODE), LICENSECARD_REQUESTCODE);
    }

    @OnClick(R.id.logoPhoto)
    void logoPhoto() {
        startActivityForResult(new Intent(this, UploadPhotoActivity.class).putExtra("data", company).putExtra("type", LOGOCARD_REQUESTCODE), LOGOCARD_REQUESTCODE);
    }

    /**
     * Dialog for choosing camera or album. The result follows the isZheng routing of callCamera
     * and callAlbum.
     */
    private void showIconSelectDialog() {
        DialogIconSelect.ClickListenerInferface clickListenerInferface = new DialogIconSelect.ClickListenerInferface() {

            @Override
            public void doCancel() {
                //取消显示择图片方式
            }

            @Override
            public void doAlbum() {
                callAlbum();
            }

            @Override
            public void doPhotograph() {
                callCamera();
            }
        };
        DialogIconSelect dialogIconSelect = new DialogIconSelect(this, clickListenerInferface);
        dialogIconSelect.show();
    }

    private String photoTempZhengPath = "";
    private String photoTempFanPath = "";

    private void createImageFile() {
        photoTempZhengPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + File.separator + generateFileName("logo.jpeg");
        photoTempFanPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + File.separator + generateFileName("license.jpeg");
    }

    /**
     * The result looks like "JPEG_yyyyMMdd_HHmmss_logo.jpeg". Timestamps have one-second
     * resolution, so only the name suffix keeps the two temp paths apart.
     */
    public static String generateFileName(String name) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return "JPEG_" + timeStamp + "_" + name;
    }

    private void callCamera() {
        // checkCameraPerm comes from the base activity; if it returns false, nothing is started.
        if (checkCameraPerm()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT set, the camera writes the full image to the temp file, so the
            // result intent is not read for the photo.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(isZheng ? photoTempZhengPath : photoTempFanPath)));
            startActivityForResult(intent, isZheng ? EXTRA_KEY_TAKEPHOTO_REQUESTZHENG : EXTRA_KEY_TAKEPHOTO_REQUESTFAN);
        }
    }

    private void callAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, isZheng ? EXTRA_KEY_ALBUM_REQUSTZHENG : EXTRA_KEY_ALBUM_REQUSTFAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK, such as a cancel, is ignored for every request code.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                // The picked content URI is turned into a file path through the MediaStore DATA
                // column, then uploaded as a file URI for the licence.
                case EXTRA_KEY_ALBUM_REQUSTFAN:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        Cursor cursor = getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        getPresenter().uploadlicense(Uri.fromFile(new File(picturePath)));
                    }
                    break;
                // A camera result is read from the fixed temp file set in createImageFile.
                case EXTRA_KEY_TAKEPHOTO_REQUESTFAN:
                    getPresenter().uploadlicense(Uri.fromFile(new File(photoTempFanPath)));
                    break;
                // Same path lookup as the FAN album case, but the image goes to uploadLogo.
                case EXTRA_KEY_ALBUM_REQUSTZHENG:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        Cursor cursor = getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        getPresenter().uploadLogo(Uri.fromFile(new File(picturePath)));
                    }
                    break;
                case EXTRA_KEY_TAKEPHOTO_REQUESTZHENG:
                    getPresenter().uploadLogo(Uri.fromFile(new File(photoTempZhengPath)));
                    break;
                // Front and back ID URLs are kept for submit and copied into company when editing,
                // so the data passed to later child screens includes them.
                case IDCARD_REQUESTCODE:
                    if (data != null) {
                        zhengmian_url = data.getStringExtra("zhengmian");
                        fanmian_url = data.getStringExtra("fanmian");
                        if (company != null) {
                            company.setId_photo(zhengmian_url);
                            company.setId_photoOther(fanmian_url);
                        }
                    }
                    break;
                case LOGOCARD_REQUESTCODE:
                    if (data != null) {
                        // The URL field takes whatever came back, even null. The label and company
                        // change only when the URL is non-empty.
                        qiyelogo_url = data.getStringExtra("data");
                        if (!TextUtils.isEmpty(qiyelogo_url)) {
                            qiyelogo.setText("已上传");
                            if (company != null)
                                company.setLogo_photo(qiyelogo_url);
                        }
                    }
                    break;
                case LICENSECARD_REQUESTCODE:
                    if (data != null) {
                        // Same rule as the logo case: the label and company change only for a
                        // non-empty licence URL.
                        yingyezhizhao_url = data.getStringExtra("data");
                        if (!TextUtils.isEmpty(yingyezhizhao_url)) {
                            yingyezhizhao.setText("已上传");
                            if (company != null)
                                company.setCharter_photo(yingyezhizhao_url);
                        }
                    }
                    break;
            }
    }
}
