/*
 * Lets a teacher write a homework assignment or a class notice, choose the receiving class and
 * students, attach photos and post it through AssignPresenter. The Constant.isHomework extra picks
 * the mode, which sets the title, the hints and the type that is sent. Recipients come back from
 * PublisherActivity and photos from the camera or MultiSelectImageActivity, all through
 * onActivityResult with request codes 3, 1 and 2. The camera and album paths first go through
 * runtime permission requests. The two text watchers and the recipient result call
 * updatePostButton, which enables posting while isFormValid holds, and the post button runs
 * submitAssign, which checks the form again before sending.
 */
package com.fennovel.hddteacher.pages.main.home.homework.assign;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.base.BaseDialog;
import com.fennovel.hddteacher.pages.adapter.UploadPhotoRecyclerAdapter;
import com.fennovel.hddteacher.pages.dialog.TipsDialog;
import com.fennovel.hddteacher.pages.dialog.TipsSingleDialog;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.entity.ClassListBean;
import com.fennovel.hddteacher.pages.entity.multiple.Image;
import com.fennovel.hddteacher.pages.main.home.homework.assign.receiver.PublisherActivity;
import com.fennovel.hddteacher.pages.multiple.MultiSelectImageActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.fennovel.hddteacher.tools.utils.CameraUtil;
import com.fennovel.hddteacher.tools.utils.EditUtil;
import com.fennovel.hddteacher.tools.utils.FileUploadUtil;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.fennovel.hddteacher.view.BarButtonView;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import okhttp3.MultipartBody;

/**
 * 布置回家作业或者发布班级通知
 */
public class AssignActivity extends BaseActivity<AssignPresenter> implements IAssignContract.IView, UploadPhotoRecyclerAdapter.OnImageCancelListener {

    @BindView(R.id.tv_assign_title)
    public AppCompatTextView tvAssignTitle;

    @BindView(R.id.bbv_assign_class)
    public BarButtonView bbvAssignClass;

    @BindView(R.id.edt_assign_title)
    public AppCompatEditText edtAssignTitle;

    /**
     * Shows the live character count of the title field, coloured by titleWatcher.
     */
    @BindView(R.id.tv_assign_title_world)
    public AppCompatTextView tvAssignTitleWorlds;

    @BindView(R.id.edt_assign_content)
    public AppCompatEditText edtAssignContent;

    /**
     * Shows the live character count of the content field, coloured by contentWatcher.
     */
    @BindView(R.id.tv_assign_world)
    public TextView tvAssignWorlds;

    /**
     * Three-column grid of chosen photos plus the add tile, filled by uploadAdapter.
     */
    @BindView(R.id.rv_assign_upload)
    public RecyclerView rvAssignUpload;

    public boolean isHomework;//true:回家作业 false:班级通知

    public String token;//老师token

    public ClassListBean selectedClass;//选中的班级对象

    public ArrayList<ClassListBean.StudentListBean> selectedStudents = new ArrayList<>();//选中的班级的学生列表

    public ArrayList<Image> selectedImages = new ArrayList<>();//已选中的待上传图片

    public Image cameraImage;//通过相机获得的图片对象
    public BaseDialog pictureSelectorDialog;//图片选择器dialog
    public BaseDialog cameraRationaleDialog;//相机权限申请被拒绝弹窗
    public BaseDialog cameraDeniedDialog;//相机权限申请被拒绝并且用户选中了禁止再次询问后的弹窗
    public BaseDialog albumRationaleDialog;//相册权限申请被拒绝弹窗
    public BaseDialog albumDeniedDialog;//相册权限申请被拒绝并且用户选中了禁止再次询问后的弹窗
    public CompositeDisposable disposables = new CompositeDisposable();//rx封装CompositeDisposable对象

    /**
     * Receives copies of selectedImages rather than the list itself, so the tile it adds never
     * lands in the upload list; camera shots are inserted into both, one image at a time.
     */
    public UploadPhotoRecyclerAdapter uploadAdapter;

    @Override
    public AssignPresenter createPresenter() {
        return new AssignPresenter();
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_assign;
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The teacher token is read from Hawk storage under the key token and is sent with the
        // post.
        token = Hawk.get("token");
        Intent intent = getIntent();
        // A missing extra means homework mode.
        isHomework = intent.getBooleanExtra(Constant.isHomework, true);
        if(isHomework) {
            mTitleBar.setTitleText(R.string.home_set_homework);
            tvAssignTitle.setText(getString(R.string.home_homework_title));
            edtAssignContent.setHint(R.string.home_homework_content_hint);
        } else {
            tvAssignTitle.setText(getString(R.string.home_notice_title));
            mTitleBar.setTitleText(R.string.home_send_class_notify);
            edtAssignContent.setHint(R.string.home_notice_content_hint);
        }
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12), 0);
        mTitleBar.getRightCtv().setVisibility(View.VISIBLE);
        mTitleBar.getRightCtv().setText(R.string.post);
        // The post button starts disabled and grey; only updatePostButton turns it on, once the
        // form is valid.
        mTitleBar.getRightCtv().setEnabled(false);
        mTitleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.gray_BCC4D4));
        mTitleBar.getRightCtv().setTextSize(14);
        mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);
        uploadAdapter = new UploadPhotoRecyclerAdapter();
        // Starts empty; photos arrive later through onActivityResult.
        uploadAdapter.setImages(new ArrayList<>());
        uploadAdapter.setOnImageCancelListener(this);
        rvAssignUpload.setLayoutManager(new GridLayoutManager(this, 3));
        rvAssignUpload.setAdapter(uploadAdapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setListener() {
        edtAssignTitle.addTextChangedListener(titleWatcher);
        // Titles are capped at 10 characters and content at 300. The watchers colour their
        // counters against these same numbers, so a change to one must be made to both.
        limitInput(edtAssignTitle, 10);
        edtAssignContent.addTextChangedListener(contentWatcher);
        edtAssignContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the content field can scroll, the parent is asked not to intercept the
                // touch, so a drag scrolls the text instead of the page; lifting the finger hands
                // interception back. Returning false lets the field handle the event as usual.
                if (v.getId() == R.id.edt_assign_content && edtAssignContent.canScrollVertically(-1)
                        || edtAssignContent.canScrollVertically(0)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        limitInput(edtAssignContent, 300);
        bbvAssignClass.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // The current class and students go along so the chooser can show them; its answer
                // returns with request code 3.
                Intent intent = new Intent(AssignActivity.this, PublisherActivity.class);
                intent.putExtra(Constant.classId, selectedClass);
                intent.putParcelableArrayListExtra(Constant.students, selectedStudents);
                startActivityForResult(intent, 3);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, so the previous selection stays as it was.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 1) {//通过相机拍照
            // The photo is looked up by the name of the entry that openCamera created; if no image
            // is found, nothing is added.
            Image image = CameraUtil.queryImageByName(this, cameraImage.getName());
            if (image != null) {
                selectedImages.add(image);
                uploadAdapter.insertImage(image);
            }
        } else if (requestCode == 3) {
            if (data != null) {
                selectedClass = data.getParcelableExtra(Constant.classId);
                boolean allSelected = data.getBooleanExtra(Constant.allSelected, false);
                ArrayList<ClassListBean.StudentListBean> studentList = data.getParcelableArrayListExtra(Constant.students);
                // The returned list replaces the old recipients, even when it is null or empty.
                selectedStudents = studentList;
                if (selectedClass != null && studentList != null && !studentList.isEmpty()) {
                    // The label uses the all-students text with the class name when every student
                    // was picked, the plain name for one student, and otherwise the first name
                    // with the count. For example, three students with A first give the
                    // some-students text with A and 3.
                    if (allSelected) {
                        bbvAssignClass.setEndText(getString(R.string.home_assign_choose_all, selectedClass.getClassName()));
                    } else {
                        String firstStudentName = studentList.get(0).getStudentName();
                        int selectSize = studentList.size();
                        if (selectSize == 1) {
                            bbvAssignClass.setEndText(firstStudentName);
                        } else {
                            bbvAssignClass.setEndText(getString(R.string.home_assign_choose_some, firstStudentName, selectSize));
                        }
                    }
                } else {
                    // With no class or no students, the label is cleared.
                    bbvAssignClass.setEndText("");
                }
                // The recipients count in isFormValid, so the post button follows them too.
                updatePostButton();
            }
        } else if (requestCode == 2) {//通过相册打开
            if(data != null) {
                ArrayList<Image> images = data.getParcelableArrayListExtra(Constant.multiImages);
                if (images != null) {
                    // The album result replaces selectedImages rather than adding to it; openAlbum
                    // passes the current list in with its request.
                    selectedImages = images;
                    // A copy: the adapter adds its camera tile to the list it is given.
                    uploadAdapter.setImages(new ArrayList<>(selectedImages));
                }
            }
        }
    }

    @Override
    public void onClickRightCtv() {
        // The right title-bar text is the post button. submitAssign checks the form again before
        // sending, so the button's enabled state alone does not decide what is posted.
        super.onClickRightCtv();
        submitAssign();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the permission subscriptions stops their callbacks from opening the camera,
        // the album or dialogs after the activity is gone. Each dialog the activity holds is then
        // dismissed and dropped, and the shared waiting and tips dialogs are closed too.
        disposables.dispose();
        if (pictureSelectorDialog != null) {
            pictureSelectorDialog.dismiss();
            pictureSelectorDialog = null;
        }
        if (cameraRationaleDialog != null) {
            cameraRationaleDialog.dismiss();
            cameraRationaleDialog = null;
        }
        if (cameraDeniedDialog != null) {
            cameraDeniedDialog.dismiss();
            cameraDeniedDialog = null;
        }
        if (albumRationaleDialog != null) {
            albumRationaleDialog.dismiss();
            albumRationaleDialog = null;
        }
        if (albumDeniedDialog != null) {
            albumDeniedDialog.dismiss();
            albumDeniedDialog = null;
        }
        WaitingDialog.getInstance().dismiss();
        TipsSingleDialog.getInstance().dismiss();
    }

    @Override
    public void onCameraClick() {//图片添加按钮点击
        showPictureSelectorDialog();
    }

    @Override
    public void onDeleteClick(int position, Image image) {
        // Removes the image from the pending upload list; the adapter then shows that list again,
        // with the camera tile back when fewer than six remain.
        selectedImages.remove(image);
        uploadAdapter.setImages(new ArrayList<>(selectedImages));
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // The presenter composes this into its request chain, so the request is disposed when the
        // activity's lifecycle ends.
        return bindToLifecycle();
    }

    @Override
    public void onSubmitSuccess() {
        // Closes the waiting dialog that submitAssign opened, then leaves the screen.
        WaitingDialog.getInstance().dismiss();
        ToastUtil.showShortToast(getString(R.string.all_assign_success));
        finish();
    }

    @Override
    public void onSubmitError(int code, String message) {
        WaitingDialog.getInstance().dismiss();
        // The server message is appended to the failure text, and the form stays filled so it can
        // be posted again.
        ToastUtil.showShortToast(getString(R.string.all_assign_failure) + message);
    }

    /**
     * 提交作业或通知
     */
    public final void submitAssign() {
        Editable editTitleSource = edtAssignTitle.getText();
        String title = editTitleSource != null ? editTitleSource.toString().trim() : "";
        Editable editContentSource = edtAssignContent.getText();
        String content = editContentSource != null ? editContentSource.toString().trim() : "";
        // The checks run in order (recipients, title, content), and only the first failure is
        // reported. Unlike isFormValid, this also requires a class with a non-empty id.
        if (selectedClass == null || TextUtils.isEmpty(selectedClass.getClassId())
                || selectedStudents == null || selectedStudents.size() == 0) {
            ToastUtil.showShortToast(getString(R.string.home_publisher_hint));
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShortToast(getString(R.string.home_homework_title_input_hint));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(getString(R.string.home_homework_content_input_hint));
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (ClassListBean.StudentListBean student : selectedStudents) {
            sb.append(student.getStudentId());
            sb.append(",");
        }
        // Each id is followed by a comma and the last comma is removed, so ids 12 and 34 give
        // 12,34. The recipients check above guarantees there is at least one comma to remove.
        String studentIds = sb.deleteCharAt(sb.lastIndexOf(",")).toString();

        // The selected images are turned into multipart parts by FileUploadUtil for the same
        // request.
        MultipartBody.Part[] parts = FileUploadUtil.buildMultipartParts(this, selectedImages);

        // The waiting dialog stays up until onSubmitSuccess or onSubmitError closes it.
        WaitingDialog.getInstance().show(this, getString(R.string.dialog_assign_waiting));
        // The type sent is "homework" or "notice" according to the Constant.isHomework flag, which
        // defaults to homework.
        mPresenter.submitHomework(token, isHomework ? "homework" : "notice", title, content, selectedClass.getClassId(), studentIds, parts);
    }

    /**
     * 检测表单是否可提交
     *
     * @return true:可提交 false:不可提交
     */
    public boolean isFormValid() {
        Editable editTitleSource = edtAssignTitle.getText();
        String title = editTitleSource != null ? editTitleSource.toString().trim() : "";
        Editable editContentSource = edtAssignContent.getText();
        String content = editContentSource != null ? editContentSource.toString().trim() : "";
        // Requires at least one student and a title and content that are non-blank after trimming,
        // so a title of only spaces keeps the button off. The class itself is not checked here.
        return selectedStudents != null && selectedStudents.size() != 0 && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(content);
    }

    /**
     * Enables the post button, in blue, while the form is valid; otherwise greys it out.
     */
    public void updatePostButton() {
        if (isFormValid()) {
            mTitleBar.getRightCtv().setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_1677FF));
            mTitleBar.getRightCtv().setEnabled(true);
        } else {
            mTitleBar.getRightCtv().setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_BCC4D4));
            mTitleBar.getRightCtv().setEnabled(false);
        }
    }

    public TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter shows the raw length, spaces included, while the form checks the trimmed
            // text. At the 10-character cap it turns red, from 1 to 9 it is grey, and at 0 it
            // takes the light grey of the disabled button; seven characters, for example, show 7
            // in grey.
            tvAssignTitleWorlds.setText(String.valueOf(s.length()));
            if (s.length() == 10) {
                tvAssignTitleWorlds.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red_F45C5C));
            } else if (s.length() > 0 && s.length() < 10) {
                tvAssignTitleWorlds.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_8690A9));
            } else {
                tvAssignTitleWorlds.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_BCC4D4));
            }
            // The title is shown bold only while it has text, so the empty hint stays in the
            // normal face.
            if (s.length() > 0) {
                edtAssignTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                edtAssignTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // Both watchers, and a new choice of recipients, recompute the post button state so it
            // follows whichever changed last.
            updatePostButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Follows the title counter's rule with a cap of 300: 300 shows red, 1 to 299 shows
            // grey, and 0 shows light grey.
            tvAssignWorlds.setText(String.valueOf(s.length()));
            if (s.length() == 300) {
                tvAssignWorlds.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red_F45C5C));
            } else if (s.length() > 0 && s.length() < 300) {
                tvAssignWorlds.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_8690A9));
            } else {
                tvAssignWorlds.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_BCC4D4));
            }
            updatePostButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    public void limitInput(EditText view, int maxLen) {
        // The EditUtil filter runs before the length filter, so the cap applies to what that
        // filter lets through; setFilters also replaces any filters the field already had.
        InputFilter effectiveFilter = EditUtil.createInputFilter();
        InputFilter lengthFilter = new InputFilter.LengthFilter(maxLen);
        InputFilter[] filters = new InputFilter[]{effectiveFilter, lengthFilter};
        view.setFilters(filters);
    }


    /**
     * 显示图片来源选择弹窗
     */
    public final void showPictureSelectorDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setLayoutId(R.layout.dialog_picture_selector);
        builder.setFullWidth();
        builder.setFromBottom(true);
        // The dialog is built non-cancelable, so its three rows are the way out. Album and camera
        // start their permission request and close the dialog, while cancel cancels it.
        builder.setCancelable(false);
        builder.setOnClickListener(R.id.tv_picture_selector_album, (dialog, buttonView) -> {
            requestAlbumPermission();
            dialog.dismiss();
        });
        builder.setOnClickListener(R.id.tv_picture_selector_camera, (dialog, buttonView) -> {
            requestCameraPermission();
            dialog.dismiss();
        });
        builder.setOnClickListener(R.id.tv_picture_selector_cancel, (dialog, buttonView) -> dialog.cancel());
        pictureSelectorDialog = builder.show();
    }

    /**
     * 处理请求相机权限
     */
    public final void requestCameraPermission() {
        // Camera and both storage permissions are requested together and answered with one
        // combined result. The camera opens only when all are granted; a rationale dialog appears
        // if the denial can still be asked about again; otherwise a warning says they are blocked.
        Disposable disposable = new RxPermissions(this)
                .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        openCamera();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        showCameraRationale();
                    } else {
                        // Denied permission with ask never again
                        cameraDeniedDialog = TipsDialog.showWarningDialog(AssignActivity.this, getString(R.string.permission_camera_read_write_prohibit));
                    }
                });
        // Kept in disposables so that onDestroy can stop it.
        disposables.add(disposable);
    }

    /**
     * 请求相机权限被拒绝，弹窗提示
     */
    public final void showCameraRationale() {
        // The first button just closes the dialog, and the second asks again. The teacher can
        // therefore move between request and rationale until they grant the permissions or choose
        // never to be asked again.
        cameraRationaleDialog = TipsDialog.showPermissionDialog(AssignActivity.this, getString(R.string.permission_camera_read_write_explanation), (dialog, which) -> {
            dialog.cancel();
        }, (dialog, which) -> {
            requestCameraPermission();
            dialog.dismiss();
        });
    }

    /**
     * 处理请求相册权限
     */
    public final void requestAlbumPermission() {
        // Same flow as the camera request, but with only the two storage permissions, ending in
        // openAlbum.
        Disposable disposable = new RxPermissions(this)
                .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        openAlbum();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        showAlbumRationale();
                    } else {
                        // Denied permission with ask never again
                        albumDeniedDialog = TipsDialog.showWarningDialog(AssignActivity.this, getString(R.string.permission_album_read_write_prohibit));
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 请求相册权限被拒绝，弹窗提示
     */
    public final void showAlbumRationale() {
        // Mirrors showCameraRationale, re-requesting the album permissions instead.
        albumRationaleDialog = TipsDialog.showPermissionDialog(AssignActivity.this, getString(R.string.permission_album_upload_read_write_explanation), (dialog, which) -> {
            dialog.cancel();
        }, (dialog, which) -> {
            requestAlbumPermission();
            dialog.dismiss();
        });
    }

    /**
     * 打开相机拍照
     */
    public final void openCamera() {
        // An image entry is created before the camera starts, so the camera writes straight to its
        // uri and the result for request code 1 can find it by name. A null entry means there is
        // nowhere to store the photo, so the user is told and the camera does not open.
        cameraImage = CameraUtil.insertNewImage(this);
        if (cameraImage == null) {
            ToastUtil.showShortToast(getString(R.string.home_assign_error_sd_card));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImage.getUri());
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 1);
    }

    /**
     * 打开图库
     */
    public final void openAlbum() {
        Intent intent = new Intent(this, MultiSelectImageActivity.class);
        // The current selection goes to the picker, and its result for request code 2 replaces the
        // list.
        intent.putParcelableArrayListExtra(Constant.multiImages, selectedImages);
        startActivityForResult(intent, 2);
    }
}
