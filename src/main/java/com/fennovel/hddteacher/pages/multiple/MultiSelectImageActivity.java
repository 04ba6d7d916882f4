/*
 * Lets the user pick images from device folders, up to a limit, and returns the chosen list to the
 * caller. initView reads maxCount and any earlier selection from the intent, then requests camera
 * and storage permissions. Once they are granted, an ImageScanTask runs, and its onScanned
 * callback builds the folder list, shows the first folder and restores the earlier selection. The
 * folder list slides in and out over a mask, and folderExpanded keeps that state. Preview opens
 * PreviewActivity with request code 4, and its result either finishes with the selection or
 * refreshes the grid and the confirm button.
 */
package com.fennovel.hddteacher.pages.multiple;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.base.BaseDialog;
import com.fennovel.hddteacher.pages.adapter.multiple.FolderRecyclerAdapter;
import com.fennovel.hddteacher.pages.adapter.multiple.ImageRecyclerAdapter;
import com.fennovel.hddteacher.pages.dialog.TipsDialog;
import com.fennovel.hddteacher.pages.entity.multiple.Folder;
import com.fennovel.hddteacher.pages.entity.multiple.Image;
import com.fennovel.hddteacher.pages.multiple.preview.PreviewActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.ImageScanTask;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选图片列表界面
 */
public class MultiSelectImageActivity extends BaseActivity<MultiSelectImagePresenter>
        implements IMultiSelectImageContract.IView, ImageScanTask.OnScanCallback {
    @BindView(R.id.tv_multiple_image_back)
    public AppCompatImageView tvMultipleImageBack;
    @BindView(R.id.tv_multiple_image_folder)
    public AppCompatTextView tvMultipleImageFolder;
    @BindView(R.id.iv_multiple_image_folder_icon)
    public AppCompatImageView ivMultipleImageFolderIcon;
    @BindView(R.id.ll_multiple_image_folder)
    public LinearLayout llMultipleImageFolder;
    @BindView(R.id.btn_multiple_image_confirm)
    public AppCompatButton btnMultipleImageConfirm;
    @BindView(R.id.tv_multiple_image_preview)
    public AppCompatTextView tvMultipleImagePreview;
    @BindView(R.id.rl_multiple_image_bottom_bar)
    public RelativeLayout rlMultipleImageBottomBar;
    @BindView(R.id.rv_multiple_image_list)
    public RecyclerView rvMultipleImageList;
    @BindView(R.id.v_multiple_image_mask)
    public View vMultipleImageMask;
    @BindView(R.id.rv_multiple_image_folder_list)
    public RecyclerView rvMultipleImageFolderList;

    /**
     * Becomes true only when setupFolderList runs after a non-empty scan. Until then, taps on the
     * folder header are ignored.
     */
    public boolean folderReady;
    /**
     * Guards expand and collapse so a repeated call does not restart an animation. It also makes
     * back press close the list instead of leaving the screen.
     */
    public boolean folderExpanded;
    /**
     * Replaced by the intent extra when one is present. The value goes to the image adapter and to
     * the preview, and it selects the confirm label format.
     */
    public int maxCount = 6;//默认最多6张
    /**
     * Stays null until the first scan result arrives.
     */
    public List<Folder> folders;
    public Folder currentFolder;
    public ImageRecyclerAdapter imageAdapter;
    public ImageScanTask scanTask;
    /**
     * The selection handed in by the caller. It is kept until the first non-empty scan restores it
     * into the adapter, and is then cleared so a later rescan does not apply it again.
     */
    public List<Image> selectedImages;
    /**
     * While true, onStart asks for the permissions again, so a grant made outside the screen leads
     * to a scan.
     */
    public boolean permissionDenied = false;
    public BaseDialog explainDialog, prohibitDialog;

    /**
     * Holds the permission request subscriptions so that onDestroy can dispose all of them at
     * once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.black_32343C;
    }

    @Override
    public boolean isBarDarkFont() {
        return false;
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_multiple_image;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Falls back to the default of 6 when the caller passes no limit.
        maxCount = intent.getIntExtra(Constant.maxCount, maxCount);
        //保存已选图片列表
        selectedImages = intent.getParcelableArrayListExtra(Constant.multiImages);
        //检查权限
        requestPermissions();
        //更新确认按钮状态
        updateConfirmState(0);
        //显示图片区域
        LinearLayoutManager imageListLayoutManager = new GridLayoutManager(this, 3);
        rvMultipleImageList.setLayoutManager(imageListLayoutManager);
        // The adapter receives the same limit that the confirm label shows.
        imageAdapter = new ImageRecyclerAdapter(maxCount);
        rvMultipleImageList.setAdapter(imageAdapter);
        //默认填充第1个文件夹图片
        if (folders != null && !folders.isEmpty()) {
            // folders is assigned only in onScanned. If a scan has already finished, its first
            // folder is shown here, because showFolder ignores calls made while imageAdapter is
            // still null.
            showFolder(folders.get(0));
        }
        // Keeps the confirm button's state and label in step with the count the adapter reports on
        // each toggle.
        imageAdapter.setOnImageSelectedListener((image, selected, count) -> updateConfirmState(count));
        // A tap on an image previews the whole current folder, starting at the tapped position.
        imageAdapter.setOnItemClickListener(position -> startPreview(imageAdapter.getData(), position));
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        tvMultipleImageBack.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View view) {
                MultiSelectImageActivity.this.onBackPressed();
            }
        });
        btnMultipleImageConfirm.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View view) {
                finishWithResult();
            }
        });
        llMultipleImageFolder.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // The header does nothing until a scan has produced folders.
                if (folderReady) {
                    if (folderExpanded) {
                        collapseFolderList();
                    } else {
                        expandFolderList();
                    }
                }
            }
        });
        // Tapping the dimmed area outside the list closes it.
        vMultipleImageMask.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View view) {
                collapseFolderList();
            }
        });
        tvMultipleImagePreview.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Previews only the chosen images, starting at the first. updateConfirmState
                // disables this button when nothing is selected.
                startPreview(imageAdapter.getSelectedImages(), 0);
            }
        });
    }

    public final void requestPermissions() {
        RxPermissions permissions = new RxPermissions(this);
        // One combined result for the three permissions: the scan starts only when all are
        // granted, and a refusal shows one dialog.
        Disposable disposable = permissions.requestEachCombined(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    // A refused request either still allows a rationale, which leads to the
                    // explanation dialog, or does not, which leads to a warning only.
                    if (!permission.granted) {
                        // Denied permission without ask never again
                        if (permission.shouldShowRequestPermissionRationale) {
                            //首次被拒绝，给出说明
                            showPermissionExplanation();
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            permissionDenied = true;
                            // The flag makes the next onStart ask again, so a grant made outside
                            // the app is picked up on return.
                            prohibitDialog = TipsDialog.showWarningDialog(this, getString(R.string.permission_album_read_write_prohibit));
                        }
                    } else {
                        // All requested permissions are granted
                        permissionDenied = false;
                        // Each grant starts a fresh scan, and scanImages cancels any scan still
                        // running.
                        scanImages();
                    }
                });
        // Collected so that onDestroy can dispose of the subscription.
        disposables.add(disposable);
    }

    /**
     * Called after each non-empty scan. It binds a new adapter over the current folders, so a
     * rescan replaces the list. Choosing a folder shows it and closes the list.
     */
    public final void setupFolderList() {
        folderReady = true;
        LinearLayoutManager folderListLayoutManager = new LinearLayoutManager(this);
        rvMultipleImageFolderList.setLayoutManager(folderListLayoutManager);
        FolderRecyclerAdapter folderRecyclerAdapter = new FolderRecyclerAdapter(folders);
        folderRecyclerAdapter.setOnFolderSelectListener(folder -> {
            showFolder(folder);
            collapseFolderList();
        });
        rvMultipleImageFolderList.setAdapter(folderRecyclerAdapter);
    }

    public final void expandFolderList() {
        if (!folderExpanded) {
            ViewUtil.startRotation(ivMultipleImageFolderIcon, 300);
            vMultipleImageMask.setVisibility(View.VISIBLE);
            // The list slides from one full height above its laid-out place down to zero. For
            // example, a 600 px list animates translationY from -600 to 0 over 300 ms, and it
            // becomes visible when the animation starts.
            float height = -rvMultipleImageFolderList.getHeight();
            ObjectAnimator listAnimator = ObjectAnimator.ofFloat(rvMultipleImageFolderList, "translationY", height, 0)
                    .setDuration(300);
            listAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    rvMultipleImageFolderList.setVisibility(View.VISIBLE);
                }
            });
            listAnimator.start();
            // The flag flips immediately, not when the animation ends, so a second tap during the
            // slide starts a collapse.
            folderExpanded = true;
        }
    }

    public final void collapseFolderList() {
        if (folderExpanded) {
            ViewUtil.startReverseRotation(ivMultipleImageFolderIcon, 300);
            // The mask disappears at once, while the list stays visible until its slide upward
            // ends.
            vMultipleImageMask.setVisibility(View.GONE);
            float height = -rvMultipleImageFolderList.getHeight();
            ObjectAnimator listAnimator = ObjectAnimator.ofFloat(rvMultipleImageFolderList, "translationY", 0, height)
                    .setDuration(300);
            listAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    rvMultipleImageFolderList.setVisibility(View.GONE);
                }
            });
            listAnimator.start();
            folderExpanded = false;
        }
    }

    public final void updateConfirmState(int count) {
        // With nothing selected, both confirm and preview are disabled and the label carries no
        // count.
        if (count == 0) {
            btnMultipleImageConfirm.setEnabled(false);
            tvMultipleImagePreview.setEnabled(false);
            btnMultipleImageConfirm.setText(R.string.confirm);
        } else {
            btnMultipleImageConfirm.setEnabled(true);
            tvMultipleImagePreview.setEnabled(true);
            // The label depends on maxCount. For example, count 2 with maxCount 6 gives the
            // confirm text plus "(2/6)". maxCount 1 shows the plain text, and a maxCount of 0 or
            // below shows only the count, as in "(2)".
            if (maxCount > 1) {
                btnMultipleImageConfirm.setText(getString(R.string.confirm)
                        .concat("(" + count + "/" + maxCount + ")"));
            } else if (maxCount == 1) {
                btnMultipleImageConfirm.setText(R.string.confirm);
            } else {
                btnMultipleImageConfirm.setText(getString(R.string.confirm).concat("(" + count + ")"));
            }
        }
    }

    public final void showFolder(Folder folder) {
        if (folder != null) {
            if (imageAdapter != null) {
                // Selecting the folder already on screen does not reload it, so the scroll
                // position is kept.
                if (!folder.equals(currentFolder)) {
                    currentFolder = folder;
                    tvMultipleImageFolder.setText(folder.getName());
                    // Scrolls to the top before the data is swapped, so the new folder opens at
                    // its first image.
                    rvMultipleImageList.scrollToPosition(0);
                    imageAdapter.replaceData(folder.getImages());
                }
            }
        }
    }

    public final void startPreview(List<Image> images, int position) {
        // Both image lists go through PreviewActivity's static setter, and only the limit and
        // start position travel in the intent.
        PreviewActivity.setPreviewData(images, imageAdapter.getSelectedImages());
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra(Constant.maxCount, maxCount);
        intent.putExtra(Constant.selectPosition, position);
        // Request code 4 is the one onActivityResult checks.
        startActivityForResult(intent, 4);
    }

    public final void finishWithResult() {
        if (imageAdapter != null) {
            Intent intent = new Intent();
            // The selection is copied into an ArrayList because putParcelableArrayListExtra
            // accepts only that type. If no adapter exists yet, the screen stays open and returns
            // nothing.
            intent.putParcelableArrayListExtra(Constant.multiImages, new ArrayList<>(imageAdapter.getSelectedImages()));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public final void showPermissionExplanation() {
        explainDialog = TipsDialog.showPermissionDialog(this,
                getString(R.string.permission_album_read_write_explanation),
                (dialog, which) -> {
                    dialog.cancel();
                    // Marks the permissions as denied so that the next onStart asks again.
                    permissionDenied = true;
                },
                (dialog, which) -> {
                    //申请权限
                    requestPermissions();
                    dialog.dismiss();
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result from the preview request is handled; every other result is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 4) {
            if (data != null && data.getBooleanExtra(Constant.isConfirm, false)) {//点了完成按钮
                finishWithResult();
            } else {
                //刷新一下,预览时可能取消了某些选中图片
                imageAdapter.notifyDataSetChanged();
                // Recounts from the adapter so that the button label matches what the preview left
                // selected.
                int count = imageAdapter.getSelectedImages().size();
                updateConfirmState(count);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open folder list first and leaves the screen only when the list is
        // closed.
        if (folderExpanded) {
            collapseFolderList();
            folderExpanded = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Stops a scan that has not finished before the activity goes away.
        if (scanTask != null && scanTask.getStatus() != AsyncTask.Status.FINISHED) {
            scanTask.cancel(true);
        }
        super.onDestroy();
        disposables.dispose();
        // Both dialogs are dismissed and released so they do not outlive the activity.
        if (explainDialog != null) {
            explainDialog.dismiss();
            explainDialog = null;
        }
        if (prohibitDialog != null) {
            prohibitDialog.dismiss();
            prohibitDialog = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (permissionDenied) {
            //有权限被全部拒绝，重新检查一下有无权限，有权限就自动刷新数据
            requestPermissions();
        }
    }

    public final void scanImages() {
        //扫描图片
        if (scanTask != null) {
            // An AsyncTask instance can run only once, so every scan cancels the old task and
            // creates a new one.
            scanTask.cancel(true);
        }
        scanTask = new ImageScanTask(this, this);
        scanTask.execute();
    }

    @Override
    public void onScanned(List<Folder> result) {
        // Replaced even when the result is null or empty. In that case the folder list is never
        // set up and the header stays inactive.
        folders = result;
        if (folders != null && !folders.isEmpty()) {
            setupFolderList();
            //默认填充第1个文件夹图片
            showFolder(folders.get(0));
            // Restores the selection only once, because selectedImages is cleared afterwards. If
            // the adapter is missing, the caller's selection is kept for a later scan.
            if (selectedImages != null && imageAdapter != null) {
                //选中之前的项
                imageAdapter.restoreSelection(selectedImages);
                selectedImages = null;
                updateConfirmState(imageAdapter.getSelectedImages().size());
            }
        }
    }

    @Override
    public MultiSelectImagePresenter createPresenter() {
        return new MultiSelectImagePresenter();
    }
}
