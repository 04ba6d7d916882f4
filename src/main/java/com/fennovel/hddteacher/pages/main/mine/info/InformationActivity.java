/*
 * Shows the signed-in teacher's profile and lets them replace the avatar. The profile comes from
 * the TeacherInfo singleton when it is cached, and otherwise from the presenter using the token
 * stored in Hawk. Changing the avatar goes from the row click to a bottom dialog, a permission
 * request, and then ProfilePictureHelper's camera or album flow; activity results are forwarded to
 * the helper, and a cropped image comes back in onPhotoCropped. The image is uploaded, then the
 * profile is reloaded, cached, shown and announced to TeacherObservable. The shared WaitingDialog
 * stays open across these steps and closes on success or failure.
 */
package com.fennovel.hddteacher.pages.main.mine.info;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.base.BaseDialog;
import com.fennovel.hddteacher.pages.dialog.TipsDialog;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.entity.TeacherBean;
import com.fennovel.hddteacher.tools.ProfilePictureHelper;
import com.fennovel.hddteacher.tools.observer.TeacherObservable;
import com.fennovel.hddteacher.tools.singleton.TeacherInfo;
import com.fennovel.hddteacher.tools.utils.FileUtil;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.fennovel.hddteacher.view.BarButtonView;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.LifecycleTransformer;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class InformationActivity extends
    BaseActivity<InformationPresenter> implements IInformationContract.IView, ProfilePictureHelper.onPhotoCropListener {
  @BindView(R.id.iv_information_avatar)
  public CircleImageView ivInformationAvatar;
  @BindView(R.id.rl_information_avatar)
  public RelativeLayout rlInformationAvatar;
  @BindView(R.id.tv_information_name)
  public AppCompatTextView tvInformationName;
  @BindView(R.id.iv_information_go_right)
  public AppCompatImageView ivInformationGoRight;
  @BindView(R.id.bbv_information_name)
  public BarButtonView bbvInformationName;
  @BindView(R.id.bbv_information_phone)
  public BarButtonView bbvInformationPhone;
  @BindView(R.id.bbv_information_school)
  public BarButtonView bbvInformationSchool;
  @BindView(R.id.bbv_information_subject)
  public BarButtonView bbvInformationSubject;
  public ProfilePictureHelper profilePictureHelper; // 用于选择、拍摄和裁剪照片和调用系统的图片裁剪功能
  /**
   * Collects the permission subscriptions so onDestroy can dispose of them all at once.
   */
  public CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Kept only so onDestroy can dismiss the selector if it is still showing.
   */
  public BaseDialog pictureDialog;

  /**
   * Read from Hawk in initView and passed to every presenter call; Hawk returns null if nothing
   * was stored under "token".
   */
  public String token;

  @Override
  public int getRootLayoutResID() {
    return R.layout.activity_information;
  }

  @Override
  public boolean isBarDarkFont() {
    return true;
  }

  @Override
  public void setListener() {
    setOnClick(rlInformationAvatar, v -> showPictureSelector());
  }

  /**
   * Gives the presenter the activity's bindToLifecycle transformer to apply to its request
   * streams.
   */
  @Override
  public <T> LifecycleTransformer<T> lifecycleTransformer() {
    return bindToLifecycle();
  }

  @Override
  public InformationPresenter createPresenter() {
    return new InformationPresenter();
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    mTitleBar.setTitleText("个人资料");
    mTitleBar.setLeftIcon(R.drawable.icon_page_back);
    mTitleBar.getTitleCtv().setTextColor(
        ContextCompat.getColor(InformationActivity.this, R.color.black_181E28));
    mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    mTitleBar.getTitleCtv().setTextSize(16);
    mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0,
        ViewUtil.dpToPx(getApplicationContext(), 12), 0);
    mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);
    // The token must be read before loadTeacherInfo below, which may pass it to the presenter.
    token = Hawk.get("token");
    profilePictureHelper = new ProfilePictureHelper(
        InformationActivity.this, InformationActivity.this);
    // Registers this activity to receive the cropped image in onPhotoCropped.
    profilePictureHelper.setPhotoCropListener(this);
    loadTeacherInfo();
  }

  /**
   * A cached teacher is shown without a request; otherwise the waiting dialog opens and stays
   * until onTeacherLoaded or onLoadFailed dismisses it.
   */
  private void loadTeacherInfo() {
    TeacherBean teacherBean = TeacherInfo.getInstance().getTeacher();
    if (teacherBean == null) {
      WaitingDialog.getInstance().show(InformationActivity.this, "");
      mPresenter.loadInformation(token);
    } else {
      showTeacherInfo(teacherBean);
    }
  }

  @Override
  public void processLogic(Bundle savedInstanceState) {

  }

  /**
   * 显示图片选择框
   */
  private void showPictureSelector() {
    BaseDialog.Builder builder = new BaseDialog.Builder(InformationActivity.this);
    builder.setLayoutId(R.layout.dialog_picture_selector);
    builder.setFullWidth();
    builder.setFromBottom(true);
    builder.setCancelable(false);
    // Each choice starts its permission request and then closes the selector; the cancel item only
    // cancels.
    builder.setOnClickListener(R.id.tv_picture_selector_album, (dialog, which) -> {
      requestAlbumPermission();
      dialog.dismiss();
    });
    builder.setOnClickListener(R.id.tv_picture_selector_camera, (dialog, which) -> {
      requestCameraPermission();
      dialog.dismiss();
    });
    builder.setOnClickListener(R.id.tv_picture_selector_cancel, (dialog, which) -> dialog.cancel());
    pictureDialog = builder.show();
  }

  /**
   * 说明为什么需要相机权限
   */
  private void showCameraPermissionExplanation() {
    // The first button just closes the explanation; the second asks for camera permission again,
    // which can lead back here if the user denies again.
    TipsDialog.showPermissionDialog(InformationActivity.this,
        getString(R.string.permission_camera_read_write_explanation), (dialog, which) -> {
          dialog.cancel();
        }, (dialog, which) -> {
          requestCameraPermission();
          dialog.dismiss();
        });
  }

  /**
   * 说明为什么需要文件读写权限
   */
  private void showAlbumPermissionExplanation() {
    // Same as the camera explanation: cancel, or request storage access again.
    TipsDialog.showPermissionDialog(InformationActivity.this,
        getString(R.string.permission_album_upload_read_write_explanation),
        (dialog, which) -> dialog.cancel(), (dialog, which) -> {
          requestAlbumPermission();
          dialog.dismiss();
        });
  }

  /**
   * 申请相机和文件读写权限，用于图片拍摄
   */
  private void requestCameraPermission() {
    // The permissions are answered together, so the camera opens once when all are granted and a
    // denial leads to the explanation or warning dialog.
    Disposable disposable = new RxPermissions(InformationActivity.this)
        .requestEachCombined(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(permission -> {
          // With requestEachCombined, granted is true only when all three permissions are granted,
          // and only then does the camera open.
          if (permission.granted) {
            profilePictureHelper.takePhoto();
          } else if (permission.shouldShowRequestPermissionRationale) {
            // At least one permission was denied, but the system still allows asking again, so the
            // reason is explained first.
            showCameraPermissionExplanation();
          } else {
            // The denial cannot be asked again from the app, so only a warning is shown.
            TipsDialog.showWarningDialog(InformationActivity.this, getString(
                R.string.permission_camera_read_write_prohibit));
          }
        });
    // Added to the shared set so a pending request cannot call back after onDestroy.
    disposables.add(disposable);
  }

  /**
   * 申请文件读写权限，用于访问系统相册
   */
  private void requestAlbumPermission() {
    // The album only needs the two storage permissions; the branches mirror
    // requestCameraPermission.
    Disposable disposable = new RxPermissions(InformationActivity.this)
        .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(permission -> {
          if (permission.granted) {
            profilePictureHelper.pickFromAlbum();
          } else if (permission.shouldShowRequestPermissionRationale) {
            showAlbumPermissionExplanation();
          } else {
            TipsDialog.showWarningDialog(InformationActivity.this,
                getString(R.string.permission_album_read_write_prohibit));
          }
        });
    disposables.add(disposable);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is handed to the photo helper after the base class has seen it.
    profilePictureHelper.handleActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposing ends any permission callback that has not fired yet, so none can reach this
    // destroyed activity.
    disposables.dispose();
    if (pictureDialog != null) {
      pictureDialog.dismiss();
      pictureDialog = null;
    }
    // The waiting dialog is a shared singleton, so it is closed here in case a request was still
    // running.
    WaitingDialog.getInstance().dismiss();
  }

  @Override
  public void onPhotoCropped(Uri uri) {
    // 获取文件名
    String displayName = FileUtil.getDisplayName(InformationActivity.this, uri);
    // A null byte array means the image could not be read; the upload is skipped and a toast is
    // shown instead.
    byte[] bytes = FileUtil.readUriBytes(InformationActivity.this, uri);
    // An empty display name falls back to "profile_picture.jpg", so the upload always has a file
    // name.
    if (TextUtils.isEmpty(displayName)) {
      displayName = "profile_picture.jpg";
    }
    if (bytes == null) {
      ToastUtil.showShortToast("无法获取到图片文件！");
      return;
    }
    // The dialog opened here stays up through the upload and the reload that follows.
    WaitingDialog.getInstance().show(InformationActivity.this,
        getString(R.string.dialog_upload_profile));
    mPresenter.uploadPhoto(token, displayName, bytes);
  }

  @Override
  public void onUploadSuccess() {
    // The dialog only changes its message; the reload fetches the new photo address and
    // onTeacherLoaded or onLoadFailed closes it.
    WaitingDialog.getInstance().setMessage(getString(R.string.all_upload_success));
    mPresenter.loadInformation(token);
  }

  @Override
  public void onUploadFailed(int code, String msg) {
    WaitingDialog.getInstance().dismiss();
    ToastUtil.showShortToast(msg);
  }

  @Override
  public void onTeacherLoaded(TeacherBean teacherBean) {
    // Caching the teacher lets a later loadTeacherInfo skip the request, and notifying
    // TeacherObservable lets its observers pick up the new data.
    TeacherInfo.getInstance().setTeacher(teacherBean);
    showTeacherInfo(teacherBean);
    TeacherObservable.getInstance().notifyObservers();
    WaitingDialog.getInstance().dismiss();
  }

  @Override
  public void onLoadFailed(int code, String msg) {
    WaitingDialog.getInstance().dismiss();
    ToastUtil.showShortToast(msg);
  }

  private void showTeacherInfo(TeacherBean teacherBean) {
    String photoAddr = teacherBean.getPhotoAddr();
    String schoolName = teacherBean.getSchoolName();
    String teacherName = teacherBean.getTeacherName();
    String courseName = teacherBean.getCourseName();
    String phone = teacherBean.getPhone();
    RequestOptions options = new RequestOptions()
        .placeholder(R.drawable.icon_mine)
        .error(R.drawable.icon_mine);
    // An empty photo address loads the default icon directly; a bad address falls back to the same
    // icon through the error option.
    Glide.with(this)
        .asBitmap()
        .apply(options)
        .load(TextUtils.isEmpty(photoAddr) ?
            R.drawable.icon_mine : Uri.parse(photoAddr))
        .into(ivInformationAvatar);
    // Masks the middle four digits of the first run of eleven digits; for example "13812345678"
    // becomes "138****5678", and a phone with no such run is shown unchanged.
    String maskedPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    bbvInformationName.setEndText(teacherName);
    bbvInformationPhone.setEndText(maskedPhone);
    bbvInformationSchool.setEndText(schoolName);
    bbvInformationSubject.setEndText(courseName);
  }
}
