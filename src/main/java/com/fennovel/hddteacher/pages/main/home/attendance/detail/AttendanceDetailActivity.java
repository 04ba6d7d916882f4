/*
 * Shows one student's attendance detail: name, class and a list of attendance records that can be
 * switched between three day tabs. initView reads the token from Hawk storage and the class and
 * student ids from the launching Intent, sets up the list adapter and selects the first tab;
 * processLogic then shows a waiting dialog and asks the presenter to load the detail. The
 * presenter answers through showDetail or showLoadError, and both close the dialog. showDetail
 * stores the bean in detailBean, which the tab, contact and location handlers read when they fire,
 * so before that answer they see a freshly constructed bean rather than server data.
 */
package com.fennovel.hddteacher.pages.main.home.attendance.detail;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.adapter.AttendanceDetailRecyclerAdapter;
import com.fennovel.hddteacher.pages.adapter.decoration.AttendanceItemDecoration;
import com.fennovel.hddteacher.pages.dialog.TipsDialog;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.entity.AttendanceBean;
import com.fennovel.hddteacher.pages.entity.AttendanceDetailBean;
import com.fennovel.hddteacher.pages.main.home.attendance.detail.location.StudentLocationActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.fennovel.hddteacher.view.StatusBarPlaceholderView;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AttendanceDetailActivity extends BaseActivity<AttendanceDetailPresenter>
        implements IAttendanceDetailContract.IView {
    /**
     * Session token read from Hawk under the "token" key in initView and sent with the detail
     * request.
     */
    public String token;
    /**
     * Class and student ids come from the launching Intent extras; getStringExtra gives null when
     * an extra is absent, and the value is passed to the presenter unchanged.
     */
    public String classId;
    public String studentId;
    /**
     * Shared by showDetail, showLoadError and the tab listener, each of which swaps its data or
     * sets its empty layout.
     */
    public AttendanceDetailRecyclerAdapter adapter;
    /**
     * Starts as a new bean so the click and tab handlers have an object to read before the reply;
     * showDetail replaces it with the loaded bean.
     */
    public AttendanceDetailBean detailBean = new AttendanceDetailBean();

    @BindView(R.id.iv_attendance_detail_bg)
    public AppCompatImageView ivAttendanceDetailBg;
    @BindView(R.id.sbp_attendance_detail_view)
    public StatusBarPlaceholderView sbpAttendanceDetailView;
    @BindView(R.id.iv_attendance_detail_back)
    public AppCompatImageView ivAttendanceDetailBack;
    @BindView(R.id.tv_attendance_detail_title)
    public AppCompatTextView tvAttendanceDetailTitle;
    @BindView(R.id.iv_attendance_detail_avatar)
    public CircleImageView ivAttendanceDetailAvatar;
    @BindView(R.id.tv_attendance_detail_name)
    public AppCompatTextView tvAttendanceDetailName;
    @BindView(R.id.tv_attendance_detail_class)
    public AppCompatTextView tvAttendanceDetailClass;
    @BindView(R.id.tv_attendance_detail_contact)
    public AppCompatTextView tvAttendanceDetailContact;
    @BindView(R.id.v_attendance_detail_divider)
    public View vAttendanceDetailDivider;
    @BindView(R.id.tv_attendance_detail_position)
    public AppCompatTextView tvAttendanceDetailPosition;
    @BindView(R.id.tl_attendance_detail_day)
    public TabLayout tlAttendanceDetailDay;
    @BindView(R.id.rv_attendance_detail_list)
    public RecyclerView rvAttendanceDetailList;

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_attendance_detail;
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        // The dialog stays up until showDetail, showLoadError or onDestroy dismisses it.
        WaitingDialog.getInstance().show(this, getString(R.string.all_loading_data));
        mPresenter.loadAttendanceDetail(token, classId, studentId);
    }

    @Override
    public void setListener() {
        ivAttendanceDetailBack.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View view) {
                onBackPressed();
            }
        });

        tvAttendanceDetailContact.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Name and phone are read at click time, so they come from whatever bean
                // showDetail last stored.
                final String studentName = detailBean.getName();
                final String phoneNumber = detailBean.getGuardianPhone();
                // Only a non-empty guardian phone opens the confirm dialog; otherwise a short
                // toast reports that the number is empty.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    TipsDialog.showIconConfirmDialog(AttendanceDetailActivity.this,
                            R.drawable.img_dialog_call,
                            getResources().getString(R.string.dialog_title_call),
                            getResources().getString(R.string.dialog_tips_call, studentName, phoneNumber),
                            (dialog, which) -> dialog.cancel(),
                            (dialog, which) -> {
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // leaves placing the call to the user, so no call permission is
                                // needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + phoneNumber));
                                startActivity(intent);
                                dialog.dismiss();
                            });
                } else {
                    ToastUtil.showShortToast("家长号码为空！");
                }
            }
        });

        // Selecting a tab swaps the list to that day's records and bolds the tab title;
        // unselecting restores normal weight.
        tlAttendanceDetailDay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && detailBean != null) {
                    // Positions 0, 1 and 2 map to today, yesterday and the day before; any other
                    // position keeps this empty list.
                    List<AttendanceBean> data = new ArrayList<>();
                    switch (tab.getPosition()) {
                        case 0:
                            data = detailBean.getToday();
                            break;
                        case 1:
                            data = detailBean.getYesterday();
                            break;
                        case 2:
                            data = detailBean.getBeforeYesterday();
                            break;
                    }
                    // A null or empty day is still handed to setNewData so the adapter does not
                    // keep the previous day's rows, and then the empty layout is set.
                    if (data == null || data.isEmpty()) {
                        adapter.setNewData(data);
                        adapter.setEmptyView(R.layout.view_empty_attendance);
                    } else {
                        adapter.setNewData(data);
                    }
                }
                if (tab != null && tab.getText() != null) {
                    // The label is rebuilt as a span over its trimmed text; for a two-character
                    // title the bold span covers 0 to 2, the whole label.
                    String title = tab.getText().toString().trim();
                    SpannableString ss = new SpannableString(title);
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(ss);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // NORMAL style is applied here so that only the selected tab looks bold.
                if (tab != null && tab.getText() != null) {
                    String title = tab.getText().toString().trim();
                    SpannableString ss = new SpannableString(title);
                    ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(ss);
                }
            }

            // Reselecting the current tab does nothing, so the list is not refreshed.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tvAttendanceDetailPosition.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // The location screen needs the bean's IMEI, passed under Constant.imei; before
                // the detail loads, or when the IMEI is empty, a toast is shown instead.
                if (detailBean != null && !TextUtils.isEmpty(detailBean.getImei())) {
                    Intent intent = new Intent(AttendanceDetailActivity.this, StudentLocationActivity.class);
                    intent.putExtra(Constant.imei, detailBean.getImei());
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast("无法获取到学生信息！");
                }
            }
        });
    }

    @Override
    public TopBarType getTopBarType() {
        // No shared top bar; this layout supplies its own back button and title views.
        return TopBarType.None;
    }

    @Override
    public StatusBarMode showBarStatus() {
        return StatusBarMode.Screen;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ViewUtil.fitImageToScreenWidth(getResources(), ivAttendanceDetailBg, R.drawable.img_card_background);

        // processLogic sends these values, so they must be set here before it runs.
        token = Hawk.get("token");
        Intent intent = getIntent();
        classId = intent.getStringExtra(Constant.classId);
        studentId = intent.getStringExtra(Constant.studentId);

        adapter = new AttendanceDetailRecyclerAdapter();
        rvAttendanceDetailList.setAdapter(adapter);
        // Without a layout manager the RecyclerView would not lay out any rows.
        rvAttendanceDetailList.setLayoutManager(new LinearLayoutManager(this));
        AttendanceItemDecoration dividerItemDecoration = new AttendanceItemDecoration(this);
        rvAttendanceDetailList.addItemDecoration(dividerItemDecoration);

        // Makes the first tab, today, the selected one, matching showDetail, which fills the list
        // with today's records.
        tlAttendanceDetailDay.selectTab(tlAttendanceDetailDay.getTabAt(0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the shared dialog instance so it does not stay on screen if the load never
        // answered before the activity was destroyed.
        WaitingDialog.getInstance().dismiss();
    }

    @Override
    public AttendanceDetailPresenter createPresenter() {
        return new AttendanceDetailPresenter();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // The presenter composes its request with this, so the subscription ends with the
        // activity's lifecycle and no result reaches a destroyed screen.
        return this.bindToLifecycle();
    }

    @Override
    public void showDetail(AttendanceDetailBean bean) {
        WaitingDialog.getInstance().dismiss();
        this.detailBean = bean;
        String studentName = bean.getName();
        String className = bean.getClassName();
        tvAttendanceDetailName.setText(studentName);
        tvAttendanceDetailClass.setText(className);
        if (bean.getToday() == null || bean.getToday().isEmpty()) {
            adapter.setEmptyView(R.layout.view_empty_attendance);
        } else {
            adapter.setNewData(bean.getToday());
        }
    }

    @Override
    public void showLoadError(int errorCode, String msg) {
        WaitingDialog.getInstance().dismiss();
        adapter.setEmptyView(R.layout.view_empty_attendance);
        ToastUtil.showShortToast(msg);
    }
}
