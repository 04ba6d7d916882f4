/*
 * Shows the attendance list for one of the teacher's classes, with filters for class, day and
 * normal or anomalous type, plus pull-to-refresh and paging. On start it loads the teaching
 * classes, takes the first as the default and asks for page 1 of that class's list. Later
 * class-list loads instead fill a chooser dialog, and the chosen class restarts the list at page
 * 1. Every list request reads the shared fields classId, days, type and pageNum. The presenter's
 * callbacks use pageNum to decide whether a result replaces the adapter's rows or is appended to
 * them. Failures record requestType, so the LoadSir reload action can send the failed request
 * again.
 */
package com.fennovel.hddteacher.pages.main.home.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.callback.ErrorCallback;
import com.fennovel.hddteacher.callback.LoadingCallback;
import com.fennovel.hddteacher.net.HttpStatus;
import com.fennovel.hddteacher.pages.adapter.AttendanceRecyclerAdapter;
import com.fennovel.hddteacher.pages.adapter.decoration.LinearDecoration;
import com.fennovel.hddteacher.pages.dialog.ChooseClassDialog;
import com.fennovel.hddteacher.pages.dialog.TipsSingleDialog;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.entity.AttendanceBean;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;
import com.fennovel.hddteacher.pages.main.home.attendance.detail.AttendanceDetailActivity;
import com.fennovel.hddteacher.pages.main.home.attendance.search.SearchActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.kingja.loadsir.core.LoadSir;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级出勤列表
 */
public class ClassAttendanceActivity extends BaseActivity<ClassAttendancePresenter> implements IClassAttendanceView.IView, ChooseClassDialog.OnChooseClassListener {

    /**
     * These view fields are filled from the layout by ClassAttendanceActivity_ViewBinding, which
     * looks each one up by id and casts it to the field's type. Its unbind sets them back to null,
     * so none of them may be used after unbinding.
     */
    @BindView(R.id.iv_class_attendance_back)
    public AppCompatImageView ivClassAttendanceBack;
    @BindView(R.id.tv_class_attendance_class)
    public AppCompatTextView tvClassAttendanceClass;
    @BindView(R.id.iv_class_attendance_change)
    public AppCompatImageView ivClassAttendanceChange;
    @BindView(R.id.iv_class_attendance_search)
    public AppCompatImageView ivClassAttendanceSearch;
    @BindView(R.id.tl_class_attendance_day)
    public TabLayout tlClassAttendanceDay;
    @BindView(R.id.ckb_class_attendance_check)
    public AppCompatCheckBox ckbClassAttendanceCheck;
    @BindView(R.id.rl_class_attendance_abnormal)
    public RelativeLayout rlClassAttendanceAbnormal;
    @BindView(R.id.rv_class_attendance_list)
    public RecyclerView rvClassAttendanceList;
    @BindView(R.id.srl_class_attendance_refresh)
    public SmartRefreshLayout srlClassAttendanceRefresh;

    /** Token标识 */
    public String token;
    /** 适配器 */
    public AttendanceRecyclerAdapter attendanceAdapter;
    /** 班级选择 */
    public ChooseClassDialog chooseClassDialog;
    /** 首次加载 */
    public boolean firstLoad = true;

    /** 搜索条件-班级标识 */
    public String classId;
    /** 搜索条件-学生名称 */
    public String studentName = "";
    /** 搜索条件-日期 */
    public String days = "TODAY";
    /** 搜索条件-报警类型 */
    public String type = "anomalous";
    /** 页码 */
    public int pageNum = 1;

    /** 请求类型 */
    public Request requestType;
    /**
     * Holds the rows fetched so far. It starts empty, so a later page that loads after a failed
     * first page still has a list to join.
     */
    public List<AttendanceBean> attendanceList = new ArrayList<>();

    /**
     * Records which request failed last, so onNetReload knows what to send again. CLASS_LIST
     * repeats the class query. ATTENDANCE_LIST repeats the list query with the current filters and
     * pageNum.
     */
    public enum Request {
        CLASS_LIST,
        ATTENDANCE_LIST
    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    public ClassAttendancePresenter createPresenter() {
        return new ClassAttendancePresenter();
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_class_attendance;
    }

    @Override
    public boolean isShowSuccess() {
        return false;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void onContentViewInitCompleted(View success) {
    }

    @Override
    public StatusBarMode showBarStatus() {
        return StatusBarMode.Color;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Every presenter call passes this token, and it is read once here. A token that changes
        // in Hawk storage later is not seen until the activity is created again.
        this.token = Hawk.get("token");

        srlClassAttendanceRefresh.setRefreshHeader(new ClassicsHeader(this));
        srlClassAttendanceRefresh.setRefreshFooter(new ClassicsFooter(this));

        this.attendanceAdapter = new AttendanceRecyclerAdapter();

        LinearDecoration decoration = new LinearDecoration(this, 0, 0, 0, 12);

        rvClassAttendanceList.setLayoutManager(new LinearLayoutManager(this));
        rvClassAttendanceList.setAdapter(attendanceAdapter);
        rvClassAttendanceList.addItemDecoration(decoration);

        // Registering this activity as the listener sends the dialog's selection to onClassChosen.
        this.chooseClassDialog = new ChooseClassDialog(this);
        this.chooseClassDialog.setListener(this);
    }

    @Override
    public void setListener() {
        setOnClick(ivClassAttendanceBack, v -> onBackPressed());

        // Only the current classId is handed to the search screen; the day and type filters stay
        // on this screen.
        setOnClick(ivClassAttendanceSearch, v -> {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra(Constant.classId, classId);
            ActivityUtils.startActivity(intent);
        });

        setOnClick(ivClassAttendanceChange, v -> {
                // The loading dialog shown here is dismissed in onClassListLoaded or
                // onClassListError, on either branch.
                WaitingDialog.getInstance().show(this, getString(R.string.all_loading_data));
                mPresenter.loadClassList(token);
        });

        // The detail screen gets both the current class and the tapped row's student id.
        attendanceAdapter.setOnItemClickListener(attendance -> {
            Intent intent = new Intent(ClassAttendanceActivity.this, AttendanceDetailActivity.class);
            intent.putExtra(Constant.classId, classId);
            intent.putExtra(Constant.studentId, attendance.getStudentId());
            startActivity(intent);
        });

        srlClassAttendanceRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more step. pageNum is raised before the request, and onAttendanceListError
            // lowers it again when a later page fails.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                mPresenter.loadAttendanceList(token, classId, studentName, days, type, pageNum);
            }

            // Pull-to-refresh always asks for page 1 with the current filters, and
            // onAttendanceListLoaded then replaces the rows instead of appending them.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                mPresenter.loadAttendanceList(token, classId, studentName, days, type, pageNum);
            }
        });

        tlClassAttendanceDay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }

                // Tab positions 0, 1 and 2 map to TODAY, YESTERDAY and BEFOREYESTERDAY. Any other
                // position leaves days unchanged, but the list is still reloaded below.
                switch (tab.getPosition()) {
                    case 1:
                        days = "YESTERDAY";
                        break;
                    case 2:
                        days = "BEFOREYESTERDAY";
                        break;
                    case 0:
                        days = "TODAY";
                        break;
                }

                // A filter change restarts paging. Clearing the no-more-data flag re-enables
                // load-more, which finishLoadMoreWithNoMoreData may have switched off for the
                // previous filter.
                pageNum = 1;
                srlClassAttendanceRefresh.setNoMoreData(false);
                WaitingDialog.getInstance().show(ClassAttendanceActivity.this, getString(R.string.all_loading_data));
                mPresenter.loadAttendanceList(token, classId, studentName, days, type, pageNum);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Checked selects "anomalous", which matches the default value of type. Unchecked selects
        // "normal". Either way the list is reloaded from page 1, like a tab change.
        ckbClassAttendanceCheck.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                type = "anomalous";
            } else {
                type = "normal";
            }

            pageNum = 1;
            srlClassAttendanceRefresh.setNoMoreData(false);
            WaitingDialog.getInstance().show(ClassAttendanceActivity.this, getString(R.string.all_loading_data));
            mPresenter.loadAttendanceList(token, classId, studentName, days, type, pageNum);
        });
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        // The guard registers LoadSir only once, and it wraps the refresh layout so the loading
        // and error pages cover only the list area.
        if (mBaseLoadService == null) {
            mBaseLoadService = LoadSir.getDefault().register(srlClassAttendanceRefresh, this::onNetReload);
        }

        showLayout(LoadingCallback.class);
        // This call leads to onClassListLoaded or onClassListError while firstLoad is still true,
        // so the default-class path runs.
        mPresenter.loadClassList(token);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * While firstLoad is true, the result picks the default class and starts its list. After that,
     * the result only fills and shows the class chooser.
     */
    @Override
    public void onClassListLoaded(List<TeachClassBean> beanList) {
        WaitingDialog.getInstance().dismiss();
        if (firstLoad) {
            // An empty class set usually comes back as error code 400; an empty list takes the
            // same way as a class without an id.
            TeachClassBean defaultClass = beanList.isEmpty() ? null : beanList.get(0);

            if (defaultClass == null || TextUtils.isEmpty(defaultClass.getClassId())) {
                attendanceAdapter.setList(null);
                attendanceAdapter.setEmptyView(R.layout.view_empty_class_schedule_list);
                showSuccess();
            } else {
                // A class with no name shows the chooser prompt string in the title, but its id is
                // still used for the query.
                String className = TextUtils.isEmpty(defaultClass.getClassName()) ? getString(R.string.home_class_schedule_chooser) : defaultClass.getClassName();

                this.classId = defaultClass.getClassId();
                tvClassAttendanceClass.setText(className);
                // pageNum is still 1 here on the first load. The student name is sent as an empty
                // string.
                mPresenter.loadAttendanceList(token, classId, "", days, type, pageNum);
            }

            // firstLoad is cleared on both branches, so any later class-list result opens the
            // chooser instead.
            firstLoad = false;
        } else {
            chooseClassDialog.setClasses(beanList);
            chooseClassDialog.show();
        }
    }

    @Override
    public void onClassListError(int code, String message) {
        WaitingDialog.getInstance().dismiss();
        // On the first load, an empty class list counts as a finished load and clears firstLoad.
        // Any other error leaves firstLoad true, so a reload through onNetReload runs the
        // default-class path again.
        if (firstLoad) {
            if (code == HttpStatus.EMPTY_LIST) {
                showSuccess();
                TipsSingleDialog.getInstance().show(this, getString(R.string.all_empty_teach_class));
                firstLoad = false;
            } else {
                // Only this branch switches to the error layout. Attendance failures show just a
                // toast and leave the current layout in place.
                requestType = Request.CLASS_LIST;
                showLayout(ErrorCallback.class);
                ToastUtil.showShortToast(message);
            }
        } else {
            // Once the first load is done, class-list failures only inform the user and change no
            // state.
            if (code == HttpStatus.EMPTY_LIST) {
                TipsSingleDialog.getInstance().show(this, getString(R.string.all_empty_teach_class));
            } else {
                ToastUtil.showShortToast(message);
            }
        }
    }

    /**
     * Choosing a class resets pageNum, but the class's id is taken as given even when it is empty.
     */
    @Override
    public void onClassChosen(TeachClassBean bean) {
        String name = TextUtils.isEmpty(bean.getClassName()) ? getString(R.string.home_class_schedule_chooser) : bean.getClassName();

        pageNum = 1;
        this.classId = bean.getClassId();
        tvClassAttendanceClass.setText(name);
        WaitingDialog.getInstance().show(this, getString(R.string.all_loading_data));
        mPresenter.loadAttendanceList(token, classId, "", days, type, pageNum);
    }

    /**
     * showSuccess is called on every result, because the first list load happens while the LoadSir
     * loading layout is still up.
     */
    @Override
    public void onAttendanceListLoaded(List<AttendanceBean> attendance) {
        showSuccess();
        WaitingDialog.getInstance().dismiss();

        // Page 1 replaces the rows and ends a pull-to-refresh. A higher page, for example pageNum
        // 3 after two load-mores, appends its rows and ends the load-more footer.
        if (pageNum == 1) {
            this.attendanceList = attendance;
            attendanceAdapter.setList(attendance);
            srlClassAttendanceRefresh.finishRefresh();
        } else {
            this.attendanceList.addAll(attendance);
            attendanceAdapter.addData(attendance);
            srlClassAttendanceRefresh.finishLoadMore();
        }
    }

    @Override
    public void onAttendanceListError(int code, String message) {
        showSuccess();

        // The empty-list code means different things by page. On page 1 there are no records, so
        // the empty view is shown. On a later page the earlier pages were the last ones.
        if (code == HttpStatus.EMPTY_LIST) {
            if (pageNum == 1) {
                this.attendanceList = new ArrayList<>();
                attendanceAdapter.setList(null);
                attendanceAdapter.setEmptyView(R.layout.view_empty_attendance);
                srlClassAttendanceRefresh.finishRefresh();
            } else {
                // Example: pages 1–3 are loaded and load-more raises pageNum to 4. The empty
                // result returns pageNum to 3 and disables load-more until a tab or checkbox
                // change re-enables it.
                pageNum--;
                srlClassAttendanceRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (pageNum == 1) {
                srlClassAttendanceRefresh.finishRefresh();
            } else {
                // Steps back as for code 400, so the next load-more asks for the failed page again.
                pageNum--;
                srlClassAttendanceRefresh.finishLoadMore();
            }

            // requestType is recorded so the LoadSir reload callback can repeat the attendance
            // request with the same filters.
            requestType = Request.ATTENDANCE_LIST;
            ToastUtil.showShortToast(message);
        }

        // The dialog is dismissed on every path, because a tab, checkbox or class change may have
        // opened it before this request.
        WaitingDialog.getInstance().dismiss();
    }

    @Override
    public void onNetReload(View v) {
        super.onNetReload(v);

        // requestType stays null until an error sets it: before that (a tap on the loading page)
        // there is nothing to repeat.
        if (requestType == null) {
            return;
        }
        // Each case shows the loading layout before resending, and the matching loaded or error
        // callback later replaces it.
        switch (requestType) {
            case CLASS_LIST:
                showLayout(LoadingCallback.class);
                mPresenter.loadClassList(token);
                break;

            case ATTENDANCE_LIST:
                showLayout(LoadingCallback.class);
                mPresenter.loadAttendanceList(token, classId, studentName, days, type, pageNum);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The WaitingDialog.getInstance() dialog is dismissed here, because a request still in
        // progress when the screen closes would otherwise leave it open.
        WaitingDialog.getInstance().dismiss();
    }
}
