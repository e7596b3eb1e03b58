/*
 * A profile screen that shows the user's portrait, gender, birthday and review status, and lets
 * the user change the portrait, gender and birthday. On every resume it asks the presenter to load
 * the person's info, and it reloads the portrait from the account JSON cached under "LOGIN". The
 * presenter answers through the matching *Success callbacks, which fill the labels. A new portrait
 * goes from the picker to onActivityResult, then to an upload, then to
 * uploadPortraitServiceSuccess, which writes the returned URL back into the cached account. Gender
 * and birthday edits change their label right away and then send the change to the presenter.
 */
package com.garletro.shuiwubang.activity.my.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.roberyao.mvpbase.presentation.lce.ToolbarManager;
import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.BaseCQActivity;
import com.garletro.shuiwubang.activity.my.changepw.ChangePwActivity;
import com.garletro.shuiwubang.data.user.Account;
import com.garletro.shuiwubang.data.user.PersonInform;
import com.garletro.shuiwubang.util.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyInfoActivity
  extends BaseCQActivity<MyInfoContract.View, MyInfoContract.Presenter>
  implements MyInfoContract.View
{
  /**
   * The view fields are filled by the view binder when the layout is bound.
   */
  @Bind({R.id.date})
  TextView date;
  @Bind({R.id.profile_image})
  CircleImageView ivHeadPortrait;
  @Bind({R.id.text_sex})
  TextView sex;
  @Bind({R.id.state})
  TextView state;
  @Bind({R.id.state_img})
  ImageView state_img;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The back arrow in the toolbar only finishes this activity.
    ToolbarManager.with(this).title("个人信息")
            .titleColor(getResources().getColor(R.color.colorPrimary))
            .setNavigationIcon(R.mipmap.left, new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                MyInfoActivity.this.finish();
              }
            });
    initView();
  }

  private void initView() {}
  
  @NonNull
  @Override
  public MyInfoContract.Presenter createPresenter()
  {
    // Each use case comes from Injection, in the order the presenter's constructor expects: info
    // fetch, portrait upload, sex update, birthday update.
    return new MyInfoPresenter(
            Injection.provideMyInfoUseCase(),
            Injection.provideUploadPortraitToServiceUseCase(),
            Injection.provideMyInfoUseUpdateSexCase(),
            Injection.provideMyInfoUseUpdateBirthdayCase()
    );
  }
  
  @Override
  public Context getActivityContext()
  {
    // The presenter uses this context to turn errors into messages.
    return this;
  }
  
  /**
   * A null or empty URL shows the bundled default image. Any other URL is loaded by Glide, which
   * also falls back to that default if loading fails.
   */
  private void loadPortrait(String portraitUrl)
  {
    if (!TextUtils.isEmpty(portraitUrl))
    {
      RequestOptions options = new RequestOptions();
      options.error(R.mipmap.profile_image);
      Glide.with(this).load(portraitUrl).apply(options).into(ivHeadPortrait);
    }
    else
    {
      ivHeadPortrait.setImageResource(R.mipmap.profile_image);
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // The fetch runs on every resume, so values changed on another screen show up on return.
    // refreshView also refreshes the account field, which getPersonInformSuccess reads for the
    // real name.
    getPresenter().getPersonInform();
    refreshView();
  }

  /**
   * Holds the account last parsed from the cache by refreshView. It is null when nothing usable is
   * stored.
   */
  Account account;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_my_info;
  }


  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    // Pads the toolbar below the status bar and lets the layout adjust for the soft keyboard.
    mImmersionBar.titleBar(findViewById(R.id.toolbar)).keyboardEnable(true).init();
  }

  public void refreshView() {
    account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
    // Without an account or a login token, the default portrait is shown even if a photo URL is
    // cached.
    if (account == null || TextUtils.isEmpty(account.getLogin_token())) {
      loadPortrait("");
    } else {
      loadPortrait(account.getPhoto());
    }
  }

  /**
   * Picks exactly one image, cropped square. The result comes back through onActivityResult under
   * request code PictureConfig.CHOOSE_REQUEST, which must match the case label there.
   */
  @OnClick({R.id.header_phtot})
  public void selectImage() {
    // Cropping and compression are both on, so the result carries a cut path and a compressed
    // path, and onActivityResult chooses between them.
    PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .maxSelectNum(1)
            .minSelectNum(1)
            .imageSpanCount(4)
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(true)
            .previewVideo(false)
            .enablePreviewAudio(false) // 是否可播放音频
            .isCamera(true)
            .sizeMultiplier(0.5f)
            .enableCrop(true)
            .compress(true)
            .withAspectRatio(1, 1)
            .hideBottomControls(true)
            .isGif(false)
            .freeStyleCropEnabled(true)
            .circleDimmedLayer(true)
            .showCropFrame(false)
            .showCropGrid(false)
            .openClickSound(false)
            .previewEggs(true)
            .cropCompressQuality(80)// 裁剪压缩质量
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .synOrAsy(true)//同步true或异步false 压缩
            .rotateEnabled(true) // 裁剪是否可旋转图片
            .scaleEnabled(true)// 裁剪是否可放大缩小图片
            .videoMaxSecond(15)// 显示多少秒以内的视频
            .videoMinSecond(10)
            .forResult(PictureConfig.CHOOSE_REQUEST);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    List<LocalMedia> selectList;
    // A cancelled pick does nothing.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case PictureConfig.CHOOSE_REQUEST: // 图片选择结果回调
          // Only the first selected item is used; an empty or null list does nothing.
          selectList = PictureSelector.obtainMultipleResult(data);
          if (selectList != null && selectList.size() > 0) {
            getPresenter().uploadPortraitToService(Uri.fromFile(new File(
                    selectList.get(0).isCut() ?
                            selectList.get(0).getCutPath() :
                            selectList.get(0).getCompressPath())));
          }
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void uploadPortraitServiceSuccess(String ortraitUrl) {
    // Re-reads the newest cached JSON instead of the account field, changes only the photo, and
    // writes it back so later refreshView calls show the new portrait.
    Account account = new Gson().fromJson(SpUtils.getInstance().getStringValue("LOGIN", ""), Account.class);
    account.setPhoto(ortraitUrl);
    loadPortrait(ortraitUrl);
    SpUtils.getInstance().saveStringToSp("LOGIN", new Gson().toJson(account));
  }

  @Override
  public void getPersonInformSuccess(PersonInform personInform) {
    // Male is the default. Only the code "2" shows female, so "1", an empty string, null or an
    // unknown code all show male.
    sex.setText("男");
    if (personInform != null) {
      if (!TextUtils.isEmpty(personInform.getSex()) && personInform.getSex().equals("2")) {
        sex.setText("女");
      }
      // An empty birthday leaves the current date text in place.
      if (!TextUtils.isEmpty(personInform.getBirth())) {
        date.setText(personInform.getBirth());
      }
      if (!TextUtils.isEmpty(personInform.getAuditStatus())) {
        // Status "0" hides the badge. "1" shows the badge with the real name, or the pending text
        // when there is none. "2" shows the verified icon. "3" shows the failed icon with empty
        // text. Any other code leaves the views untouched. Case "1" sets no image, so the badge
        // keeps whatever image it last had.
        switch (personInform.getAuditStatus()) {
          case "0":
            state_img.setVisibility(View.GONE);
            state.setText("未提交");
            break;
          case "1":
            state_img.setVisibility(View.VISIBLE);
            // The real name comes from the cached account, not from personInform, so it depends on
            // refreshView having run.
            if (account != null && !TextUtils.isEmpty(account.getReal_name())) {
              state.setText(account.getReal_name());
            } else {
              state.setText("审核中");
            }
            break;
          case "2":
            state_img.setVisibility(View.VISIBLE);
            state_img.setImageResource(R.mipmap.yiyanzheng);
            if (account != null && !TextUtils.isEmpty(account.getReal_name())) {
              state.setText(account.getReal_name() + "   已审核");
            } else {
              state.setText("已审核");
            }
            break;
          case "3":
            state_img.setVisibility(View.VISIBLE);
            state_img.setImageResource(R.mipmap.weitongguo);
            state.setText("");
            break;
          default: break;
        }
      }
    }
  }

  @Override
  public void personSexUpdateSuccess(PersonInform personInform) {
    showToast("修改成功");
    // Uses the same code rule as getPersonInformSuccess: only "2" means female.
    sex.setText("男");
    if (personInform != null) {
      if (!TextUtils.isEmpty(personInform.getSex()) && personInform.getSex().equals("2")) {
        sex.setText("女");
      }
    }
  }

  @Override
  public void personBirthUpdateSuccess(PersonInform personInform) {
    showToast("修改成功");
    if (personInform != null) {
      if (!TextUtils.isEmpty(personInform.getBirth())) {
        date.setText(personInform.getBirth());
      }
    }
  }

  @OnClick({R.id.sex})
  void sex() {
    // The items are indexed 0 for male and 1 for female, and that index drives the code sent
    // below.
    final ActionSheetDialog dialog = new ActionSheetDialog(this, new String[]{"男", "女"}, (View) null);
    dialog.isTitleShow(false)
            .titleTextSize_SP(14.5f)
            .layoutAnimation(null)
            .cancelText("取消").show();

    dialog.setCanceledOnTouchOutside(true);
    dialog.setOnOperItemClickL(new OnOperItemClickL() {
      @Override
      public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
          // The label changes before the server answers. position + 1 turns the index into the
          // code the display rule reads. Example: tapping 女 gives position 1, which becomes "2".
          sex.setText(position == 0 ? "男" : "女");
          getPresenter().personSexUpdate(String.valueOf(position + 1));
          dialog.dismiss();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  @OnClick({R.id.linear_date})
  void linear_date() {
    // The same yyyy-MM-dd string is shown in the label and sent to the server, for example
    // "1999-01-01".
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    final Calendar selectedDate = Calendar.getInstance();
    // Calendar months start at 0, so this is 1 January 1999. The allowed range runs from 1 January
    // 1949 to the current moment.
    selectedDate.set(1999, 0, 1);
    Calendar startDate = Calendar.getInstance();
    startDate.set(1949, 0, 1);
    Calendar endDate = Calendar.getInstance();
    TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        // The outer date label has to be named through MyInfoActivity.this because the callback's
        // Date parameter hides it.
        MyInfoActivity.this.date.setText(format.format(date));
        getPresenter().personBirthUpdate(format.format(date));
      }
    })
            .setType(new boolean[]{true, true, true, false, false, false})
            .setCancelText("取消")//取消按钮文字
            .setSubmitText("确认")//确认按钮文字
            .setContentSize(18)//滚轮文字大小
            .setTitleSize(20)//标题文字大小
            .setTitleText("选择生日")//标题文字
            .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
            .isCyclic(true)
            .setTitleColor(getResources().getColor(R.color.white))              // 文字颜色
            .setSubmitColor(getResources().getColor(R.color.white))
            .setCancelColor(getResources().getColor(R.color.white))
            .setTitleBgColor(getResources().getColor(R.color.colorPrimary))     // 标题背景颜色
            .setBgColor(Color.parseColor("#ddffffff"))                        // 滚轮背景颜色
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .isDialog(false)        //是否显示为对话框样式
            .build();
    pvTime.setDate(selectedDate);
    pvTime.show();
  }

  @OnClick({R.id.changepw})
  public void changepw(){startActivity(ChangePwActivity.class);}
}
