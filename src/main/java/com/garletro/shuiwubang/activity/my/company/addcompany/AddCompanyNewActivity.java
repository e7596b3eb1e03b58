/*
 * Screen for binding a new company or editing an existing one. It fills a form from a Company
 * passed in the intent and from the stored login Account, suggests companies while the taxpayer
 * name is typed, collects licence and logo image URLs, and submits them through the presenter.
 * Typing four or more characters asks the presenter for matches; getCompanyInfoListSuccess fills a
 * popup list, and picking an entry fills name, code and notlr. Image URLs arrive from
 * UploadPhotoActivity results or from upload callbacks, and sit in two string fields that the
 * submit menu item reads. A successful add opens MyCompanyActivity and closes this screen.
 */
package com.garletro.shuiwubang.activity.my.company.addcompany;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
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
import com.luck.picture.lib.tools.ScreenUtils;
import com.roberyao.mvpbase.presentation.AdapterItemListener;
import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.activity.my.company.MyCompanyActivity;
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

public class AddCompanyNewActivity extends BaseCQActivity<AddCompanyContract.View, AddCompanyContract.Presenter> implements AddCompanyContract.View {

    @Bind(R.id.idCard)
    TextView idCard;
    @Bind(R.id.idCardName)
    TextView idCardName;
    @Bind(R.id.taxpayerName)
    EditText taxpayerName;
    @Bind(R.id.notlr)
    TextView notlr;
    @Bind(R.id.taxpayerCode)
    TextView taxpayerCode;
    @Bind(R.id.codePassword)
    EditText codePassword;
    @Bind(R.id.userType)
    TextView userType;
    @Bind(R.id.yingyezhizhao)
    TextView yingyezhizhao;
    @Bind(R.id.qiyelogo)
    TextView qiyelogo;
    /**
     * Licence image URL. It starts from the passed Company, is replaced by upload callbacks or
     * activity results, stays null until one of those supplies a value, and is copied into the
     * request as it is.
     */
    String yingyezhizhao_url;
    String qiyelogo_url;
    /**
     * Company being edited, read from the "data" extra. It is null when adding a new one, and is
     * also forwarded to the upload screens.
     */
    Company company;
    /**
     * Request codes for the upload screens. LICENSECARD and LOGOCARD are also sent as the "type"
     * extra, so the same number goes out as the extra and comes back as the request code.
     */
    public static final int IDCARD_REQUESTCODE = 11;
    public static final int LICENSECARD_REQUESTCODE = 4;
    public static final int LOGOCARD_REQUESTCODE = 5;

    // Request codes for picking from the album / taking a photo
    private static final int EXTRA_KEY_ALBUM_REQUSTZHENG = 192;
    private static final int EXTRA_KEY_ALBUM_REQUSTFAN = 1924;
    private static final int EXTRA_KEY_TAKEPHOTO_REQUESTZHENG = 196;
    private static final int EXTRA_KEY_TAKEPHOTO_REQUESTFAN = 1964;
    /**
     * Chooses the temp file and request code used by callCamera and callAlbum: true selects the
     * logo pair, false the licence pair.
     */
    boolean isZheng = false;
    /**
     * Taxpayer name last filled in by code, either from a Company or from a suggestion. The text
     * watcher skips the lookup while the field equals it, so programmatic setText does not reopen
     * the popup.
     */
    private String cur_name = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_company_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarManager.with(this)
                .title("绑定企业")
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
                );
        createImageFile();
        taxpayerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "ABC" does nothing. The fourth character triggers
                // getCompanyInfoList with the whole text, unless that text equals cur_name.
                if (!TextUtils.isEmpty(s.toString()) && s.length() >= 4) {
                    if (TextUtils.isEmpty(cur_name) || !cur_name.equals(s.toString())) {
                        getPresenter().getCompanyInfoList(s.toString());
                    }

                }
            }
        });
        taxpayerName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumed = false;
                // Delete on a name longer than 4 characters clears both name and code at once and
                // consumes the key. At 4 characters or fewer the key falls through to normal
                // deletion. Example: "ABCDE" plus delete leaves both fields empty.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (taxpayerName.getText().length() > 4) {
                        taxpayerName.setText("");
                        taxpayerCode.setText("");
                        consumed = true;

                    }
                }
                return consumed;
            }
        });
        company = (Company) getIntent().getSerializableExtra("data");
        if (company != null) {
            if (!TextUtils.isEmpty(company.getUser_type())) {
                userType.setText(company.getUser_type());
            }
            if (!TextUtils.isEmpty(company.getId_card())) {
                idCard.setText(company.getId_card());
            }
            if (!TextUtils.isEmpty(company.getReal_name())) {
                idCardName.setText(company.getReal_name());
            }
            // An existing name is locked against editing. cur_name is set before setText so the
            // watcher does not run a lookup for it.
            if (!TextUtils.isEmpty(company.getTaxpayer_name())) {
                cur_name = company.getTaxpayer_name();
                taxpayerName.setText(company.getTaxpayer_name());
                taxpayerName.setEnabled(false);
                taxpayerName.setFocusable(false);
            }
            if (!TextUtils.isEmpty(company.getTaxpayer_code())) {
                taxpayerCode.setText(company.getTaxpayer_code());
            }
            if (!TextUtils.isEmpty(company.getNotlr())) {
                notlr.setText(company.getNotlr());
            }
            if (!TextUtils.isEmpty(company.getCode_password())) {
                codePassword.setText(company.getCode_password());
            }
            // Existing image URLs count as uploaded, so resubmitting keeps them without new
            // uploads.
            if (!TextUtils.isEmpty(company.getCharter_photo())) {
                yingyezhizhao.setText("已上传");
                yingyezhizhao_url = company.getCharter_photo();
            }

            if (!TextUtils.isEmpty(company.getLogo_photo())) {
                qiyelogo.setText("已上传");
                qiyelogo_url = company.getLogo_photo();
            }
        }
        // Values from the stored login account override the id number and real name, but only when
        // the account exists and both values are non-empty.
        Account account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
        if (account != null && !TextUtils.isEmpty(account.getIdCard())&&!TextUtils.isEmpty(account.getReal_name())) {
            if (!TextUtils.isEmpty(account.getIdCard())) {
                idCard.setText(account.getIdCard());
            }
            if (!TextUtils.isEmpty(account.getReal_name())) {
                idCardName.setText(account.getReal_name());
            }
        }

        // Must run in onCreate before any suggestion result arrives, because
        // getCompanyInfoListSuccess uses adapter and popupWindow directly.
        initPop();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and turns on keyboard handling in the immersion
        // bar helper.
        mImmersionBar
                .titleBar(findViewById(R.id.toolbar))
                .keyboardEnable(true)
                .init();
    }


    /**
     * The user type picker delivers its chosen text to userType through clickListenerInferface.
     */
    private void showListSelectDialog() {
        DialogListSelect dialogListSelect = new DialogListSelect(this, clickListenerInferface);
        dialogListSelect.show();
    }

    /**
     * The chooser's callbacks route to callCamera or callAlbum.
     */
    private void showIconSelectDialog() {
        DialogIconSelect dialogIconSelect = new DialogIconSelect(this, clickListenerInferfacePhoto);
        dialogIconSelect.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Submit builds the request from the form's current state.
        if (item.getItemId() == R.id.menu_item1) {


            AddCompanyRequestValue rv = new AddCompanyRequestValue();

            // The enterprise id is set only when editing a company that has one, so a new binding
            // sends none.
            if (company != null && !TextUtils.isEmpty(company.getEnterprise_id())) {
                rv.setEnterprise_id(company.getEnterprise_id());
            }
            // Text values are read as displayed, while images use the stored URLs rather than the
            // status labels.
            rv.setUserType(userType.getText().toString());
            rv.setTaxpayerName(taxpayerName.getText().toString());
            rv.setTaxpayerCode(taxpayerCode.getText().toString());
            rv.setLogoPhoto(qiyelogo_url);
            rv.setCharterPhoto(yingyezhizhao_url);
            rv.setRealName(idCardName.getText().toString());

            getPresenter().addCompany(rv);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @NonNull
    @Override
    public AddCompanyContract.Presenter createPresenter() {
        // Passes four use cases from Injection to the presenter, in the order add, logo, licence,
        // company list.
        return new AddCompanyPresenter(Injection.provideAddCompanyUseCase(),
                Injection.provideAddCompanyLogoUseCasee(),
                Injection.provideAddCompanyLicenseUseCase(),
                Injection.provideCompanyInfoListUseCase());
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void addSuccess(Company company) {
        startActivity(new Intent(this, MyCompanyActivity.class));
        finish();
    }

    /**
     * Reads the stored login account, overwrites its logo, taxpayer name and enterprise id from
     * company, and writes it back under the same key. It expects an account to be stored, since
     * the fromJson result is used without a null check.
     */
    public void refreshAccount(Company company) {
        Account account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);

        account.setLogo_photo(company.getLogo_photo());
        account.setTaxpayer_name(company.getTaxpayer_name());
        account.setEnterprise_id(company.getEnterprise_id());
        SpUtils.getInstance().saveStringToSp("LOGIN", new Gson().toJson(account));
    }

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

    CompanyListAdapter adapter;

    @Override
    public void getCompanyInfoListSuccess(List<CompanyInfo> data) {
        // Null or empty results leave the popup as it is. Otherwise the list is replaced and the
        // popup is shown 20 px right of the name field's left edge.
        if (data == null || data.size() == 0) {
            return;
        }
        adapter.setDatas(data);
        adapter.notifyDataSetChanged();
        popupWindow.showAsDropDown(taxpayerName, 20, 0);
    }

    PopupWindow popupWindow;

    private void initPop() {
        // Built once, so the same adapter and popup serve every lookup.
        View view = LayoutInflater.from(this).inflate(R.layout.recycler_view, null);
        adapter = new CompanyListAdapter();
        adapter.setAdapterItemListener(new AdapterItemListener<CompanyInfo>() {
            @Override
            public void onItemClickListener(CompanyInfo data, int position, int id, View view) {
                // Order matters: cur_name is set before the name text, so the watcher sees a match
                // and starts no new lookup.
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
        recycler_view.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 1));
        // Width is the screen width minus 40 px, e.g. 1040 on a 1080-px screen. The popup takes
        // focus and closes on an outside touch.
        popupWindow = new PopupWindow(view, ScreenUtils.getScreenWidth(this) - 40, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Gives focus back to the name field, which the focusable popup took while it was
                // open.
                taxpayerName.requestFocus();
            }
        });

    }

    @OnClick(R.id.idPhoto)
    void idPhoto() {
        // Each upload screen receives the current company, possibly null. The request code decides
        // which branch of onActivityResult handles the result.
        startActivityForResult(new Intent(this, UploadIDCardActivity.class).putExtra("data", company), IDCARD_REQUESTCODE);
    }

    @OnClick(R.id.userTypeClick)
    void userType() {
        showListSelectDialog();
    }

    @OnClick(R.id.charterPhoto)
    void charterPhoto() {
        startActivityForResult(new Intent(this, UploadPhotoActivity.class).putExtra("data", company).putExtra("type", LICENSECARD_REQUESTCODE), LICENSECARD_REQUESTCODE);
    }

    @OnClick(R.id.logoPhoto)
    void logoPhoto() {
        startActivityForResult(new Intent(this, UploadPhotoActivity.class).putExtra("data", company).putExtra("type", LOGOCARD_REQUESTCODE), LOGOCARD_REQUESTCODE);
    }

    public static String generateFileName(String suffix) {
        // Produces JPEG_<yyyyMMdd_HHmmss>_<suffix>. Because the timestamp has one-second
        // resolution, two calls in the same second with the same suffix return the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        return "JPEG_" + timeStamp + "_" + suffix;
    }

    DialogListSelect.ClickListenerInferface clickListenerInferface = new DialogListSelect.ClickListenerInferface() {
        @Override
        public void doCancel() {

        }

        @Override
        public void returnResult(String content) {
            // The selected text goes straight into userType; cancelling leaves the field
            // unchanged.
            userType.setText(content);
        }
    };


    DialogIconSelect.ClickListenerInferface clickListenerInferfacePhoto = new DialogIconSelect.ClickListenerInferface() {
        @Override
        public void doCancel() {
        }

        @Override
        public void doPhotograph() {
            callCamera();
        }

        @Override
        public void doAlbum() {
            callAlbum();
        }
    };
    private String photoTempZhengPath = "";
    private String photoTempFanPath = "";

    /**
     * Runs once in onCreate, so both temp paths under public DCIM stay fixed for the activity's
     * lifetime and a later photo of the same kind reuses its file.
     */
    private void createImageFile() {
        photoTempZhengPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM) + File.separator + generateFileName("logo.jpeg");
        photoTempFanPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM) + File.separator + generateFileName("license.jpeg");

    }

    private void callCamera() {
        // When checkCameraPerm returns false, no intent is started.
        if (checkCameraPerm()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT has the camera write the image to the temp file, so the take-photo
            // branches read that path instead of the returned intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(isZheng ? photoTempZhengPath : photoTempFanPath)));
            startActivityForResult(takePictureIntent, isZheng ? EXTRA_KEY_TAKEPHOTO_REQUESTZHENG : EXTRA_KEY_TAKEPHOTO_REQUESTFAN);
        }
    }

    private void callAlbum() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Picks from the MediaStore images collection; onActivityResult turns the returned content
        // URI into a file path.
        startActivityForResult(photoPickerIntent, isZheng ? EXTRA_KEY_ALBUM_REQUSTZHENG : EXTRA_KEY_ALBUM_REQUSTFAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving every field unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LICENSECARD_REQUESTCODE:
                    if (data != null) {
                        yingyezhizhao_url = data.getStringExtra("data");
                        // A non-empty URL is also stored in company, so upload screens opened
                        // later receive it.
                        if (!TextUtils.isEmpty(yingyezhizhao_url)) {
                            yingyezhizhao.setText("已上传");
                            if (company != null) {
                                company.setCharter_photo(yingyezhizhao_url);
                            }
                        }
                    }
                    break;
                case LOGOCARD_REQUESTCODE:
                    if (data != null) {
                        qiyelogo_url = data.getStringExtra("data");
                        if (!TextUtils.isEmpty(qiyelogo_url)) {
                            qiyelogo.setText("已上传");
                            if (company != null) {
                                company.setLogo_photo(qiyelogo_url);
                            }
                        }

                    }
                    break;
                case IDCARD_REQUESTCODE:
                    // ID photo extras are kept only on an existing company; with none, the result
                    // is dropped.
                    if (data != null && company != null) {

                        company.setId_photo(data.getStringExtra("zhengmian"));
                        company.setId_photoOther(data.getStringExtra("fanmian"));
                    }
                    break;
                case EXTRA_KEY_ALBUM_REQUSTZHENG:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        // The DATA column of the picked row gives a file path, which is wrapped as
                        // a file Uri for the upload.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        getPresenter().uploadLogo(Uri.fromFile(new File(picturePath)));
                    }
                    break;
                case EXTRA_KEY_ALBUM_REQUSTFAN:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        getPresenter().uploadlicense(Uri.fromFile(new File(picturePath)));
                    }
                    break;
                // The camera has already written the image to the temp path, so no intent data is
                // needed.
                case EXTRA_KEY_TAKEPHOTO_REQUESTZHENG:
                    getPresenter().uploadLogo(Uri.fromFile(new File(photoTempZhengPath)));
                    break;
                case EXTRA_KEY_TAKEPHOTO_REQUESTFAN:
                    getPresenter().uploadlicense(Uri.fromFile(new File(photoTempFanPath)));
                    break;
            }
        }
    }
}
