/*
 * Runs the teacher app's main screen: two tabs in one fragment container, a floating button that
 * opens a menu for assigning homework or notices, and the in-app update flow. initView reads the
 * saved token, subscribes to refresh and network events, prepares the update helper, restores or
 * creates the home tab and asks MainPresenter for the teacher's info. processLogic asks for
 * permissions and version info. The presenter answers through onTeacherInfoLoaded, which fills the
 * TeacherInfo singleton, and through showUpdateDialog, whose buttons start AppUpdateHelper
 * downloads that report back to the progress, downloaded and failed callbacks.
 */
package com.fennovel.hddteacher.pages.main;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.base.BaseDialog;
import com.fennovel.hddteacher.pages.dialog.TipsDialog;
import com.fennovel.hddteacher.pages.dialog.UpdateProgressDialog;
import com.fennovel.hddteacher.pages.entity.TeacherBean;
import com.fennovel.hddteacher.pages.main.home.HomeFragment;
import com.fennovel.hddteacher.pages.main.home.homework.assign.AssignActivity;
import com.fennovel.hddteacher.pages.main.mine.MineFragment;
import com.fennovel.hddteacher.tools.AppUpdateHelper;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.NetHelper;
import com.fennovel.hddteacher.tools.observer.RefreshInfoObservable;
import com.fennovel.hddteacher.tools.observer.RefreshInfoObserver;
import com.fennovel.hddteacher.tools.observer.TeacherObservable;
import com.fennovel.hddteacher.tools.singleton.TeacherInfo;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class MainActivity extends BaseActivity<MainPresenter> implements IMainContract.IView, NetHelper.IOnNetworkChangeListener,
        RefreshInfoObserver, AppUpdateHelper.IOnUpdatingListener {

    /**
     * Time in milliseconds of the back press that last showed the exit toast. Starting at 0 makes
     * the first press always show the toast.
     */
    public long lastBackPressTime = 0;
    /**
     * showTab uses this manager, so initView must set it before the first tab switch.
     */
    public FragmentManager fragmentManager;
    /**
     * Each tab fragment stays null until it is found by tag or first shown. hideFragments and
     * showTab test for null before using it.
     */
    public HomeFragment homeFragment;
    public MineFragment mineFragment;
    @BindView(R.id.cl_main_menu)
    public ConstraintLayout clMainMenu;
    @BindView(R.id.fab_main_button)
    public ImageView fabMainButton;
    @BindView(R.id.fl_main_fragment)
    public FragmentContainerView flMainFragment;
    @BindView(R.id.fl_main_mask)
    public FrameLayout flMainMask;
    @BindView(R.id.rbtn_main_home)
    public AppCompatRadioButton rbtnMainHome;
    @BindView(R.id.rbtn_main_mine)
    public AppCompatRadioButton rbtnMainMine;
    @BindView(R.id.rg_main_navigation_bar)
    public RadioGroup rgMainNavigationBar;
    @BindView(R.id.tv_main_assign_homework)
    public AppCompatTextView tvMainAssignHomework;
    @BindView(R.id.tv_main_assign_notice)
    public AppCompatTextView tvMainAssignNotice;
    public NetHelper netHelper;
    /**
     * Read once from Hawk under the key "token" and passed unchanged to every fetchTeacherInfo
     * call, including refreshes and reconnects.
     */
    public String token;
    public AppUpdateHelper appUpdateHelper;
    /**
     * Copied from the server's forced flag only when an update dialog is shown. onUpdateFailed
     * reads it to decide whether cancelling the retry exits the app.
     */
    public boolean forcedUpdate = false;
    /**
     * Both paths that call startDownload create and show this dialog first, because
     * onDownloadProgress and onUpdateDownloaded use it without a null check.
     */
    public UpdateProgressDialog updateProgressDialog;
    public BaseDialog versionUpdateDialog;
    /**
     * Collects the permission subscriptions so onDestroy can dispose of them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_teacher_main;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    /**
     * requestEach emits one result per permission name, so with three names the callback runs
     * three times. Each denied permission that may still be asked for triggers its own explanation
     * dialog.
     */
    public final void requestStoragePermissions() {
        Disposable disposable = new RxPermissions(this)
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    // Shows the explanation only for a denied permission that may still be asked
                    // for (not denied for good).
                    if (!permission.granted && permission.shouldShowRequestPermissionRationale) {
                        showPermissionExplanation();
                    }
                });

        disposables.add(disposable);
    }

    /**
     * Closes the progress dialog and asks whether to retry. The first handler cancels and, for a
     * forced update, exits the app. The second opens a fresh progress dialog and calls
     * startDownload again without setting the URL, so it reuses the one given in showUpdateDialog.
     */
    @Override
    public void onUpdateFailed(String message) {
        if (updateProgressDialog != null) {
            updateProgressDialog.cancel();
            updateProgressDialog = null;
        }

        TipsDialog.showConfirmDialog(
                this,
                getResources().getString(R.string.dialog_update_failed_title),
                getResources().getString(R.string.dialog_update_failed_content),
                (dialog, which) -> {
                    dialog.cancel();
                    if (forcedUpdate) {
                        ActivityUtils.exitApp();
                    }
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    updateProgressDialog = new UpdateProgressDialog(this);
                    updateProgressDialog.setMax(100);
                    updateProgressDialog.setProgress(0);
                    updateProgressDialog.show();

                    appUpdateHelper.startDownload();
                }
        );
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        token = Hawk.get("token");
        // Registering here makes onRefresh refetch the teacher info, and onDestroy removes the
        // observer again.
        RefreshInfoObservable.getInstance().addObserver(this);
        netHelper = new NetHelper(this);
        netHelper.setOnNetworkChangeListener(this);
        netHelper.register();

        appUpdateHelper = new AppUpdateHelper(this, this);

        fragmentManager = getSupportFragmentManager();
        // A recreated activity gets its tabs back from the fragment manager; they are taken up
        // rather than added a second time.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
        mineFragment = (MineFragment) fragmentManager.findFragmentByTag("mine");
        // When the home fragment was restored by tag it is only shown. Otherwise it is created and
        // added under the tag "home".
        showTab(0); //switch to home page

        //fetch teacher info
        mPresenter.fetchTeacherInfo(token);
    }

    /**
     * The second button calls requestStoragePermissions again, which can lead back here while a
     * permission stays denied but still askable.
     */
    public final void showPermissionExplanation() {
        TipsDialog.showPermissionDialog(
                this,
                getString(R.string.permission_status_read_write_explanation),
                (dialog, which) -> dialog.cancel(),
                (dialog, which) -> {
                    requestStoragePermissions();
                    dialog.dismiss();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels any permission request still pending, so its callback cannot open a
        // dialog on a destroyed activity.
        disposables.dispose();

        RefreshInfoObservable.getInstance().removeObserver(this);

        if (netHelper != null) {
            netHelper.unregister();
            netHelper = null;
        }

        if (versionUpdateDialog != null) {
            versionUpdateDialog.dismiss();
            versionUpdateDialog = null;
        }

        if (updateProgressDialog != null) {
            updateProgressDialog.dismiss();
            updateProgressDialog = null;
        }
    }

    /**
     * Back needs two presses within 2000 ms to exit. With lastBackPressTime at 0, a press at 10000
     * ms gives 10000 > 2000, shows the toast and stores 10000. A press at 11500 then gives 1500
     * and exits, while one at 12500 gives 2500 and only shows the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, R.string.all_click_again_exit, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityUtils.exitApp();
            }
            // Returning true consumes the back key, so the default handling that would finish the
            // activity never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * requestStoragePermissions only subscribes and returns, so fetchVersionInfo runs at once
     * without waiting for the user's answer to the permission prompt.
     */
    @Override
    public void processLogic(Bundle savedInstanceState) {
        //request permissions
        requestStoragePermissions();

        // Permissions are requested first; a version put off with "later" is not offered again.
        //fetch versionUpdate info
        mPresenter.fetchVersionInfo();
    }

    @Override
    public void setListener() {
        rgMainNavigationBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_main_home:
                        showTab(0);
                        break;
                    case R.id.rbtn_main_mine:
                        showTab(1);
                        break;
                    default:
                        break;
                }
            }
        });

        fabMainButton.setOnClickListener(this::toggleMenu);

        // Both menu entries close the menu first and then open AssignActivity. They differ only in
        // the Constant.isHomework extra: true for homework, false for a notice.
        setOnClick(tvMainAssignHomework, view -> {
            toggleMenu(fabMainButton);
            Intent intent = new Intent(MainActivity.this, AssignActivity.class);
            intent.putExtra(Constant.isHomework, true);
            MainActivity.this.startActivity(intent);
        });

        setOnClick(tvMainAssignNotice, view -> {
            toggleMenu(fabMainButton);
            Intent intent = new Intent(MainActivity.this, AssignActivity.class);
            intent.putExtra(Constant.isHomework, false);
            MainActivity.this.startActivity(intent);
        });

    }

    @Override
    public StatusBarMode showBarStatus() {
        return StatusBarMode.Screen;
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // The presenter composes its requests with this transformer, so responses stop arriving
        // once RxLifecycle ends the binding at the matching lifecycle event.
        return bindToLifecycle();
    }

    @Override
    public void onRefresh() {
        mPresenter.fetchTeacherInfo(token);
    }

    @Override
    public void onTeacherInfoLoaded(TeacherBean bean) {
        // The singleton is set before observers are notified so they read the new bean, not the
        // previous one.
        TeacherInfo.getInstance().setTeacher(bean);
        TeacherObservable.getInstance().notifyObservers(); //通知基本信息加载完毕
    }

    @Override
    public void showTeacherError(int code, String message) {
    }

    @Override
    public void showVersionError(int code, String message) {
    }

    /**
     * 切换tab页显示
     */
    public final void showTab(int id) {
        // All existing fragments are hidden first and then the chosen one is shown, so at most one
        // tab is visible. The chosen tab's button gets the dark color and the other button the
        // gray one.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (id) {
            case 0:
                rbtnMainHome.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_181E28));
                rbtnMainMine.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gray_8690A9));
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.fl_main_fragment, homeFragment, "home");
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                break;
            case 1:
                rbtnMainMine.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_181E28));
                rbtnMainHome.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gray_8690A9));
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.fl_main_fragment, mineFragment, "mine");
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                break;
            default:
                break;
        }

        // commitAllowingStateLoss lets a tab switch go through even after the state was saved, at
        // the cost that such a switch may be lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showUpdateDialog(String downloadUrl, boolean showDialog,
                                 boolean forceUpdate, String versionName,
                                 String versionDesc, int versionCode) {
        String versionContent = getResources().getString(R.string.mine_new_version, versionName);

        if (showDialog) {
            forcedUpdate = forceUpdate;
            BaseDialog.Builder builder = new BaseDialog.Builder(this);
            builder.setLayoutId(R.layout.dialog_version_update_tips);
            // The dialog is not cancelable, so back or an outside tap cannot close it; only its
            // two buttons do.
            builder.setCancelable(false);
            builder.setText(R.id.tv_app_update_info, versionContent);
            builder.setText(R.id.tv_app_update_message, versionDesc);
            // A forced update hides the later button, leaving the update button as the only way
            // out.
            builder.setVisibility(R.id.tv_app_update_later, forceUpdate ? View.GONE : View.VISIBLE);
            builder.setOnClickListener(R.id.tv_app_update_later, (dialog, which) -> {
                // Saving the offered version keeps its dialog from coming back; a newer one is offered.
                Hawk.put("versionCode", versionCode);
                dialog.cancel();
            });
            builder.setOnClickListener(R.id.tv_app_update_immediately, (dialog, which) -> {
                dialog.dismiss();

                updateProgressDialog = new UpdateProgressDialog(this);
                updateProgressDialog.setMax(100);
                updateProgressDialog.setProgress(0);
                updateProgressDialog.show();

                // The download URL must be set before startDownload.
                appUpdateHelper.setDownloadUrl(downloadUrl);
                appUpdateHelper.startDownload();
            });
            // show returns the dialog, which is kept so onDestroy can dismiss it.
            versionUpdateDialog = builder.show();
        }
    }

    /**
     * 隐藏所有的fragment
     */
    public final void hideFragments(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        // On reconnect the teacher info is fetched only when the singleton has none. This recovers
        // from a failed start without refetching on every network change.
        if (connected) {
            Log.d(MainActivity.class.getSimpleName(), "NetworkIsAvailable");

            if (TeacherInfo.getInstance().getTeacher() == null) {
                mPresenter.fetchTeacherInfo(token);
            }
        } else {
            Log.d(MainActivity.class.getSimpleName(), "NetworkIsLost");
        }
    }

    @Override
    public void onUpdateDownloaded(File file) {
        // The progress dialog is closed before the downloaded file is handed to the installer.
        updateProgressDialog.dismiss();
        appUpdateHelper.installApk(file);
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, int progress) {
        // progress is used directly because the dialog's max is set to 100 wherever it is created.
        updateProgressDialog.setProgress(progress);
        updateProgressDialog.setPercent(progress);
    }

    /**
     * 展开/关闭 添加菜单
     */
    public final void toggleMenu(View view) {
        // The menu's visibility serves as the open/closed state. Opening rotates the button from 0
        // to 145 to 135 degrees in 300 ms, overshooting and settling, and turns on a clickable
        // translucent mask so touches behind the menu land on it. Closing rotates from 135 to -10
        // to 0 and clears the mask.
        if (clMainMenu.getVisibility() == View.GONE) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 145, 135);
            animator.setDuration(300);
            animator.start();
            clMainMenu.setVisibility(View.VISIBLE);
            flMainMask.setFocusable(true);
            flMainMask.setClickable(true);
            flMainMask.setBackgroundColor(ContextCompat.getColor(this, R.color.black_B1181E28));
            clMainMenu.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_from_bottom_anim_in));
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 135, -10, 0);
            animator.setDuration(300);
            animator.start();
            clMainMenu.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_from_bottom_anim_out));
            clMainMenu.setVisibility(View.GONE);
            flMainMask.setFocusable(false);
            flMainMask.setClickable(false);
            flMainMask.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        }
    }
}
