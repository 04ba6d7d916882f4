/*
 * Teacher home screen: it shows a greeting chosen by the hour of day, today's date, four entry
 * points to other screens and a list of the teacher's classes loaded through HomePresenter.
 * initData reads the token, subscribes to teacher updates, registers a per-minute time receiver
 * and wires the class list adapter. lazyLoad relies on that token and adapter: it fills the
 * greeting and asks the presenter for classes, which come back through showClasses or onError. The
 * greeting is rebuilt on the hour by the receiver and whenever TeacherObservable reports a teacher
 * change, and onDestroyView undoes both hooks.
 */
package com.fennovel.hddteacher.pages.main.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fennovel.common.base.BaseFragment;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.adapter.MyClassRecyclerAdapter;
import com.fennovel.hddteacher.pages.adapter.decoration.LinearDecoration;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;
import com.fennovel.hddteacher.pages.entity.TeacherBean;
import com.fennovel.hddteacher.pages.main.home.attendance.ClassAttendanceActivity;
import com.fennovel.hddteacher.pages.main.home.homework.HomeworkOrNotifyActivity;
import com.fennovel.hddteacher.pages.main.home.schedule.ClassScheduleActivity;
import com.fennovel.hddteacher.pages.main.mine.teach.ClassDetailActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.fennovel.hddteacher.tools.observer.TeacherObservable;
import com.fennovel.hddteacher.tools.observer.TeacherObserver;
import com.fennovel.hddteacher.tools.singleton.TeacherInfo;
import com.fennovel.hddteacher.tools.utils.DateUtil;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.Calendar;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements IHomeContract.IView, TeacherObserver {

    /**
     * HomeFragment_ViewBinding fills these view fields from the layout and sets them back to null
     * on unbind, so they can only be used while a view is bound.
     */
    @BindView(R.id.iv_home_banner)
    public AppCompatImageView ivHomeBanner;
    @BindView(R.id.tv_home_welcome_message)
    public AppCompatTextView tvHomeWelcomeMessage;
    @BindView(R.id.tv_home_date)
    public AppCompatTextView tvHomeDate;
    @BindView(R.id.tv_home_homework)
    public AppCompatTextView tvHomeHomework;
    @BindView(R.id.tv_home_class_notification)
    public AppCompatTextView tvHomeClassNotification;
    @BindView(R.id.tv_home_class_schedule)
    public AppCompatTextView tvHomeClassSchedule;
    @BindView(R.id.tv_home_attendance)
    public AppCompatTextView tvHomeAttendance;
    @BindView(R.id.rv_home_class_list)
    public RecyclerView rvHomeClassList;

    /**
     * Set in onAttach. Intents, the time receiver, the layout manager and the decoration all use
     * it, so they need the fragment attached first.
     */
    public Context context;
    public MyClassRecyclerAdapter classAdapter;
    /**
     * Read in initData and passed unchanged to loadClasses on each lazyLoad.
     */
    public String token;

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_home;
    }

    @Override
    public void onPostInit(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.token = Hawk.get("token");
        // Paired with removeObserver in onDestroyView; without that removal the singleton would keep
        // this fragment alive.
        TeacherObservable.getInstance().addObserver(this);
        // Registration uses the attached context and must be undone in onDestroyView, otherwise the
        // context leaks the receiver. initData running twice without onDestroyView in between would
        // register it twice.
        registerTimeReceiver();
        classAdapter = new MyClassRecyclerAdapter();
        // Tapping a class opens its detail screen, passing that class's name and id under the
        // Constant keys.
        classAdapter.setOnClickListener(bean -> {
            Intent classDetailIntent = new Intent(context, ClassDetailActivity.class);
            classDetailIntent.putExtra(Constant.className, bean.getClassName());
            classDetailIntent.putExtra(Constant.classId, bean.getClassId());
            startActivity(classDetailIntent);
        });
        rvHomeClassList.setAdapter(classAdapter);
        rvHomeClassList.setLayoutManager(new LinearLayoutManager(context));
        rvHomeClassList.addItemDecoration(new LinearDecoration(context, 18, 10, 18, 0, 10));
    }

    @Override
    public void initClickListeners() {
        tvHomeHomework.setOnClickListener(clickListener);
        tvHomeClassNotification.setOnClickListener(clickListener);
        tvHomeClassSchedule.setOnClickListener(clickListener);
        tvHomeAttendance.setOnClickListener(clickListener);
    }

    /**
     * The greeting is set right away, but the class list fills in later, when the request finishes
     * and calls showClasses or onError.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        updateWelcomeMessage();
        mPresenter.loadClasses(this.token);
    }

    /**
     * Builds the greeting from the teacher and the current hour, then sets the date line. With no
     * teacher or an empty name it uses the bare R.string.teacher text; otherwise it appends that
     * text to the name. Each of the seven greeting formats takes userName as its argument. The
     * method is synchronized on the fragment, so calls from the receiver and from onTeacherUpdated
     * run one at a time.
     */
    public final synchronized void updateWelcomeMessage() {
        String userName;
        TeacherBean teacherBean = TeacherInfo.getInstance().getTeacher();
        if (teacherBean == null || TextUtils.isEmpty(teacherBean.getTeacherName())) {
            userName = getString(R.string.teacher);
        } else {
            userName = teacherBean.getTeacherName() + getString(R.string.teacher);
        }
        // The checks run in rising order, so the first bound the hour is below wins. For example,
        // 13:05 gives hourOfDay 13, which fails < 12 but passes < 14, so home_greetings_12 is
        // used.
        int hourOfDay = DateUtil.getHourOfDay(Calendar.getInstance());
        if (hourOfDay < 6) { // 0~5
            tvHomeWelcomeMessage.setText(getResources().getString(R.string.home_greetings_0, userName));
        } else if (hourOfDay < 8) { // 6~7
            tvHomeWelcomeMessage.setText(getResources().getString(R.string.home_greetings_6, userName));
        } else if (hourOfDay < 12) { // 8~11
            tvHomeWelcomeMessage.setText(getResources().getString(R.string.home_greetings_8, userName));
        } else if (hourOfDay < 14) { // 12~13
            tvHomeWelcomeMessage.setText(getResources().getString(R.string.home_greetings_12, userName));
        } else if (hourOfDay < 18) { // 14~17
            tvHomeWelcomeMessage.setText(getResources().getString(R.string.home_greetings_14, userName));
        } else if (hourOfDay < 21) { // 18~20
            tvHomeWelcomeMessage.setText(getResources().getString(R.string.home_greetings_18, userName));
        } else {
            tvHomeWelcomeMessage.setText(getResources().getString(R.string.home_greetings_21, userName));
        }
        // The date text is now in the home_date_format pattern, a space, then DateUtil's weekday
        // for the same moment.
        String dateText = DateUtil.formatNow(getString(R.string.home_date_format)) + " " + DateUtil.getWeekDay(DateUtil.now());
        tvHomeDate.setText(dateText);

    }

    /**
     * Subscribes timeTickReceiver to the system's ACTION_TIME_TICK broadcast. It needs context to
     * be set by onAttach already.
     */
    public final void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK); // 每一分钟通知一次
        context.registerReceiver(timeTickReceiver, filter);
    }

    /**
     * Must follow a matching register. Android's unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    public final void unregisterTimeReceiver() {
        context.unregisterReceiver(timeTickReceiver);
    }

    /**
     * Keeps the attached context for the intents, the time receiver and the list setup.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        // Undoes what initData did for this view, so no tick or name update reaches the unbound
        // views; a new view registers again.
        super.onDestroyView();
        TeacherObservable.getInstance().removeObserver(this);
        unregisterTimeReceiver();
    }

    /**
     * Lets the presenter compose RxLifecycle's bindToLifecycle into its request, so the
     * subscription ends with this fragment's lifecycle and does not deliver to it afterwards.
     */
    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Replaces the adapter's contents with the loaded list.
     */
    @Override
    public void showClasses(List<TeachClassBean> classList) {
        classAdapter.setList(classList);
    }

    @Override
    public void onError(int code, String msg) {
        // Shows the code and the message in one toast. For example, code 401 with the message
        // "expired" shows "401 expired".
        ToastUtil.showShortToast(code + " " + msg);
    }

    /**
     * TeacherObservable calls this back. Rebuilding the greeting re-reads TeacherInfo, so a
     * changed name shows at once.
     */
    @Override
    public void onTeacherUpdated() {
        updateWelcomeMessage();
    }

    /**
     * Gets the per-minute tick but rebuilds the greeting only at minute 0. For example, a tick at
     * 12:00 switches from the 8~11 greeting to the 12~13 one, while a tick at 12:01 changes
     * nothing.
     */
    public BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Calendar calendar = Calendar.getInstance();
            int minute = DateUtil.getMinute(calendar);
            Log.e("时间变化", DateUtil.getHourOfDay(calendar) + ":" + minute);
            // 整点问候语置换
            if (minute == 0) {
                updateWelcomeMessage();
            }
        }
    };

    /**
     * Handles clicks on the four entry views registered in initClickListeners, through
     * NonFastClickListener's onViewClick.
     */
    public NonFastClickListener clickListener = new NonFastClickListener() {
        @Override
        public void onViewClick(View view) {
            // One intent is shared by the homework and notification entries. Constant.isHomework
            // selects the mode, and the other two cases build their own intents.
            Intent jumpIntent = new Intent(context, HomeworkOrNotifyActivity.class);
            // Ids not listed here fall through and start nothing.
            switch (view.getId()) {
                case R.id.tv_home_homework:
                    jumpIntent.putExtra(Constant.isHomework, true);
                    startActivity(jumpIntent);
                    break;
                case R.id.tv_home_class_notification:
                    jumpIntent.putExtra(Constant.isHomework, false);
                    startActivity(jumpIntent);
                    break;
                case R.id.tv_home_class_schedule:
                    startActivity(new Intent(context, ClassScheduleActivity.class));
                    break;
                case R.id.tv_home_attendance:
                    startActivity(new Intent(context, ClassAttendanceActivity.class));
                    break;
            }
        }
    };
}
