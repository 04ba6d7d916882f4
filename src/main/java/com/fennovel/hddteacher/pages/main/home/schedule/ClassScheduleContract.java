/*
 * Declares the calls between the class schedule presenter and its activity: the view receives the
 * class list or the schedule, or an error code and message for either, and supplies the lifecycle
 * transformer that binds each request to it.
 */
package com.fennovel.hddteacher.pages.main.home.schedule;

import com.fennovel.common.base.BaseView;
import com.fennovel.hddteacher.pages.entity.ClassScheduleBean;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

/**
 * Class schedule
 *
 */
public class ClassScheduleContract {

    public interface IView extends BaseView {

        /**
         * The code is the server result code; the activity treats HttpStatus.EMPTY_LIST as having
         * no classes rather than as a failure.
         */
        void onTeachClassError(int code, String msg);

        void onClassListLoaded(List<TeachClassBean> teachClassBeans);

        void showClassSchedule(List<ClassScheduleBean> scheduleBeans);

        void onScheduleError(int code, String msg);

        <T> LifecycleTransformer<T> bindLifecycle();
    }

    public interface IPresenter {
    }
}
