/*
 * Shows the signed-in teacher's profile and opens the settings pages. initData registers with
 * TeacherObservable, asks the presenter for the teacher and for the app version, and creates
 * AppUpdateHelper with this fragment as its listener. Each profile redraw reads the TeacherInfo
 * singleton, whether it comes from onPostInit, a loaded teacher stored there, or an observer
 * update. A newer version opens a non-cancelable prompt whose download reports back through
 * onDownloadProgress, onUpdateDownloaded or onUpdateFailed, which drive the progress dialog and
 * then install or offer a retry. onDestroyView unregisters the observer and onDestroy closes the
 * dialogs.
 */
package com.fennovel.hddteacher.pages.main.mine;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fennovel.common.base.BaseFragment;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.base.BaseDialog;
import com.fennovel.hddteacher.pages.dialog.TipsDialog;
import com.fennovel.hddteacher.pages.dialog.UpdateProgressDialog;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.entity.TeacherBean;
import com.fennovel.hddteacher.pages.main.mine.about.AboutActivity;
import com.fennovel.hddteacher.pages.main.mine.info.InformationActivity;
import com.fennovel.hddteacher.pages.main.mine.setting.SettingActivity;
import com.fennovel.hddteacher.pages.main.mine.teach.TeachClassActivity;
import com.fennovel.hddteacher.tools.AppUpdateHelper;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.fennovel.hddteacher.tools.OnTextEmptyListener;
import com.fennovel.hddteacher.tools.observer.TeacherObservable;
import com.fennovel.hddteacher.tools.observer.TeacherObserver;
import com.fennovel.hddteacher.tools.singleton.TeacherInfo;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.view.BarButtonView;
import com.fennovel.hddteacher.view.StatusBarPlaceholderView;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

/**
 * mine
 *
 */
public class MineFragment extends BaseFragment<MinePresenter> implements IMineContract.IView, TeacherObserver, AppUpdateHelper.IOnUpdatingListener {


    /**
     * Saved in onAttach and used for the dialogs and AppUpdateHelper; the Fragment lifecycle
     * attaches before initData can run.
     */
    public Context context;

    @BindView(R.id.sbp_mine_placeholder_view)
    public StatusBarPlaceholderView sbpMinePlaceholderView;
    @BindView(R.id.iv_mine_top_bg)
    public AppCompatImageView ivMineTopBg;
    @BindView(R.id.civ_mine_profile_photo_frame)
    public AppCompatImageView civMineProfilePhotoFrame;
    @BindView(R.id.civ_mine_profile_photo)
    public CircleImageView civMineProfilePhoto;
    @BindView(R.id.tv_mine_name)
    public AppCompatTextView tvMineName;
    @BindView(R.id.tv_mine_teach_first)
    public AppCompatTextView tvMineTeachFirst;
    @BindView(R.id.tv_mine_teach_second)
    public AppCompatTextView tvMineTeachSecond;
    @BindView(R.id.tv_mine_teach_third)
    public AppCompatTextView tvMineTeachThird;
    @BindView(R.id.tv_mine_school_name)
    public AppCompatTextView tvMineSchoolName;
    @BindView(R.id.cl_mine_info_layout)
    public ConstraintLayout clMineInfoLayout;
    @BindView(R.id.bbv_mine_teach_class)
    public BarButtonView bbvMineTeachClass;
    @BindView(R.id.bbv_mine_about)
    public BarButtonView bbvMineAbout;
    @BindView(R.id.bbv_mine_setting)
    public BarButtonView bbvMineSetting;

    /**
     * The update prompt returned by the builder; dismissed and cleared in onDestroy.
     */
    public BaseDialog dialog;
    /**
     * Created again on each download start and cleared on failure or destroy; onUpdateDownloaded
     * and onDownloadProgress use it without a null check.
     */
    public UpdateProgressDialog progressDialog;
    public AppUpdateHelper updateHelper;
    /**
     * Copies isForceUpdate from the last prompt; when true, cancelling the failure dialog exits
     * the app.
     */
    public boolean isForceExit = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        String token = Hawk.get("token");

        // Paired with removeObserver in onDestroyView.
        TeacherObservable.getInstance().addObserver(this);

        // This fragment receives the helper's progress, finished and failed callbacks.
        updateHelper = new AppUpdateHelper(context, this);

        // The page loads the teacher and checks for a new version itself.
        mPresenter.fetchTeacherInfo(token);
        mPresenter.checkVersion();
    }

    @Override
    public void initClickListeners() {
        // The text listener is attached before any profile text is set, so the first tag's
        // background follows every later setText.
        setupTeachFirstListener();

        clMineInfoLayout.setOnClickListener(clickListener);

        bbvMineTeachClass.setOnClickListener(clickListener);
        bbvMineAbout.setOnClickListener(clickListener);
        bbvMineSetting.setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_mine;
    }
    
    @Override
    public void onPostInit(Bundle desBundle) {
        // Draws whatever TeacherInfo already holds, or the defaults, before fetchTeacherInfo
        // answers.
        showTeacherProfile();
    }

    @Override
    public void onTeacherInfoLoaded(TeacherBean teacherBean) {
        WaitingDialog.getInstance().dismiss();

        // The profile is then drawn from the singleton rather than from teacherBean directly.
        TeacherInfo.getInstance().setTeacher(teacherBean);

        showTeacherProfile();
    }

    @Override
    public void onTeacherInfoError(int resultCode, String resultMsg) {
        WaitingDialog.getInstance().dismiss();

        ToastUtil.showShortToast(resultMsg);
    }

    @Override
    public void onRequestError(int resultCode, String resultMsg) {
        WaitingDialog.getInstance().dismiss();

        ToastUtil.showShortToast(resultMsg);
    }

    @Override
    public void onNewVersion(String downloadUrl, boolean isNewVersion, boolean isForceUpdate, String newVersion, String updateDesc) {
        WaitingDialog.getInstance().dismiss();

        // Formats the new version name into the mine_new_version string.
        String version = getResources().getString(R.string.mine_new_version, newVersion);

        if(isNewVersion) {
            isForceExit = isForceUpdate;
            BaseDialog.Builder builder = new BaseDialog.Builder(context);
            builder.setLayoutId(R.layout.dialog_version_update_tips);
            // Not cancelable, so the prompt closes only through one of its buttons.
            builder.setCancelable(false);
            builder.setText(R.id.tv_app_update_info, version);
            builder.setText(R.id.tv_app_update_message, updateDesc);
            // A forced update hides the later button, leaving only the immediate download.
            builder.setVisibility(R.id.tv_app_update_later, isForceUpdate?View.GONE:View.VISIBLE);
            builder.setOnClickListener(R.id.tv_app_update_later, (dialog, which) -> {
                dialog.cancel();
            });
            builder.setOnClickListener(R.id.tv_app_update_immediately, (dialog, which) -> {
                dialog.dismiss();

                // The range 0 to 100 matches the progress value passed to onDownloadProgress.
                progressDialog = new UpdateProgressDialog(context);
                progressDialog.setMax(100);
                progressDialog.setProgress(0);
                progressDialog.show();
                // The URL is kept in the helper, so a retry from onUpdateFailed only calls
                // startDownload.
                updateHelper.setDownloadUrl(downloadUrl);
                updateHelper.startDownload();
            });

            dialog = builder.show();
        } else {
            ToastUtil.showShortToast("当前已是最新版本");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregister so the singleton observable keeps no reference to this fragment, and no
        // update reaches the unbound views; initData registers again for a new view.
        TeacherObservable.getInstance().removeObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the update prompt and progress dialog if they are still open, and drops them.
        WaitingDialog.getInstance().dismiss();
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onTeacherUpdated() {
        showTeacherProfile();
    }

    public final void showTeacherProfile() {
        // These defaults are drawn when TeacherInfo has no teacher: an empty name, no school,
        // class count 0, and a course string that splits into one empty tag.
        String photoUrl = "";
        String schoolName = "";
        String teacherName = "";
        String teacherCourse = "";
        int classCount = 0;
        String type="common";

        TeacherBean teacherInfo = TeacherInfo.getInstance().getTeacher();
        if (teacherInfo != null) {
            photoUrl = teacherInfo.getPhotoAddr();
            schoolName = teacherInfo.getSchoolName();
            teacherName = teacherInfo.getTeacherName();
            teacherCourse = teacherInfo.getCourseName();
            classCount = teacherInfo.getClassNum();
            // "headmaster".equalsIgnoreCase(type) puts the literal first, so a null type simply
            // selects no frame.
            type=teacherInfo.getType();
        }

        RequestOptions options =
                new RequestOptions()
                        .placeholder(R.drawable.icon_mine)
                        .error(R.drawable.icon_mine);

        Glide.with(this)
                .asBitmap()
                .apply(options)
                .load(!TextUtils.isEmpty(photoUrl) ? Uri.parse(photoUrl) : R.drawable.icon_mine)
                .into(civMineProfilePhoto);

        // For example, "Math,English" splits into two entries and shows two tags; trailing empty
        // entries are dropped, so "Math," gives one.
        String[] courses=teacherCourse.split(",");
        if("headmaster".equalsIgnoreCase(type)){
            civMineProfilePhotoFrame.setImageResource(R.drawable.icon_head_teacher);
        }else{
            civMineProfilePhotoFrame.setImageResource(0);
        }
        tvMineName.setText(teacherName);

        // One course shows only the first tag.
        if(courses.length==1){
            tvMineTeachFirst.setVisibility(View.VISIBLE);
            tvMineTeachSecond.setVisibility(View.GONE);
            tvMineTeachThird.setVisibility(View.GONE);

            tvMineTeachFirst.setText(courses[0]);
        }else if(courses.length<=2){
            tvMineTeachFirst.setVisibility(View.VISIBLE);
            tvMineTeachSecond.setVisibility(View.VISIBLE);
            tvMineTeachThird.setVisibility(View.GONE);

            tvMineTeachFirst.setText(courses[0]);
            tvMineTeachSecond.setText(courses[1]);
        }else if(courses.length<=3){
            tvMineTeachFirst.setVisibility(View.VISIBLE);
            tvMineTeachSecond.setVisibility(View.VISIBLE);
            tvMineTeachThird.setVisibility(View.VISIBLE);

            tvMineTeachFirst.setText(courses[0]);
            tvMineTeachSecond.setText(courses[1]);
            tvMineTeachThird.setText(courses[2]);
        }else{
            tvMineTeachFirst.setVisibility(View.GONE);
            tvMineTeachSecond.setVisibility(View.GONE);
            tvMineTeachThird.setVisibility(View.GONE);
        }
        tvMineSchoolName.setText(schoolName);
        // The class count is shown as the teach-class bar's end text, 0 when no teacher is loaded.
        bbvMineTeachClass.setEndText(String.valueOf(classCount));
    }

    public final void setupTeachFirstListener() {
        // The pill background is drawn only while the first tag has text, so an empty tag shows no
        // blank pill.
        tvMineTeachFirst.addTextChangedListener(new OnTextEmptyListener() {
            @Override
            public void onEmptyChanged(boolean isEmpty) {
                if(isEmpty) {
                    tvMineTeachFirst.setBackgroundDrawable(null);
                } else {
                    tvMineTeachFirst.setBackgroundResource(R.drawable.mine_teach_bg);
                }
            }
        });
    }

    /**
     * Each of the four bound views starts its own activity; any other id is ignored.
     */
    public NonFastClickListener clickListener = new NonFastClickListener() {
        @Override
        public void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.cl_mine_info_layout:
                    //info
                    ActivityUtils.startActivity(InformationActivity.class);
                    break;
                case R.id.bbv_mine_teach_class:
                    //my class
                    ActivityUtils.startActivity(TeachClassActivity.class);
                    break;
                case R.id.bbv_mine_about:
                    ActivityUtils.startActivity(AboutActivity.class);
                    break;
                case R.id.bbv_mine_setting:
                    ActivityUtils.startActivity(SettingActivity.class);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onUpdateFailed(String errorMsg) {
        // The old progress dialog is dropped before asking whether to retry.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }

        TipsDialog.showConfirmDialog(
                context,
                getResources().getString(R.string.dialog_update_failed_title),
                getResources().getString(R.string.dialog_update_failed_content),
                (dialog, which) -> {
                    // Cancelling a forced update exits the whole app, because the old version may
                    // not stay in use.
                    dialog.cancel();
                    if (isForceExit) {
                        ActivityUtils.exitApp();
                    }
                },
                (dialog, which) -> {
                    // Retry opens a fresh progress dialog and downloads again from the URL the
                    // helper already holds.
                    dialog.dismiss();

                    progressDialog = new UpdateProgressDialog(context);
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.show();
                    updateHelper.startDownload();
                }
        );
    }

    @Override
    public void onUpdateDownloaded(File file) {
        // The progress dialog is closed before the downloaded file is handed to the installer.
        progressDialog.dismiss();
        updateHelper.installApk(file);
    }

    @Override
    public void onDownloadProgress(long current, long total, int progress) {
        // One value drives both the bar and the percent text.
        progressDialog.setProgress(progress);
        progressDialog.setPercent(progress);
    }

}
