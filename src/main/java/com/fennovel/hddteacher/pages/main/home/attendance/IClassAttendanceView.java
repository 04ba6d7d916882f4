package com.fennovel.hddteacher.pages.main.home.attendance;

import com.fennovel.common.base.BaseView;
import com.fennovel.hddteacher.pages.entity.AttendanceBean;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

/**
 * A holder grouping the view and presenter contracts for the class attendance page.
 */
public class IClassAttendanceView {

    /**
     * Callbacks are delivered on the main thread, as ClassAttendancePresenter observes on
     * AndroidSchedulers.mainThread().
     */
    public interface IView extends BaseView {

        /** 绑定生命周期 */
        <T> LifecycleTransformer<T> bindLifecycle();

        /**
         * 班级列表加载完成
         * @param beanList 班级列表
         */
        void onClassListLoaded(List<TeachClassBean> beanList);

        /**
         * 班级列表加载异常
         * @param code   错误码
         * @param errMsg 错误消息
         */
        void onClassListError(int code, String errMsg);

        /**
         * 考勤列表加载完成
         * @param attendanceList 考勤列表
         */
        void onAttendanceListLoaded(List<AttendanceBean> attendanceList);

        /**
         * 考勤列表加载异常
         * @param code   错误码
         * @param errMsg 错误消息
         */
        void onAttendanceListError(int code, String errMsg);
    }

    public interface IPresenter {

    }
}
