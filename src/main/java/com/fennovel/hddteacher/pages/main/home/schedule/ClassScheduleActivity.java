/*
 * Shows a teacher's class schedule. processLogic asks the presenter for the teacher's classes, and
 * the first answer picks the first class with an id, puts its name in the title bar and loads that
 * class's schedule into the list. After that, each tap on the title bar's right text requests the
 * class list again and opens ChooseClassDialog, and choosing a class loads its schedule. firstLoad
 * separates the first class-list answer from the chooser's answers. scheduleMode records which
 * request last failed, so the error page's reload repeats that request. The token read once in
 * initView is passed to every request.
 */
package com.fennovel.hddteacher.pages.main.home.schedule;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.widget.TitleBar;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.callback.ErrorCallback;
import com.fennovel.hddteacher.callback.LoadingCallback;
import com.fennovel.hddteacher.net.HttpStatus;
import com.fennovel.hddteacher.pages.adapter.ClassScheduleRecyclerAdapter;
import com.fennovel.hddteacher.pages.dialog.ChooseClassDialog;
import com.fennovel.hddteacher.pages.dialog.TipsSingleDialog;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.entity.ClassScheduleBean;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

/**
 * Class schedule
 *
 */
public class ClassScheduleActivity extends BaseActivity<ClassSchedulePresenter> implements ClassScheduleContract.IView, ChooseClassDialog.OnChooseClassListener {

    /**
     * Assigned by ClassScheduleActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.rv_class_schedule_list)
    public RecyclerView rvClassScheduleList;
    public ClassScheduleRecyclerAdapter scheduleAdapter;

    public ChooseClassDialog classDialog;

    /**
     * Read once from Hawk and passed unchanged to both presenter requests; Hawk returns null when
     * nothing is stored under the key.
     */
    public String token;
    /**
     * Id of the class whose schedule was last requested; a CLASS_SCHEDULE reload sends it again.
     */
    public String classId;
    /**
     * Cleared only when the first class list is handled or comes back empty; a network error
     * leaves it true, so a CLASS_LIST reload is handled as the first load again.
     */
    public boolean firstLoad = true;
    /**
     * Set only on error paths, to CLASS_LIST or CLASS_SCHEDULE, and read by onNetReload to pick
     * the request to repeat.
     */
    public ScheduleEnum scheduleMode;

    @Override
    public void initView(Bundle savedInstanceState) {
        token = Hawk.get("token");

        mTitleBar.setTitleText(R.string.home_class_schedule_title);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(16);
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12), 0);
        // The right side acts as the class chooser; its text is later replaced with the chosen
        // class name.
        mTitleBar.setRightDrawable(getDrawable(R.drawable.icon_list_down));
        mTitleBar.setRightText(R.string.home_class_schedule_chooser);
        mTitleBar.setRightWidth(TitleBar.dp2px(this, 100));
        mTitleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.blue_5096FF));
        mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);

        // The adapter starts with no rows; the callbacks fill it with setNewData or give it the
        // empty view.
        scheduleAdapter = new ClassScheduleRecyclerAdapter();
        rvClassScheduleList.setAdapter(scheduleAdapter);
        rvClassScheduleList.setLayoutManager(new LinearLayoutManager(this));

        // One dialog is built and reused; onClassListLoaded hands it a fresh list before each
        // show.
        classDialog = new ChooseClassDialog(this);
        classDialog.setListener(this);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        // The loading layout stays up until a callback calls showSuccess or switches to the error
        // layout.
        showLayout(LoadingCallback.class);
        mPresenter.loadTeachClasses(token);
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_class_schedule;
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
    public void onClickRightCtv() {
        super.onClickRightCtv();

        // The waiting dialog is dismissed in onClassListLoaded or onTeachClassError, whichever
        // branch takes the result.
        WaitingDialog.getInstance().show(ClassScheduleActivity.this, getString(R.string.all_loading_data));
        mPresenter.loadTeachClasses(token);
    }

    @Override
    public void onScheduleError(int code, String msg) {
        // An EMPTY_LIST code counts as a class with no schedule, so the list is cleared and the
        // empty view shown instead of the error page.
        if (code == HttpStatus.EMPTY_LIST) {
            scheduleAdapter.setNewData(null);
            scheduleAdapter.setEmptyView(R.layout.view_empty_class_schedule_list);
            showSuccess();
        } else {
            // Any other failure goes to the error page, where a reload repeats the schedule
            // request for classId.
            scheduleMode = ScheduleEnum.CLASS_SCHEDULE;
            showLayout(ErrorCallback.class);

            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onTeachClassError(int code, String msg) {
        // firstLoad marks the class-list request started from processLogic; later class-list
        // requests come from the title-bar chooser and only need the waiting dialog closed and a
        // message. A chooser tap before the first list came answers as the first load, so the
        // dialog is closed on both branches.
        WaitingDialog.getInstance().dismiss();
        if (firstLoad) {
            if (code == HttpStatus.EMPTY_LIST) {
                showSuccess();

                TipsSingleDialog.getInstance().show(ClassScheduleActivity.this, getString(R.string.all_empty_teach_class));
                // Only the empty answer clears firstLoad; the error branch keeps it set so a
                // retried request still takes the first-load path.
                firstLoad = false;
            } else {
                // The error page's reload will repeat the class-list request.
                scheduleMode = ScheduleEnum.CLASS_LIST;
                showLayout(ErrorCallback.class);

                ToastUtil.showShortToast(msg);
            }
        } else {
            if (code == HttpStatus.EMPTY_LIST) {
                TipsSingleDialog.getInstance().show(ClassScheduleActivity.this, getString(R.string.all_empty_teach_class));
            } else {
                ToastUtil.showShortToast(msg);
            }
        }
    }

    @Override
    public void onClassListLoaded(List<TeachClassBean> teachClassBeans) {
        WaitingDialog.getInstance().dismiss();
        if (firstLoad) {
            // An empty list takes the same way as a class without an id.
            TeachClassBean classBean = teachClassBeans.isEmpty() ? null : teachClassBeans.get(0);
            if (classBean == null || TextUtils.isEmpty(classBean.getClassId())) {
                scheduleAdapter.setNewData(null);
                scheduleAdapter.setEmptyView(R.layout.view_empty_class_schedule_list);
                showSuccess();
            } else {
                // A class with no name falls back to the chooser label, so the title never shows
                // empty text.
                String className = TextUtils.isEmpty(classBean.getClassName()) ? getString(R.string.home_class_schedule_chooser) : classBean.getClassName();
                classId = classBean.getClassId();
                mTitleBar.setRightText(className);

                // The page stays on the loading layout until showClassSchedule or onScheduleError
                // answers.
                mPresenter.loadClassSchedule(token, classId);
            }

            // From here on, every class-list answer opens the chooser dialog instead.
            firstLoad = false;
        } else {
            // The dialog gets the list as the server returned it.
            classDialog.setClasses(teachClassBeans);
            classDialog.show();
        }
    }

    @Override
    public void onClassChosen(TeachClassBean selectedClass) {
        // Uses the same name fallback as the first load; classId may be empty here, and the
        // request is sent as is.
        String className = TextUtils.isEmpty(selectedClass.getClassName()) ?
                getString(R.string.home_class_schedule_chooser) :
                selectedClass.getClassName();
        classId = selectedClass.getClassId();
        mTitleBar.setRightText(className);

        // Returns to the loading layout while the new class's schedule is fetched.
        showLayout(LoadingCallback.class);
        mPresenter.loadClassSchedule(token, classId);
    }

    @Override
    public void showClassSchedule(List<ClassScheduleBean> scheduleBeans) {
        // Replaces any rows from the previous class.
        scheduleAdapter.setNewData(scheduleBeans);
        showSuccess();
    }

    @Override
    public ClassSchedulePresenter createPresenter() {
        return new ClassSchedulePresenter();
    }

    /**
     * View status
     *
     */
    public enum ScheduleEnum {
        CLASS_LIST,
        CLASS_SCHEDULE
    }

    @Override
    public void onNetReload(View v) {
        super.onNetReload(v);

        // scheduleMode stays null until an error layout sets it: before that (a tap on the loading
        // page) there is nothing to repeat.
        if (scheduleMode == null) {
            return;
        }
        // Both cases show the loading layout again before repeating their request.
        switch (scheduleMode) {
            case CLASS_LIST:
                showLayout(LoadingCallback.class);
                mPresenter.loadTeachClasses(token);

                break;
            case CLASS_SCHEDULE:
                showLayout(LoadingCallback.class);
                mPresenter.loadClassSchedule(token, classId);

                break;
        }
    }
}
