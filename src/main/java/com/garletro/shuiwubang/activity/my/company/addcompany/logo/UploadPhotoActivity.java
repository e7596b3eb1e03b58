/*
 * Lets the user pick an image for a business license (type 4) or a company logo (type 5), hands it
 * to the presenter for upload, and returns the image URL to the caller on leaving. onCreate reads
 * the type and an optional Company from the intent, sets the hint text and placeholder, and shows
 * any photo the company already has. Tapping opens PictureSelector with cropping and compression.
 * onActivityResult turns the returned pick or capture into a file Uri for uploadPhoto.
 * uploadPhotoSuccess stores the URL and draws the image, and onBackPressed sends that URL back as
 * the "data" extra.
 */
package com.garletro.shuiwubang.activity.my.company.addcompany.logo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.data.user.Company;
import com.garletro.shuiwubang.widget.DialogIconSelect;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UploadPhotoActivity extends BaseCQActivity<UploadPhotoContract.View, UploadPhotoContract.Presenter>
        implements UploadPhotoContract.View {

    /**
     * Request codes for the system gallery and camera intents. They must differ from each other
     * and from PictureConfig.CHOOSE_REQUEST so onActivityResult can tell the three sources apart.
     */
    private static final int EXTRA_KEY_ALBUM_REQUSTZHENG = 0xc0;//代表相册

    private static final int EXTRA_KEY_TAKEPHOTO_REQUESTZHENG = 0xc4;

    @Bind(R.id.relative_zhengmian)
    RelativeLayout relative_zhengmian;

    @Bind(R.id.a)
    ImageView placeholderImage;
    /**
     * Path for a camera capture, set by createImageFile in onCreate. callCamera tells the camera
     * to write there, and the camera branch of onActivityResult uploads from it.
     */
    String temp;
    @Bind(R.id.title)
    TextView title;
    /**
     * URL of the image last passed to uploadPhotoSuccess. It stays null until that method runs,
     * and onBackPressed returns it.
     */
    String url;
    Company company;
    // 4 是营业执照，5 是企业logo
    int type=4;
    @Bind(R.id.zhengmian)
    ImageView zhengmian;

    protected int getLayoutResId() {
        return R.layout.activity_upload_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarManager.with(this)
                .title("上传图片")
                .titleColor(getResources().getColor(R.color.colorPrimary))
                .setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
        // The Company extra is optional. Without it the screen shows only the placeholder.
        company = (Company) getIntent().getSerializableExtra("data");
        // Any type other than 5, including a missing extra, takes the business-license branch.
        type=getIntent().getIntExtra("type",4);
        if(type==5) {
            title.setText("请上传有效的企业logo原件，请确保图片清晰、四角完整");
            placeholderImage.setImageResource(R.mipmap.qiye_logo);
        }else{
            title.setText("请上传有效的营业执照原件，请确保图片清晰、四角完整");
            placeholderImage.setImageResource(R.mipmap.yingyezhizhao);
        }
        // An existing company's stored logo or license URL goes through the same success method an
        // upload uses. So url is already set if the user goes back without choosing a new image.
        if (company != null) {
            if (type == 5) {//传过来固定的东西
                uploadPhotoSuccess(company.getLogo_photo());
            } else {
                uploadPhotoSuccess(company.getCharter_photo());
            }
        }
        // The capture path is fixed once here, so every camera capture during this activity writes
        // to the same file.
        createImageFile();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set even when url is null, so the caller has to check the "data" extra.
        Intent intent = new Intent();
        intent.putExtra("data", url);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    private void createImageFile()  {
        // The path is the public DCIM folder plus a name like JPEG_yyyyMMdd_HHmmss_temp.jpeg,
        // stamped with the time onCreate ran.
        temp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + generateFileName("temp.jpeg");
    }

    public static String generateFileName(String fileName) {
        // The timestamp uses the device's default locale and time zone and has one-second
        // resolution, so two names made in the same second are equal.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return "JPEG_" + timeStamp + "_" + fileName;
    }

    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(findViewById(R.id.toolbar)).init();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit_item, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The submit menu item does the same as back: it returns url to the caller through
            // onBackPressed.
            case R.id.menu_item1:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @NonNull
    @Override
    public UploadPhotoContract.Presenter createPresenter() {
        // The presenter gets both the logo and the license use case, one for each type value this
        // screen can pass.
        return new UploadPhotoPresenter(Injection.provideAddCompanyLogoUseCasee(),Injection.provideAddCompanyLicenseUseCase());
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @OnClick({R.id.zhengmian})
    void zhengmian() {
        showIconSelectDialog();
    }


    private void showIconSelectDialog() {
        selectImage();
    }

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

    private void callCamera() {
        // Runs only when checkCameraPerm() returns true. EXTRA_OUTPUT makes the camera save the
        // image at temp, which is where the camera result branch reads it.
        if (checkCameraPerm()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(temp)));
            startActivityForResult(intent, EXTRA_KEY_TAKEPHOTO_REQUESTZHENG);
        }
    }
    private void callAlbum() {
        // ACTION_PICK on the external images table returns a content Uri, which onActivityResult
        // turns into a file path.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, EXTRA_KEY_ALBUM_REQUSTZHENG);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 结果回调
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    // selectImage allows one image, so only the first entry is used. Its
                    // compressed path exists because selectImage turns compression on.
                    if (localMedias != null && localMedias.size() > 0) {
                        getPresenter().uploadPhoto(Uri.fromFile(new File(localMedias.get(0).getCompressPath())),type);
                    }
                    break;
                case EXTRA_KEY_ALBUM_REQUSTZHENG:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        // The content Uri becomes a filesystem path through the MediaStore DATA
                        // column of the first row.
                        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        getPresenter().uploadPhoto(Uri.fromFile(new File(picturePath)),type);
                    }
                    break;
                case EXTRA_KEY_TAKEPHOTO_REQUESTZHENG:
                    // The image is read from temp, the file EXTRA_OUTPUT named when the camera was
                    // started.
                    getPresenter().uploadPhoto(Uri.fromFile(new File(temp)),type);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void uploadPhotoSuccess(String url) {
        // url is stored before loading starts, so it is returned on back even if Glide cannot load
        // the image.
        this.url=url;
        Glide.with(this).load(url).into(new SimpleTarget<Drawable>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                //用SimleTarget加载一个原始尺寸的原图
                placeholderImage.setVisibility(View.GONE);
                // setBackground needs API 16, hence the RequiresApi annotation. With
                // placeholderImage hidden, the loaded drawable is the only picture shown in
                // relative_zhengmian.
                relative_zhengmian.setBackground(resource);
            }
        });

    }

    /**
     * Opens PictureSelector for one image with cropping and compression. The result comes back to
     * onActivityResult under PictureConfig.CHOOSE_REQUEST, where its compressed file is uploaded.
     */
    public void selectImage() {
        // 进入相册 以下是例子：不需要的api可以不写
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径,可不填
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .cropCompressQuality(80)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于该值的图片不压缩
                .synOrAsy(true)// 同步或异步压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoMaxSecond(15)// 选择视频最大时长
                .videoMinSecond(10)// 选择视频最小时长
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }




}
