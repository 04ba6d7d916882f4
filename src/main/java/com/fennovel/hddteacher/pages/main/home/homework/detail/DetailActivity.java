/*
 * Shows one homework or notice record fetched by id: its title, course, publisher, class, time,
 * text and photos. initView reads the token from Hawk and the id and mode from the launching
 * intent. Each onStart and each onNetReload shows the loading layout and asks DetailPresenter for
 * the record. The presenter answers on the main thread in one of two ways. onNoticeLoaded stores
 * the bean, fills the views and shows the success layout; onLoadFailed toasts the message and
 * shows the error layout. Tapping a photo opens PhotosPreviewActivity at that photo.
 */
package com.fennovel.hddteacher.pages.main.home.homework.detail;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.callback.ErrorCallback;
import com.fennovel.hddteacher.callback.LoadingCallback;
import com.fennovel.hddteacher.pages.adapter.PhotosRecyclerAdapter;
import com.fennovel.hddteacher.pages.entity.HomeworkNoticeBean;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.fennovel.hddteacher.view.ImageListLayout;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity<DetailPresenter> implements IDetailContract.IView,
        PhotosRecyclerAdapter.OnPhotosClickListener {

    @BindView(R.id.tv_detail_title)
    public AppCompatTextView tvDetailTitle;
    @BindView(R.id.tv_detail_teach)
    public AppCompatTextView tvDetailTeach;
    @BindView(R.id.tv_detail_publisher)
    public AppCompatTextView tvDetailPublisher;
    @BindView(R.id.tv_detail_class)
    public AppCompatTextView tvDetailClass;
    @BindView(R.id.tv_detail_time)
    public AppCompatTextView tvDetailTime;
    @BindView(R.id.tv_detail_content)
    public AppCompatTextView tvDetailContent;
    @BindView(R.id.ill_detail_list)
    public ImageListLayout illDetailList;

    /**
     * Holds the last loaded record. populateViews reads every field from it, so it must be set
     * before that call, as onNoticeLoaded does.
     */
    public HomeworkNoticeBean homeworkNotice;

    /**
     * Read once in initView and reused for every request, including retries.
     */
    public String token;
    public String noticeId;

    public PhotosRecyclerAdapter photosAdapter;

    @Override
    public void setListener() {

    }

    /**
     * Failure callback from the presenter: the given message is toasted, and the error layout
     * replaces the content.
     */
    @Override
    public void onLoadFailed(int code, String message) {
        ToastUtil.showShortToast(message);
        showLayout(ErrorCallback.class);
    }

    @Override
    public void onNoticeLoaded(HomeworkNoticeBean noticeBean) {
        homeworkNotice = noticeBean;
        populateViews();
        showSuccess();
    }

    /**
     * Copies the stored record into the views. The photo list is shown only when it has at least
     * one URL. With three URLs it becomes visible and gets those three; with a null or empty list
     * it is hidden, so a reload that drops the photos also hides the old ones. Visibility is
     * changed only when it differs from the target state.
     */
    public final void populateViews() {
        String courseName = homeworkNotice.getCourseName();
        String time = homeworkNotice.getCreateTime();
        String title = homeworkNotice.getTitle();
        String publisher = homeworkNotice.getTeacherName();
        String className = homeworkNotice.getClassName();
        String content = homeworkNotice.getContent();
        List<String> photos = homeworkNotice.getPhotoList();
        tvDetailTime.setText(time);
        tvDetailTitle.setText(title);
        tvDetailPublisher.setText(publisher);
        // The class name is formatted into the adapter_notice_receive string rather than shown
        // bare.
        tvDetailClass.setText(getString(R.string.adapter_notice_receive, className));
        tvDetailContent.setText(content);
        tvDetailTeach.setText(courseName);
        if (photos != null && photos.size() > 0) {
            if (illDetailList.getVisibility() == View.GONE) {
                illDetailList.setVisibility(View.VISIBLE);
            }
            illDetailList.setImageUrls(photos);
        } else if (illDetailList.getVisibility() == View.VISIBLE) {
            illDetailList.setVisibility(View.GONE);
        }
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Stored under the key "token"; it is sent with each request and included in its
        // signature.
        token = Hawk.get("token");

        Intent intent = getIntent();
        // The same screen shows either a homework detail or a notice detail
        boolean isHomework = intent.getBooleanExtra(Constant.isHomework, true);
        // Without this extra the id is null, and it is passed to the request unchanged.
        noticeId = intent.getStringExtra(Constant.noticeId);

        // isHomework defaults to true when the extra is absent, so such a launch gets the homework
        // title.
        if (isHomework) {
            mTitleBar.setTitleText(R.string.home_class_detail);
        } else {
            mTitleBar.setTitleText(R.string.home_notify_detail);
        }
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Horizontal padding of 8 dp on the left and 12 dp on the right, converted to pixels for
        // the current density.
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0,
                ViewUtil.dpToPx(getApplicationContext(), 12), 0);
        mTitleBar.setBackgroundResource(R.color.white);

        // Lets long content scroll inside the text view itself.
        tvDetailContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The adapter gets this activity as its photo click listener.
        photosAdapter = new PhotosRecyclerAdapter();
        photosAdapter.setOnPhotosClickListener(this);
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }


    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_detail;
    }

    @Override
    public DetailPresenter createPresenter() {
        return new DetailPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Retry path: shows the loading layout again and repeats the same request with the token and
     * id kept from initView.
     */
    @Override
    public void onNetReload(View v) {
        super.onNetReload(v);
        showLayout(LoadingCallback.class);
        mPresenter.requestHomeworkNotice(token, noticeId);
    }

    /**
     * The request is issued on every start, not only the first. The record is therefore fetched
     * again each time the activity is started again, for example after returning from a screen
     * that hid it.
     */
    @Override
    public void onStart() {
        super.onStart();
        showLayout(LoadingCallback.class);
        mPresenter.requestHomeworkNotice(token, noticeId);
    }

    /**
     * Hands the presenter RxLifecycle's bindToLifecycle transformer. It ends the stream at the
     * lifecycle event opposite to the one current when it was applied, so a request made in
     * onStart is disposed by onStop, and its callbacks no longer reach the views.
     */
    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * The URL list is copied into an ArrayList because putStringArrayListExtra accepts only that
     * type. The clicked index goes along so the preview opens on the same photo.
     */
    @Override
    public void onPhotoClick(int currentPos, List<String> urls) {
        Intent intent = new Intent(this, PhotosPreviewActivity.class);
        intent.putExtra(Constant.selectPosition, currentPos);
        intent.putStringArrayListExtra(Constant.preview, new ArrayList<>(urls));
        ActivityUtils.startActivity(intent);
    }
}
